// Stand-in for the video ad SDK's rewarded video ad.
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;
import android.text.TextUtils;

import com.hytt.hyadxopensdk.HyAdXOpenSdk;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

public class HyAdXOpenMotivateVideoAd {
    private static final int ERROR_NOT_INITIALISED = 1;
    private static final int ERROR_EMPTY_SLOT = 2;

    private final String slotId;
    private final HyAdXOpenListener listener;
    private boolean filled;
    private boolean shown;

    public HyAdXOpenMotivateVideoAd(Activity activity, String slotId, HyAdXOpenListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(HyAdXOpenSdk.getInstance().getAppId())) {
            listener.onAdFailed(ERROR_NOT_INITIALISED, "sdk not initialised with an app id");
        } else if (TextUtils.isEmpty(slotId)) {
            listener.onAdFailed(ERROR_EMPTY_SLOT, "empty slot id");
        } else {
            filled = true;
            shown = false;
            // A rewarded video has no view to embed.
            listener.onAdFill(0, slotId, null);
        }
    }

    public boolean checkFill() {
        return filled && !shown;
    }

    /** Plays a filled ad once, from show to close. */
    public void show() {
        if (!checkFill()) {
            return;
        }
        shown = true;
        listener.onAdShow(0, slotId);
        listener.onVideoPlayStart(0, slotId);
        listener.onVideoPlayEnd(0, slotId);
        listener.onAdClose(0, slotId);
    }
}
