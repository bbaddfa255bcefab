package com.tormevex;

import android.os.Message;

/**
 * Receives a download's messages: type 1 progress, type 2 error, type 3 completion.
 */
public interface DownloadCallback {
	/**
	 * One method for all three message types; the callee tells them apart.
	 */
	void onMessage(Message msg);
}
