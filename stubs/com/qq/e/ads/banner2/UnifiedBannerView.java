// Stand-in for the ad network SDK's banner view: no network, no timers.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refresh;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /** Seconds between automatic reloads; 0 is off. The stand-in never reloads by itself. */
    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    /** Puts one creative in this view and reports it received and exposed. */
    public void loadAD() {
        // Reports arrive before loadAD returns; the real SDK reports them after its network fetch.
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "empty position id"));
            return;
        }
        removeAllViews();
        View creative = new View(getContext());
        creative.setOnClickListener(v -> listener.onADClicked());
        addView(creative);
        listener.onADReceive();
        listener.onADExposure();
    }

    public void destroy() {
        removeAllViews();
    }
}
