/*
 * Front end for feed video ads that relays each call to SdkConfig.config: construction sets up the
 * ad with its container, loadAD fetches it, isVideoReady reports readiness and playVideoAd shows
 * it. The later calls pass no arguments, so the implementation holds the ad's state.
 */
package com.tormevex.sqsdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.tormevex.SdkConfig;
import com.tormevex.sdk.impl.ISDKConfig;
import com.tormevex.sdk.listener.FeedVideoListener;

public class SQFeedVideo {

    public SQFeedVideo(Context activity, String adId, FeedVideoListener feedVideoListener, FrameLayout adContainer) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.SQFeedVideo(activity, adId, feedVideoListener, adContainer);
        }
    }

    public void onDestory() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.SQFeedVideoOnDestory();
        }
    }

    /**
     * 广告展示
     */
    public void playVideoAd() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            // playVideoAd maps to the implementation's show call, not to a separate play step.
            config.SQFeedVideoShowAd();
        }
    }

    /**
     * 加载广告
     */
    public void loadAD() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.SQFeedVideoLoadAd();
        }
    }

    /**
     * 检查广告是否有效
     */
    public boolean isVideoReady() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            return config.SQFeedVideoIsReady();
        }
        // Reads as not ready when no implementation is loaded, so callers that check first skip
        // showing.
        return false;
    }
}
