// Stand-in for the ad network SDK's splash ad: no network, no timers.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Context context, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    /** Fetches and puts the ad in the container at once; a click on it opens and then dismisses it. */
    public void fetchAndShowIn(ViewGroup container) {
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "empty position id"));
            return;
        }
        // This never ticks or times out; the real splash counts down and then dismisses itself.
        listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
        View ad = new View(context);
        ad.setOnClickListener(v -> {
            listener.onADClicked();
            listener.onADDismissed();
        });
        container.addView(ad);
        listener.onADPresent();
        listener.onADExposure();
    }
}
