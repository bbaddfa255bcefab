/*
 * Supplies the activity, XAdGameListener, map and app, slot and token strings for a game request.
 */
package com.talnobex.common;

import android.app.Activity;

import java.util.Map;

public interface IGameParameter {
    Activity getGameAct();
    XAdGameListener getGameListener();
    Map getMapGameDrop();
    String getAppId();
    String getAdslotId();
    String getAppToken();
}
