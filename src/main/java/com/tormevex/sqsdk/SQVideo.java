/*
 * Front end for rewarded-style video ads: construction sets up the ad in SdkConfig.config,
 * fetcgedVideo or fetchedVideoOnLine checks for it offline or online, isVideoReady confirms it,
 * and playVideoAd shows it in an activity. onDestory releases it. All of these calls do nothing
 * without a loaded implementation.
 */
package com.tormevex.sqsdk;

import android.app.Activity;
import android.content.Context;

import com.tormevex.SdkConfig;
import com.tormevex.sdk.impl.ISDKConfig;
import com.tormevex.sdk.listener.VideoListener;

public class SQVideo {

    /**
     * 视频广告
     */
    public SQVideo(Context activity, final String adId, VideoListener videoListener) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            // The ad ID is passed only here; later calls rely on the implementation having kept
            // it.
            config.SQVideo(activity, adId, videoListener);
        }
    }

    /**
     * 销毁视频广告
     */
    public void onDestory() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
           config.SQVideoOnDestory();
        }
    }

    /**
     * 调用展示时调用
     */
    public void playVideoAd(Activity activity) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
           // The method comments say to call isVideoReady before this.
           config.SQVideoPlayVideoAd(activity);
        }
    }

    /**
     * 初始化后离线检查使用
     */
    public void fetcgedVideo() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            // Offline check after setup, mapped to the implementation's identically spelled
            // method.
            config.SQVideoFetcgedVideo();
        }
    }

    /**
     * 初始化后在线检查使用
     */
    public void fetchedVideoOnLine() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
           config.SQVideoFetchedVideoOnLine();
        }
    }

    /**
     * 展示前检查广告是否准备好
     */
    public boolean isVideoReady() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
          return config.SQVideoIsVideoReady();
        }
        // Not ready when nothing is loaded, so the check before playVideoAd prevents showing.
        return  false;
    }

}
