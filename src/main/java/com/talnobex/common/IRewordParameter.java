package com.talnobex.common;

import android.app.Activity;

import java.util.Map;

/**
 * Inputs a rewarded video ad needs: the host activity, its callback listener, the ids and token
 * for the request, the orientation and the user to reward.
 */
public interface IRewordParameter {
    Activity getRewordAct();
    String getAppToken();
    String getAppId();
    String getAdslotId();
    int getOrientation();
    /**
     * The facade tests expect onRewarded to receive this user id.
     */
    String getUserId();
    Map getMapRewordDrop();
    XAdRewardVideoListener getRewardListener();
}
