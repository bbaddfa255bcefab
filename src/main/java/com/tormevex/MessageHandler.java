/*
 * Callback that the download classes call directly with Android Message objects, on the caller's
 * own thread.
 */
package com.tormevex;

import android.os.Message;

public interface MessageHandler {
	void handleMessage(Message msg);
}
