package com.talnobex.common;

/**
 * Callbacks for a rewarded video ad; onNoAD gets a readable error text.
 */
public interface XAdRewardVideoListener {

	public void onAdLoad();

	public void onExposure();

	public void onVideoComplete();

	/**
	 * data is the user id given with the request, and may be empty.
	 */
	public void onRewarded(String data);

	public void onClick();

	public void onAdClose();

	public void onNoAD(String error);
}
