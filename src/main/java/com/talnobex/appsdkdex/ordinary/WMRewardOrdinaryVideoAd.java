/*
 * Wraps a reward video placement that is given an Activity and a ViewGroup. The constructor
 * records the caller's settings, gets an IAdLoader from AdLoaderFactory using the activity's
 * application context, and hands itself to fetchRewordOrdinary. Load, show, readiness and destroy
 * calls are forwarded to the IRewardOrdinaryInterface attached through setImplement, and are
 * no-ops, or false, while none is attached. Any failure during construction, including a null
 * loader, is reported through the listener's onNoAD with code 10001 prefixed to the message. After
 * such a failure the getters return whatever was stored before it.
 */
package com.talnobex.appsdkdex.ordinary;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.talnobex.appsdkdex.AdLoaderFactory;
import com.talnobex.common.IAdLoader;
import com.talnobex.common.IRewardOrdinaryInterface;
import com.talnobex.common.IRewardOrdinaryParameter;
import com.talnobex.common.XAdRewardVideoOrdinalListener;

import java.util.HashMap;
import java.util.Map;

public class WMRewardOrdinaryVideoAd implements IRewardOrdinaryInterface, IRewardOrdinaryParameter {

    /**
     * Null until setImplement runs; every forwarding method checks it first.
     */
    private IRewardOrdinaryInterface rewardOrdinaryInterface;
    private IAdLoader iAdLoader;
    /**
     * 事件回调监听器
     */
    private XAdRewardVideoOrdinalListener wmRewardListener;

    private Activity activity;
    private ViewGroup viewGroup;
    private String mAppToken;//开发者APP应用凭证
    private String mAppKey;//APP appId
    private String adslotId;//广告位id

    private int orientation;

    private String userId;//媒体用户ID

    /**
     * Replaced by an empty HashMap when the caller passes null, so getMapRewardOrDrop returns a
     * non-null map after a construction that passed the listener check.
     */
    private Map mapRewordOrDrop;


    public WMRewardOrdinaryVideoAd(final Activity activity, final ViewGroup viewGroup, final String mAppToken, final String mAppKey, final String adslotId,
                                   int orientation, final String userId, final Map mapRewordOrDrop, final XAdRewardVideoOrdinalListener wmRewardListener) {
        try {
            // A null listener ends construction with only a log line: no loader is requested, and
            // the getters all return null or 0.
            if (wmRewardListener == null) {
                Log.d("NativePot","监听器不能为空");
                return;
            }
            this.wmRewardListener = wmRewardListener;

            this.activity = activity;
            this.mAppToken = mAppToken;
            this.mAppKey = mAppKey;
            this.adslotId = adslotId;
            this.userId = userId;
            this.orientation = orientation;
            this.viewGroup = viewGroup;

            if (mapRewordOrDrop != null) {
                this.mapRewordOrDrop = mapRewordOrDrop;
            }
            if (this.mapRewordOrDrop == null) {
                this.mapRewordOrDrop = new HashMap();
            }

            // activity must be non-null, since getApplicationContext is called on it; a null
            // activity throws here and the catch below reports it through onNoAD.
            iAdLoader = AdLoaderFactory.getAdLoader(activity.getApplicationContext(),this.mAppToken,this.mAppKey);
            if (iAdLoader!=null) {
                iAdLoader.fetchRewordOrdinary(this);
            }else {
                // Reached when the factory returns null; the message is the code 10001 joined
                // directly to the text with no separator.
                this.wmRewardListener.onNoAD("10001"+"广告初始化失败");
            }
        } catch (Throwable e) {
            this.wmRewardListener.onNoAD("10001"+"广告初始化失败"+e.toString());
        }
    }

    @Override
    public void onLoad() {
        if (rewardOrdinaryInterface != null) {
            rewardOrdinaryInterface.onLoad();
        }
    }

    @Override
    public void onShow(Context context) {
        if(rewardOrdinaryInterface != null) {
            rewardOrdinaryInterface.onShow(context);
        }
    }

    @Override
    public boolean isReady() {
        // Not ready until setImplement has run.
        return rewardOrdinaryInterface != null && rewardOrdinaryInterface.isReady();
    }

    @Override
    public void onDestroy(){
        // Any Throwable from the attached implementation's onDestroy is swallowed, so this method
        // never throws to the caller.
        try {
            if(rewardOrdinaryInterface != null){
                rewardOrdinaryInterface.onDestroy();
            }
        }catch (Throwable e){
        }
    }

    @Override
    public void setImplement(IRewardOrdinaryInterface implement) {
        // Replaces any earlier implementation; passing null makes the forwarding methods no-ops
        // again.
        this.rewardOrdinaryInterface = implement;
    }

    @Override
    public Activity getRewardOrdinaryAct() {
        return activity;
    }

    @Override
    public ViewGroup getRewardOrdinaryGroup() {
        return viewGroup;
    }

    @Override
    public String getAppToken() {
        return mAppToken;
    }

    @Override
    public String getAppId() {
        return mAppKey;
    }

    @Override
    public String getAdslotId() {
        return adslotId;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public Map getMapRewardOrDrop() {
        return mapRewordOrDrop;
    }

    @Override
    public XAdRewardVideoOrdinalListener getWmRewardOrdinalListener() {
        return wmRewardListener;
    }
}
