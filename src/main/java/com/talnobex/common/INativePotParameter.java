package com.talnobex.common;

import android.content.Context;

import java.util.Map;

/**
 * Inputs a native ad needs: the context, its callback listener and the ids and token for the
 * request.
 */
public interface INativePotParameter {
    Context getNativePotAct();
    String getAppToken();
    String getAppId();
    String getAdslotId();
    /**
     * Raw Map, so its keys and values are not checked at compile time.
     */
    Map getMapNativePotDrop();
    XAdNativePotListener getNativePotListener();
}
