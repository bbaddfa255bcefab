/*
 * Lifecycle contract for a full-screen ad: load, show on a context, destroy, and accept another
 * implementation.
 */
package com.talnobex.common;

import android.content.Context;

public interface IFullScreenInterface {
    void onLoad();
    void onShow(Context activity);
    void onDestroy();
    void setImplement(IFullScreenInterface fullScreenInterface);
}
