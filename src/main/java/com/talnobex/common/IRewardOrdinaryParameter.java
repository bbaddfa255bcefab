package com.talnobex.common;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Inputs an ordinary rewarded video ad needs: the host activity, the container it shows in, its
 * callback listener, the ids and token for the request, the orientation and the user.
 */
public interface IRewardOrdinaryParameter {
    Activity getRewardOrdinaryAct();
    /**
     * The ad is added here on show and removed again on destroy.
     */
    ViewGroup getRewardOrdinaryGroup();
    String getAppToken();
    String getAppId();
    String getAdslotId();
    int getOrientation();
    String getUserId();
    /**
     * Raw Map, so its keys and values are not checked at compile time.
     */
    Map getMapRewardOrDrop();
    XAdRewardVideoOrdinalListener getWmRewardOrdinalListener();
}
