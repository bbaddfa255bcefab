/*
 * Thin wrappers over android.util.Log. info, debug and error use SdkConfig.sdkName as the tag, and
 * log takes its own tag. String.valueOf turns a null message into "null" instead of throwing.
 */
package com.tormevex;

import android.util.Log;

/**
 * Writes the SDK log through android.util.Log under the SDK name.
 */
public class Logger {
	public static void info(String msg) {
		Log.i(SdkConfig.sdkName, String.valueOf(msg));
	}

	public static void debug(String msg) {
		Log.d(SdkConfig.sdkName, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(SdkConfig.sdkName, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void logException(Exception e) {
		Log.e(SdkConfig.sdkName, String.valueOf(e), e);
	}
}
