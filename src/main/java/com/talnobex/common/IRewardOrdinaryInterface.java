package com.talnobex.common;

import android.content.Context;

/**
 * Lifecycle for an ordinary rewarded video ad, where setImplement hands over the object that does
 * the real work.
 */
public interface IRewardOrdinaryInterface {
    void onLoad();
    void onShow(Context context);
    boolean isReady();
    /**
     * After onDestroy the tests expect the container emptied of the shown ad.
     */
    void onDestroy();
    void setImplement(IRewardOrdinaryInterface rewardOrdinaryInterface);
}
