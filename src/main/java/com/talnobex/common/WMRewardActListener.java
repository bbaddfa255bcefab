/*
 * Gives the activity of a reward screen and a call that finishes it.
 */
package com.talnobex.common;

import android.app.Activity;

public interface WMRewardActListener {
	public Activity getRewardContex();

	public void finishRewoard();
}
