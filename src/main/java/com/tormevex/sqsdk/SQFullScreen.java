/*
 * Front end for a full-screen ad with a timeout: construction hands everything to
 * SdkConfig.config, onDestory releases it, and onKeyDown lets the implementation intercept keys.
 * Each call does nothing when no implementation is loaded.
 */
package com.tormevex.sqsdk;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.tormevex.SdkConfig;
import com.tormevex.sdk.impl.ISDKConfig;
import com.tormevex.sdk.listener.FullScreenListener;

public class SQFullScreen {

    public SQFullScreen(Context activity, FrameLayout container, String adId, FullScreenListener listener, long timeOut) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            // The constructor takes the container before adId, but the implementation receives
            // adId first.
            config.SQFullScreen(activity, adId, container, listener, timeOut);
        }
    }

    public void onDestory() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.SQFullScreenOnDestory();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            return config.SQFullScreen(keyCode, event);
        }
        // With no implementation, false leaves the key to the caller's normal handling, matching
        // the interface's return rule.
        return false;
    }

}
