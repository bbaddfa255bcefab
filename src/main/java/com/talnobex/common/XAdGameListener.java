/*
 * Events of a game ad: loaded, closed, or failed with an error message.
 */
package com.talnobex.common;

public interface XAdGameListener {

	public void onNoAD(String error);

	public void onAdClose();

	public void onAdLoadSuc();
}
