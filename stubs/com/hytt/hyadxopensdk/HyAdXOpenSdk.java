// Stand-in for the video ad SDK's entry point.
package com.hytt.hyadxopensdk;

import android.content.Context;

public final class HyAdXOpenSdk {
    private static final HyAdXOpenSdk INSTANCE = new HyAdXOpenSdk();

    private String appId;

    public static HyAdXOpenSdk getInstance() {
        return INSTANCE;
    }

    /** The latest call wins; an empty app id leaves the SDK uninitialised. */
    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
