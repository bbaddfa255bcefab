package com.talnobex.common;

/**
 * Callbacks for an express ad; onNoAd gets a readable error text.
 */
public interface XAdNativeExpressListener {

	/**
	 * Tests see onAdReady, then onExposure, as soon as the view is added.
	 */
	public void onAdReady();

	public void onNoAd(String error);

	public void onExposure();

	public void onClick();

	public void onAdClose();
}
