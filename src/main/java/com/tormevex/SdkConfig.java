/*
 * Process-wide static SDK settings: the loaded config object, the SDK name and the version.
 */
package com.tormevex;

import com.tormevex.sdk.impl.ISDKConfig;

public class SdkConfig {
	public static ISDKConfig config;
	public static String sdkName="SQ";
	public static String sdkVersion="4.0.0";
}
