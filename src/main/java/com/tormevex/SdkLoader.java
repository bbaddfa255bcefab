package com.tormevex;

import android.content.Context;

import com.tormevex.sdk.impl.ISDKConfig;

/**
 * Loads the SDK implementation named by implClass on the shared ThreadPool and reports it to
 * the callback: 0 with the instance, or 1 with null when it cannot be loaded.
 */
public class SdkLoader {
	public static String implClass="com.tormevex.sdk.impl.SDKConfig";
	public Context context;
	public String appId;
	public boolean isDebug;
	public SdkLoadCallback callback;

	public SdkLoader(Context context, String appId, boolean isDebug, SdkLoadCallback callback) {
		this.context = context;
		this.appId = appId;
		this.isDebug = isDebug;
		this.callback = callback;
	}

	public void start() {
		Logger.info("load " + implClass + " appId=" + appId + " debug=" + isDebug);
		ThreadPool.getInstance().enqueue(new Runnable() {
			@Override
			public void run() {
				ISDKConfig config;
				try {
					// With initialize set to true, the class's static setup runs here, on the pool
					// thread.
					Class<?> c = Class.forName(implClass, true, context.getClassLoader());
					config = (ISDKConfig) c.getDeclaredConstructor().newInstance();
				} catch (Throwable e) {
					Logger.error("load failed: " + e);
					callback.onLoad(1, null);
					return;
				}
				callback.onLoad(0, config);
			}
		});
	}
}
