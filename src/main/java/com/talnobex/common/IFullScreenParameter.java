/*
 * Supplies the activity, listener, map and app, slot and token strings that a full-screen ad
 * request needs.
 */
package com.talnobex.common;

import android.app.Activity;

import java.util.Map;

public interface IFullScreenParameter {
    Activity getFullScreenAct();
    XAdFullScreenVideoListener getFullScreenListener();
    Map getMapFullScreenDrop();
    String getAppId();
    String getAdslotId();
    String getAppToken();
}
