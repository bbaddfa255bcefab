// Stand-in for the ad network SDK's native ad loader: no network, no timers.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {
    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);
        void onNoAD(AdError adError);
        void onADStatusChanged(NativeADDataRef ad);
        void onADError(NativeADDataRef ad, AdError adError);
    }

    private final String appId;
    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads count ads named after the position id. */
    public void loadAD(int count) {
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "empty position id"));
            return;
        }
        List<NativeADDataRef> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String base = "ad://" + appId + "/" + posId + "/" + i;
            ads.add(new NativeADDataRef(posId + " " + i, "ad " + i + " of " + posId, base + "/icon", base + "/img"));
        }
        // The list is delivered before loadAD returns; the real SDK delivers it after a network
        // fetch.
        listener.onADLoaded(ads);
    }
}
