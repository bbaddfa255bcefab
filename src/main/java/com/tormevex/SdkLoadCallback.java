package com.tormevex;

import com.tormevex.sdk.impl.ISDKConfig;

/**
 * Reports the result of loading the SDK configuration.
 */
public interface SdkLoadCallback {
	/**
	 * @param errno   错误码
	 * @param config  sdk配置
	 */
	public void onLoad(int errno,ISDKConfig config);
}
