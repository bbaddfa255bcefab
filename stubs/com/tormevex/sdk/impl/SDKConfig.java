package com.tormevex.sdk.impl;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tormevex.sdk.listener.BannerListener;
import com.tormevex.sdk.listener.FeedVideoListener;
import com.tormevex.sdk.listener.FullScreenListener;
import com.tormevex.sdk.listener.InterstitialListener;
import com.tormevex.sdk.listener.VideoListener;

/**
 * Stand-in for the loaded ad implementation (the ad service itself): it remembers what it is
 * handed, an ad is ready after a load until a show or destroy, and banner, feed and full-screen ads
 * put one plain view into their container until destroyed. No timers, no network; the listener
 * interfaces are empty, so nothing is reported through them.
 */
public class SDKConfig implements ISDKConfig {
    public Context context;
    public Activity activity;
    public Service service;
    public Intent intent;
    public Throwable failure;
    public boolean paused;
    public int keyCode;
    public String adId;
    public String adId2;
    public Object listener;
    public long timeout;
    public FrameLayout feedContainer;
    public View bannerView, feedView, fullScreenView;
    public boolean videoReady, feedReady, interstitialReady, interstitialVideoReady;

    public void attachBaseContext(Context context) {
        this.context = context;
    }

    public void applicationCreate(Context context) {
        this.context = context;
    }

    public void VActivityOnCreate(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void VActivityOnDestory() {
        activity = null;
    }

    public void VActivityOnListenerFailed(Throwable throwable) {
        failure = throwable;
    }

    public void VActivityOnResume() {
        paused = false;
    }

    public void VActivityOnPause() {
        paused = true;
    }

    public void VAdReceiverOnReceive(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public void AAcivityCreate(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void AActivityDestory() {
        activity = null;
    }

    public boolean AAcivityKeyDown(int keyCode, KeyEvent event) {
        this.keyCode = keyCode;
        return false;
    }

    public void DServiceCreate(Context context, Service service) {
        this.context = context;
        this.service = service;
    }

    public int DServiceOnStartCommand(Context context, Service service, Intent intent) {
        this.intent = intent;
        return 0;
    }

    public void SQFullScreen(Context activity, String adId, FrameLayout container, FullScreenListener listener, long timeout) {
        handed(activity, adId, listener);
        this.timeout = timeout;
        fullScreenView = put(container);
    }

    public void SQFullScreenOnDestory() {
        fullScreenView = remove(fullScreenView);
    }

    public boolean SQFullScreen(int keyCode, KeyEvent event) {
        this.keyCode = keyCode;
        return false;
    }

    public void SQVideo(Context activity, String adId, VideoListener videoListener) {
        handed(activity, adId, videoListener);
        videoReady = false;
    }

    public void SQVideoOnDestory() {
        videoReady = false;
    }

    public void SQVideoPlayVideoAd(Activity activity) {
        this.activity = activity;
        videoReady = false;
    }

    public void SQVideoFetcgedVideo() {
        videoReady = true;
    }

    public void SQVideoFetchedVideoOnLine() {
        videoReady = true;
    }

    public boolean SQVideoIsVideoReady() {
        return videoReady;
    }

    public void SQFeedVideo(Context activity, String adId, FeedVideoListener feedVideoListener, FrameLayout adContainer) {
        handed(activity, adId, feedVideoListener);
        feedContainer = adContainer;
        feedReady = false;
    }

    public void SQFeedVideoOnDestory() {
        feedReady = false;
        feedView = remove(feedView);
    }

    public void SQFeedVideoShowAd() {
        feedReady = false;
        if (feedView == null) {
            feedView = put(feedContainer);
        }
    }

    public void SQFeedVideoLoadAd() {
        feedReady = true;
    }

    public boolean SQFeedVideoIsReady() {
        return feedReady;
    }

    public void SQInterstitial(Context activity, String adId, String adId2, InterstitialListener interstitialListener) {
        handed(activity, adId, interstitialListener);
        this.adId2 = adId2;
        interstitialReady = false;
    }

    public void SQInterstitialLoadInterstitialAd() {
        interstitialReady = true;
    }

    public boolean SQInterstitialLoadIsInterstitialAdReady() {
        return interstitialReady;
    }

    public void SQInterstitialShowInterstitialAd(Activity activity) {
        this.activity = activity;
        interstitialReady = false;
    }

    public void SQInterstitialOnDestory() {
        interstitialReady = false;
    }

    public void SQInterstitialOnPause() {
        paused = true;
    }

    public void SQInterstitialOnResume() {
        paused = false;
    }

    public void SQInterstitialVideo(Context activity, String adId, InterstitialListener interstitialListener) {
        handed(activity, adId, interstitialListener);
        interstitialVideoReady = false;
    }

    public void SQInterstitialVideoLoadInterstitialAd() {
        interstitialVideoReady = true;
    }

    public void SQInterstitialVideoLoadInterstitialAdOnline() {
        interstitialVideoReady = true;
    }

    public boolean SQInterstitialVideoLoadIsInterstitialAdReady() {
        return interstitialVideoReady;
    }

    public void SQInterstitialVideoShowInterstitialAd(Activity activity) {
        this.activity = activity;
        interstitialVideoReady = false;
    }

    public void SQInterstitialVideoOnDestory() {
        interstitialVideoReady = false;
    }

    public void SQInterstitialVideoOnPause() {
        paused = true;
    }

    public void SQInterstitialVideoOnResume() {
        paused = false;
    }

    public void SQBanner(Context activity, String adId, FrameLayout containerView, BannerListener bannerListener) {
        handed(activity, adId, bannerListener);
        bannerView = put(containerView);
    }

    public void SQBannerOnDestory() {
        bannerView = remove(bannerView);
    }

    private void handed(Context context, String adId, Object listener) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    private static View put(FrameLayout container) {
        if (container == null) {
            return null;
        }
        View view = new View(container.getContext());
        container.addView(view);
        return view;
    }

    private static View remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return null;
    }
}
