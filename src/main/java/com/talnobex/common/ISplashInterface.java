package com.talnobex.common;

import android.content.Context;

/**
 * Lifecycle for a splash ad, where setImplement hands over the object that does the real work.
 */
public interface ISplashInterface {
    void onLoad();
    void onShow(Context context);
    boolean isReady();
    /**
     * Tests expect the container to be empty after this call.
     */
    void wmSplashOnDestroy();
    void setImplement(ISplashInterface splashInterface);
}
