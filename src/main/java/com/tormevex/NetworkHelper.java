/*
 * Checks connectivity through ConnectivityManager's active network. getInstance builds a new
 * helper on each call.
 */
package com.tormevex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkHelper {
	public Context context;

	public NetworkHelper(Context context) {
		this.context = context;
	}

	public static NetworkHelper getInstance(Context context) {
		return new NetworkHelper(context);
	}

	public boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both count as disconnected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
