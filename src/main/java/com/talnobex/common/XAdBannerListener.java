package com.talnobex.common;

/**
 * Callbacks for a banner ad; onNoAd gets a readable error text.
 */
public interface XAdBannerListener {

	public void onAdReady();

	/**
	 * With an empty position id, tests see this call alone.
	 */
	public void onNoAd(String error);

	public void onExposure();

	public void onClick();

	public void onAdClose();
}
