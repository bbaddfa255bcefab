package com.talnobex.common;

/**
 * Callbacks for an ordinary rewarded video ad; onNoAD gets a readable error text.
 */
public interface XAdRewardVideoOrdinalListener {

	/**
	 * The only callback, so a successful show reports nothing here.
	 */
	public void onNoAD(String error);
}
