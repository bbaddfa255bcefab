// Stand-in for the ad network SDK's rewarded video ad: no network, no timers.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** How long a loaded ad may wait to be shown. */
    private static final long VALID_MS = 30 * 60 * 1000;

    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(new AdError(4001, "empty position id"));
            return;
        }
        shown = false;
        expireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
        // Load and cache are reported before loadAD returns; the real SDK reports them after
        // fetching.
        listener.onADLoad();
        listener.onVideoCached();
    }

    public boolean hasShown() {
        return shown;
    }

    /** On the elapsedRealtime clock. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    /** Plays the whole video at once: shown, exposed, completed, rewarded, closed. */
    public void showAD() {
        if (shown || SystemClock.elapsedRealtime() >= expireTimestamp) {
            listener.onError(new AdError(4003, shown ? "already shown" : "not loaded or expired"));
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward();
        listener.onADClose();
    }
}
