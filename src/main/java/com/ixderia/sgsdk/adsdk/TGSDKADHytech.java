/*
 * Connects the HyAdXOpen SDK's rewarded video to the TGSDK ad interface; rewarded video is the
 * only ad type it loads or shows. preload reads the app id and initializes the SDK once, then
 * reads the slot id and loads one ad. A single shared listener turns SDK callbacks into calls on
 * the preload, show and monitor listeners set by the host. show records the scene and plays the ad
 * only when couldShow confirms it is filled, otherwise reporting failure. A closed ad is discarded
 * and the next one starts loading, while a failed ad is discarded so a later preload fetches
 * again.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hytt.hyadxopensdk.HyAdXOpenSdk;
import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenMotivateVideoAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;

public final class TGSDKADHytech extends TGSDKADHytechVersion {
    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGADMonitorListener monitorListener = null;
    private String showScene = null;
    private Activity activity = null;

    /**
     * Null until preload reads it; any non-null result, even an empty string, stops later preloads
     * from reading the key or initializing the SDK again.
     */
    private String hyTechAppId = null;

    /**
     * At most one ad object is held at a time; null means none is loading or ready, which is what
     * allows fetchRewardedVideoAd to build a new one.
     */
    private HyAdXOpenMotivateVideoAd rewardedVideoAd = null;
    private String rewardedVideoAdSlotId = null;

    @Override
    public String name() {
        return "hytech";
    }

    @Override
    public String platformId() {
        return "52";
    }

    @Override
    public void init(TGSDKAD tgsdkad) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void back(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void reloadAd(Activity activity, TGSDKAD tgsdkad) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void cleanCache() {

    }

    @Override
    public boolean checkADSDK(TGSDKAD tgsdkad) {
        return true;
    }

    @Override
    public boolean checkParams(TGSDKAD tgsdkad) {
        // Both checks must pass; checkADSDK here always returns true, so the result depends only
        // on the factory finding the HyTechAppId parameter.
        return TGSDKADSDKFactory.checkADSDKParams(name(), "HyTechAppId") && checkADSDK(tgsdkad);
    }

    @Override
    public void preload(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig config, ITGPreloadListener pl) {
        preloadListener = pl;
        this.activity = activity;

        // A null id means the key was never read or came back null; in the second case the next
        // preload tries again.
        if (hyTechAppId == null) {
            hyTechAppId = tgsdkad.getFromSGPROMO("HyTechAppId");
            if (!TextUtils.isEmpty(hyTechAppId)) {
                HyAdXOpenSdk.getInstance().init(activity, hyTechAppId);
            }
        }

        switch (config.type) {
            case TGAdType3rdAward:
                // Re-read on every preload, but a new value only takes effect once the current ad
                // object has been dropped.
                rewardedVideoAdSlotId = tgsdkad.getFromSGPROMO("HyTechRewardedVideoSlotId");
                fetchRewardedVideoAd();
                break;
            default:
                break;
        }
    }

    private void fetchRewardedVideoAd() {
        // This guard stops a second load while an ad is pending or ready, and it does nothing when
        // no slot id is configured.
        if (rewardedVideoAd == null && !TextUtils.isEmpty(rewardedVideoAdSlotId)) {
            rewardedVideoAd = new HyAdXOpenMotivateVideoAd(activity, rewardedVideoAdSlotId, rewardedVideoAdListener);
            rewardedVideoAd.load();
        }
    }

    private HyAdXOpenListener rewardedVideoAdListener = new HyAdXOpenListener() {
        @Override
        public void onAdFill(int code, String message, View view) {
            // Reports loaded to the preload listener; couldShow still checks checkFill before any
            // show.
            TGSDKUtil.debug("HyTech rewarded ad onAdFill: " + code + ", " + message);
            if (preloadListener != null) {
                preloadListener.onAwardVideoLoaded(name());
            }
        }

        @Override
        public void onAdShow(int code, String message) {
            TGSDKUtil.debug("HyTech rewarded ad onAdShow: " + code + ", " + message);
            if (listener != null) {
                listener.onShowSuccess(showScene, name());
            }
        }

        @Override
        public void onAdClick(int code, String message) {
            TGSDKUtil.debug("HyTech rewarded ad onAdClick: " + code + ", " + message);
            if (listener != null) {
                listener.onADClick(showScene, name());
            }
        }

        @Override
        public void onAdClose(int code, String message) {
            // The ad is dropped before the fetch so that the guard in fetchRewardedVideoAd lets it
            // create and load the next ad, and that load starts before the close is reported.
            rewardedVideoAd = null;
            fetchRewardedVideoAd();

            TGSDKUtil.debug("HyTech rewarded ad onAdClose: " + code + ", " + message);
            if (listener != null) {
                listener.onADClose(showScene, name(), true);
            }
        }

        @Override
        public void onAdFailed(int code, String message) {
            String errorMsg = "HyTech rewarded ad onAdFailed: " + code + ", " + message;
            TGSDKUtil.warning(errorMsg);
            // The failed ad object is dropped, so the next preload fetches a new one.
            rewardedVideoAd = null;
            if (monitorListener != null) {
                monitorListener.onADFetchFailed(name(), errorMsg);
            }
        }

        @Override
        public void onVideoDownloadSuccess(int code, String message) {
            TGSDKUtil.debug("HyTech rewarded ad onVideoDownloadSuccess: " + code + ", " + message);
        }

        @Override
        public void onVideoDownloadFailed(int code, String message) {
            TGSDKUtil.debug("HyTech rewarded ad onVideoDownloadFailed: " + code + ", " + message);
        }

        @Override
        public void onVideoPlayStart(int code, String message) {
            TGSDKUtil.debug("HyTech rewarded ad onVideoPlayStart: " + code + ", " + message);
        }

        @Override
        public void onVideoPlayEnd(int code, String message) {
            // Completion goes to the monitor listener with the scene stored by the most recent
            // show.
            TGSDKUtil.debug("HyTech rewarded ad onVideoPlayEnd: " + code + ", " + message);
            if (monitorListener != null) {
                monitorListener.onADComplete(showScene, name());
            }
        }
    };

    @Override
    public boolean couldShow(TGSDKADConfig config) {
        switch (config.type) {
            case TGAdType3rdAward:
                // Both are needed: a fresh or dropped ad object alone says nothing about whether
                // content has been filled.
                return rewardedVideoAd != null && rewardedVideoAd.checkFill();
            default:
                return false;
        }
    }

    @Override
    public void setADListener(ITGADListener l) {
        listener = l;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener ml) {
        monitorListener = ml;
    }

    @Override
    public void show(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig config) {
        this.activity = activity;
        // The scene is kept in a field because the show, click, close and completion callbacks run
        // later and report against it.
        showScene = config.scene;

        if (couldShow(config)) {
            switch (config.type) {
                case TGAdType3rdAward:
                    // Not null here, because couldShow returned true only after checking
                    // rewardedVideoAd.
                    rewardedVideoAd.show();
                    break;
                default:
                    break;
            }
        } else if (listener != null) {
            // Covers both an unsupported ad type and a rewarded ad that is missing or not yet
            // filled.
            listener.onShowFailed(config.scene, name(), "not ready");
        }
    }

    @Override
    public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig config) {
        // No price flow is given for this network, so callers receive null.
        return null;
    }

    @Override
    public void closeBanner() {

    }
}
