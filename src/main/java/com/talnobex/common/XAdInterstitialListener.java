package com.talnobex.common;

/**
 * Callbacks for an interstitial ad; onNoAd gets a readable error text.
 */
public interface XAdInterstitialListener {

	/**
	 * Tests see this only after loadAd, not after topup alone.
	 */
	public void onAdReady();

	public void onNoAd(String error);

	public void onExposure();

	public void onClick();

	public void onAdClose();
}
