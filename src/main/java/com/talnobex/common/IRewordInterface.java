package com.talnobex.common;

import android.content.Context;

/**
 * Lifecycle for a rewarded video ad, where setImplement hands over the object that does the real
 * work.
 */
public interface IRewordInterface {
    /**
     * After onDestroy isReady is false, even when a load came just before.
     */
    void onDestroy();
    void onLoad();
    void onShow(Context context);
    boolean isReady();
    void setImplement(IRewordInterface rewordInterface);
}
