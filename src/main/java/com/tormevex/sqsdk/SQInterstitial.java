/*
 * Front end for interstitial ads that forwards construction, loading, readiness, showing and the
 * host's pause, resume and destroy to SdkConfig.config. The method comments give the order:
 * construct, loadInterstitialAd, check isInterstitialAdReady, then showInterstitialAd, with the
 * caller relaying lifecycle events. Every call does nothing when no implementation is loaded, and
 * readiness then reads false.
 */
package com.tormevex.sqsdk;

import android.app.Activity;
import android.content.Context;

import com.tormevex.SdkConfig;
import com.tormevex.sdk.impl.ISDKConfig;
import com.tormevex.sdk.listener.InterstitialListener;

public class SQInterstitial {

    public SQInterstitial(Context activity, String firstAdId, String secondAdId, InterstitialListener interstitialListener) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            // The two IDs keep their order; the interface receives them as adId and adId2.
            config.SQInterstitial(activity, firstAdId, secondAdId, interstitialListener);
        }
    }

    public void loadInterstitialAd() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.SQInterstitialLoadInterstitialAd();
        }
    }

    /**
     * 判断是否加载完插屏广告素材
     */
    public boolean isInterstitialAdReady() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
           return config.SQInterstitialLoadIsInterstitialAdReady();
        }
        // False with no implementation, so a ready-check before showing skips the show.
        return false;
    }
    /**
     * 展示插屏广告
     */
    public void showInterstitialAd(Activity activity) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            // The activity used for showing is passed separately and may differ from the context
            // used at construction.
            config.SQInterstitialShowInterstitialAd(activity);
        }
    }

    public void onDestory() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
           config.SQInterstitialOnDestory();
        }
    }

    /**
     * onPause and onResume forward with no state of their own; the host calls them from its
     * matching callbacks.
     */
    public void onPause() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
           config.SQInterstitialOnPause();
        }
    }

    public void onResume() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
           config.SQInterstitialOnResume();
        }
    }

}
