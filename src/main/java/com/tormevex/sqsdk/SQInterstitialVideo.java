/*
 * Front end for interstitial video ads, forwarding construction, an offline and an online load,
 * readiness, showing, and the host's pause, resume and destroy to SdkConfig.config. The usual
 * order is construct, one of the two load calls, isInterstitialVideoAdReady, then
 * showInterstitialVideoAd. Each call does nothing when no implementation is loaded, and readiness
 * then reads false.
 */
package com.tormevex.sqsdk;

import android.app.Activity;
import android.content.Context;

import com.tormevex.SdkConfig;
import com.tormevex.sdk.impl.ISDKConfig;
import com.tormevex.sdk.listener.InterstitialListener;

public class SQInterstitialVideo {

    public SQInterstitialVideo(Context activity, String adId, InterstitialListener interstitialListener) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
           config.SQInterstitialVideo(activity, adId, interstitialListener);
        }
    }

    /**
     * 离线检查
     */
    public void loadInterstitialVideoAd() {
        // Offline check per its comment; loadInterstitialVideoAdOnline below is the online path,
        // and each maps to its own implementation call.
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.SQInterstitialVideoLoadInterstitialAd();
        }
    }

    public void loadInterstitialVideoAdOnline() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            // Online counterpart of loadInterstitialVideoAd.
            config.SQInterstitialVideoLoadInterstitialAdOnline();
        }
    }

    /**
     * 判断是否加载完插屏广告素材
     */
    public boolean isInterstitialVideoAdReady() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
          return config.SQInterstitialVideoLoadIsInterstitialAdReady();
        }
        // False with no implementation, so callers that check readiness first skip showing.
        return false;
    }
    /**
     * 展示插屏广告
     */
    public void showInterstitialVideoAd(Activity activity) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            // The show call takes its own activity, not the context given at construction.
            config.SQInterstitialVideoShowInterstitialAd(activity);
        }
    }

    public void onDestory() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.SQInterstitialVideoOnDestory();
        }
    }

    /**
     * onPause and onResume only forward; the host calls them from its matching callbacks.
     */
    public void onPause() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.SQInterstitialVideoOnPause();
        }
    }

    public void onResume() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.SQInterstitialVideoOnResume();
        }
    }

}
