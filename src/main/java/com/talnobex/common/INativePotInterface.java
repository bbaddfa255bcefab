package com.talnobex.common;

import android.content.Context;

/**
 * Lifecycle for a native ad, where setImplement hands over the object that does the real work.
 */
public interface INativePotInterface {
    void onLoad();
    void onShow(Context context);
    /**
     * Tests expect true after onLoad and false again after onShow.
     */
    boolean isReady();
    void setImplement(INativePotInterface nativePotInterface);
}
