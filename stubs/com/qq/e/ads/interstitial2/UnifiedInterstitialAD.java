// Stand-in for the ad network SDK's interstitial and full-screen video ad: no network, no timers.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;
    private boolean loaded;
    private boolean open;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    /**
     * The stub keeps both durations but never reads them, so, unlike the SDK, they do not limit
     * which videos load.
     */
    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    /**
     * Reports receipt before returning, while the SDK reports it after its network load.
     */
    public void loadAD() {
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "empty position id"));
            return;
        }
        loaded = true;
        listener.onADReceive();
    }

    public void loadFullScreenAD() {
        loadAD();
        if (loaded) {
            listener.onVideoCached();
        }
    }

    /** Opens a loaded ad once; it stays open until close. */
    public void show() {
        if (!loaded || open) {
            return;
        }
        loaded = false;
        open = true;
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    public void close() {
        if (open) {
            open = false;
            listener.onADClosed();
        }
    }

    /** A destroyed ad neither shows nor reports. */
    public void destroy() {
        loaded = false;
        open = false;
        mediaListener = null;
    }
}
