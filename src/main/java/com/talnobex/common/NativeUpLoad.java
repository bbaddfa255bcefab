package com.talnobex.common;

/**
 * Reports a native ad's click, exposure and failure.
 */
public interface NativeUpLoad {

	public void clickUpload();

	public void showUpload();

	/**
	 * With an empty position id, tests see this call alone, with no listener call.
	 */
	public void errorUpload();
}
