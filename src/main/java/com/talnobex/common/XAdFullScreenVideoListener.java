/*
 * Events of a full-screen video ad: request, load, exposure, click, skip, completion, close, and
 * failure with a message.
 */
package com.talnobex.common;

public interface XAdFullScreenVideoListener {

	public void onAdLoad();

	public void onVideoComplete();

	public void onAdClose();

	public void onNoAD(String error);

	public void onExposure();

	public void onClick();

	public void onAdRequest();
	
	public void onSkippedVideo();
}
