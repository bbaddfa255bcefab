package com.talnobex.common;

import java.util.List;

/**
 * Callbacks for a native ad: the loaded ads, or a readable error text.
 */
public interface XAdNativePotListener {

	public void onNoAD(String error);

	/**
	 * The facade tests get one response in this list per load.
	 */
	public void onNativepresent(List<NativeWmResponse> responses);
}
