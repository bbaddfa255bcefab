package com.talnobex.common;

/**
 * Callbacks for a splash ad; onNoAd gets a readable error text.
 */
public interface XAdSplashListener {

	/**
	 * Tests see this after exposure and click, once the splash ends.
	 */
	public void onAdDismissed();

	public void onNoAd(String error);

	public void onExposure();

	public void onClick();
}
