/*
 * Starts loading the SDK implementation and installs it in SdkConfig.config, the field every sqsdk
 * wrapper and sdk.ex component reads. Init needs a network connection; SdkLoader then reports
 * through onLoad, where code 0 stores the instance and reports success, and any other code reports
 * failure as code 1. setDebugModel must run before Init for the flag to reach the loader. destory
 * clears the field, after which every wrapper call does nothing.
 */
package com.tormevex.sqsdk;

import android.content.Context;

import com.tormevex.Logger;
import com.tormevex.NetworkHelper;
import com.tormevex.SdkConfig;
import com.tormevex.SdkLoadCallback;
import com.tormevex.SdkLoader;
import com.tormevex.sdk.impl.ISDKConfig;
import com.tormevex.sdk.listener.IInitListener;

public class SQInit {

    /**
     * Read when Init builds the SdkLoader; changing it later does not affect a loader already
     * created.
     */
    public static boolean isDebug;

    /**
     * 初始化
     * @param context 当前窗口上下文
     * @param appId 应用ID
     * @param initListener 初始化事件
     */
    public static void Init(final Context context, String appId, final IInitListener initListener) {
        // With no network the listener gets code 1 at once and no loader is created.
        if (!NetworkHelper.getInstance(context).isConnected()) {//无网络时直接返回
            if (initListener != null) {
                initListener.onInit(1,"初始化失败：网络未连接！");
            }
            return;
        }
        SdkLoader sdkLoader = new SdkLoader(context, appId,isDebug, new SdkLoadCallback() {
            @Override
            public void onLoad(int code, ISDKConfig mConfig) {
                if (code == 0) {
                    // Only a successful load replaces the shared config; a failure leaves any
                    // earlier instance in place.
                    SdkConfig.config = mConfig;
                    if (initListener != null) {
                        initListener.onInit(0,"初始化成功！");
                    }
                }else {
                    if (initListener != null) {
                        initListener.onInit(1,"初始化失败！");
                    }
                }
            }
        });
        // Init returns before loading finishes; wrappers created before a successful onLoad see a
        // null config and do nothing.
        sdkLoader.start();
    }

    /**
     * 释放资源
     */
    public static void destory() {
        try {
            // Only the reference is cleared; the implementation gets no call of its own here.
            if (SdkConfig.config != null) {
                SdkConfig.config = null;
            }
        }catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * These Application hooks forward only when config is already set, so they take effect only if
     * Init has already succeeded in this process.
     */
    public static void applicationCreate(Context context) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.applicationCreate(context);
        }
    }
    public static void attachBaseContext(Context context) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.attachBaseContext(context);
        }
    }

    /**
     * 是否开启调试模式
     * @param isDebug true 调试模式 false 生产模式
     */
    public static void setDebugModel(boolean isDebug) {
       SQInit.isDebug = isDebug;
    }
}
