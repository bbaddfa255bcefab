package com.talnobex.common;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Inputs a splash ad needs: the host activity, the container it shows in, its callback listener
 * and the ids and token for the request.
 */
public interface ISplashParameter {
    Activity getSplashAct();
    /**
     * Holds the splash view from show until wmSplashOnDestroy removes it.
     */
    ViewGroup getSplashViewGroup();
    String getAppToken();
    String getAppId();
    String getAdslotId();
    Map getMapSplashDrop();
    XAdSplashListener getSplashListener();
}
