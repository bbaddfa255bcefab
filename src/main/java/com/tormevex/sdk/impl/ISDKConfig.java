/*
 * Defines every call the SDK front end makes into its implementation: lifecycle hooks for the
 * application and for the activities, service and receiver in sdk.ex, plus create, load,
 * readiness, show and teardown calls for each ad type in sqsdk. An instance reaches
 * SdkConfig.config through the SdkLoader callback in SQInit.Init. Each caller reads that field on
 * every call and skips the call when it is null, so these methods are invoked only after a
 * successful load.
 */
package com.tormevex.sdk.impl;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.tormevex.sdk.listener.BannerListener;
import com.tormevex.sdk.listener.FeedVideoListener;
import com.tormevex.sdk.listener.FullScreenListener;
import com.tormevex.sdk.listener.InterstitialListener;
import com.tormevex.sdk.listener.VideoListener;

public interface ISDKConfig {
    /**
     * 用于Application
     */
    void attachBaseContext(Context context);

    /**
     * 用于Application
     */
    void applicationCreate(Context context);

    /**
     * 用于VActivity
     */
    void VActivityOnCreate(Context context, Activity activity);

    /**
     * 用于VActivity
     */
    void VActivityOnDestory();

    /**
     * 用于VActivity
     */
    void VActivityOnListenerFailed(Throwable throwable);

    /**
     * 用于VActivity
     */
    void VActivityOnResume();

    /**
     * 用于VActivity
     */
    void VActivityOnPause();

    /**
     * 用于VAdReceiver
     */
    void VAdReceiverOnReceive(Context context, Intent intent);

    /**
     * 用于AActivity
     */
    void AAcivityCreate(Activity activity, Context context);

    /**
     * 用于AActivity
     */
    void AActivityDestory();

    /**
     * 用于AActivity
     */
    boolean AAcivityKeyDown(int keyCode, KeyEvent event);

    /**
     * 用于DService
     */
    void DServiceCreate(Context context, Service service);

    /**
     * 用于DService
     */
    int DServiceOnStartCommand(Context context, Service service, Intent intent);

    /**
     * @param activity 窗口
     * @param container 广告容器
     * @param adId 广告ID
     * @param listener 事件接口
     * @param timeout 定时器时间
     */
    void SQFullScreen(Context activity, String adId, FrameLayout container, FullScreenListener listener, long timeout);

    /**
     * 用于SQFullScreen销毁方法
     */
    void SQFullScreenOnDestory();

    /**
     * 用于SQFullScreen键盘监听事件
     * @return true 表示拦截处理 false触发系统原生事件
     */
    boolean SQFullScreen(int keyCode, KeyEvent event);

    /**
     * Called from the SQVideo constructor. The later SQVideo methods carry no ad ID, so the
     * implementation has to keep the state of the ad set up here.
     */
    void SQVideo(Context activity, String adId, VideoListener videoListener);

    void SQVideoOnDestory();


    /**
     * Shows the video in the given activity; SQVideo documents checking SQVideoIsVideoReady first.
     */
    void SQVideoPlayVideoAd(Activity activity);

    /**
     * Offline check after setup, per SQVideo's comments; SQVideoFetchedVideoOnLine is the online
     * check.
     */
    void SQVideoFetcgedVideo();

    void SQVideoFetchedVideoOnLine();

    /**
     * Returned directly by SQVideo.isVideoReady, which reports false itself when nothing is
     * loaded.
     */
    boolean SQVideoIsVideoReady();

    /**
     * The container comes last here, whereas SQFullScreen and SQBanner take it before the
     * listener.
     */
    void SQFeedVideo(Context activity, String adId, FeedVideoListener feedVideoListener, FrameLayout adContainer);

    void SQFeedVideoOnDestory();

    /**
     * Reached through SQFeedVideo.playVideoAd.
     */
    void SQFeedVideoShowAd();

    void SQFeedVideoLoadAd();

    boolean SQFeedVideoIsReady();

    /**
     * Receives SQInterstitial's firstAdId and secondAdId in that order.
     */
    void SQInterstitial(Context activity, String adId, String adId2, InterstitialListener interstitialListener);

    void SQInterstitialLoadInterstitialAd();

    /**
     * Backs SQInterstitial.isInterstitialAdReady.
     */
    boolean SQInterstitialLoadIsInterstitialAdReady();

    void SQInterstitialShowInterstitialAd(Activity activity);

    void SQInterstitialOnDestory();

    void SQInterstitialOnPause();

    void SQInterstitialOnResume();

    /**
     * Single-ID counterpart that shares InterstitialListener with SQInterstitial.
     */
    void SQInterstitialVideo(Context activity, String adId, InterstitialListener interstitialListener);

    void SQInterstitialVideoLoadInterstitialAd();

    /**
     * Online load path; SQInterstitialVideoLoadInterstitialAd above is the offline check.
     */
    void SQInterstitialVideoLoadInterstitialAdOnline();

    boolean SQInterstitialVideoLoadIsInterstitialAdReady();

    void SQInterstitialVideoShowInterstitialAd(Activity activity);

    void SQInterstitialVideoOnDestory();

    void SQInterstitialVideoOnPause();

    void SQInterstitialVideoOnResume();


    /**
     * The banner is set up at construction; the only later call for banners is SQBannerOnDestory.
     */
    void SQBanner(Context activity, String adId, FrameLayout containerView, BannerListener bannerListener);

    void SQBannerOnDestory();
}
