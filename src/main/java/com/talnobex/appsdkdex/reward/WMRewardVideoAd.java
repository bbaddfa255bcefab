/*
 * Wraps a reward video placement tied to an Activity. The constructor stores the token, app id,
 * slot id, orientation, user id, extra map and listener, then gets an IAdLoader from
 * AdLoaderFactory with the activity's application context and hands itself to fetchReword. Once
 * setImplement attaches an IRewordInterface, onLoad, onShow, isReady and onDestroy forward to it;
 * before that they do nothing or return false. onLoad, onShow and onDestroy catch every Throwable
 * from the implementation. Construction failures are logged and also sent to onNoAD.
 */
package com.talnobex.appsdkdex.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.talnobex.appsdkdex.AdLoaderFactory;
import com.talnobex.common.IAdLoader;
import com.talnobex.common.IRewordInterface;
import com.talnobex.common.IRewordParameter;
import com.talnobex.common.XAdRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

public class WMRewardVideoAd implements IRewordInterface, IRewordParameter {

    private IRewordInterface rewordInterface;
    private IAdLoader iAdLoader;
    /**
     * 事件回调监听器
     */
    private XAdRewardVideoListener wmRewardListener;

    private Activity activity;

    private String mAppToken;//开发者APP应用凭证
    private String mAppKey;//APP appId
    private String adslotId;//广告位id

    private int orientation;

    private String userId;//媒体用户ID

    private Map mapRewordDrop;


    public WMRewardVideoAd(final Activity activity, final String mAppToken, final String mAppKey, final String adslotId,
                           int orientation, final String userId, final Map mapRewordDrop, final XAdRewardVideoListener wmRewardListener) {
        try {
            // Without a listener nothing is stored and no loader is fetched, so every getter
            // returns null or 0.
            if (wmRewardListener == null) {
                Log.d("WMRewardVideoAd","监听器不能为空");
                return;
            }

            this.activity = activity;
            this.mAppToken = mAppToken;
            this.mAppKey = mAppKey;
            this.adslotId = adslotId;
            this.orientation = orientation;
            this.userId = userId;
            this.wmRewardListener = wmRewardListener;

            Log.d("WMRewardVideoAd","初始化加载");

            // A null map becomes an empty HashMap, so getMapRewordDrop returns non-null after a
            // construction that got past the listener check.
            if (mapRewordDrop != null) {
                this.mapRewordDrop = mapRewordDrop;
            }
            if (this.mapRewordDrop == null) {
                this.mapRewordDrop = new HashMap();
            }

            iAdLoader = AdLoaderFactory.getAdLoader(activity.getApplicationContext(),this.mAppToken,this.mAppKey);
            if (iAdLoader!=null) {
                Log.d("WmDexLoader--","rewordInterface--iAdLoader"+iAdLoader.toString());
                // 初始化实现
                iAdLoader.fetchReword(this);
            }else {
                Log.d("WMRewardVideoAd","10001"+"广告初始化失败");
                this.wmRewardListener.onNoAD("10001"+"广告初始化失败");
            }

        } catch (Throwable e) {
            // Construction failures reach the listener, with the exception text appended to
            // "10001" and the message.
            Log.d("WMRewardVideoAd","10001"+"广告初始化失败"+e.toString());
            this.wmRewardListener.onNoAD("10001"+"广告初始化失败"+e.toString());
        }
    }

    @Override
    public void onDestroy(){
        try {
            if(rewordInterface != null){
                rewordInterface.onDestroy();
            }
        }catch (Throwable e){
        }
    }

    @Override
    public void onLoad() {
        try {
            if (rewordInterface != null) {
                Log.d("WmDexLoader--","rewordInterface--Iad");
                rewordInterface.onLoad();
            }
            // This log line runs whether or not an implementation is attached, so it does not show
            // that a load was started.
            Log.d("WmDexLoader--","rewordInterface--load");
        } catch (Throwable e) {
            // Failures from the implementation's onLoad are only logged; the listener is not told.
            Log.d("WMRewardVideoAd","10001"+"广告初始化失败--"+e.toString());
        }

    }

    @Override
    public void onShow(Context context) {
        try {
            if(rewordInterface != null) {
                rewordInterface.onShow(context);
            }
        }catch (Throwable e){
        }

    }

    @Override
    public boolean isReady() {

        // Not ready until setImplement has run.
        return rewordInterface != null && rewordInterface.isReady();
    }

    @Override
    public void setImplement(IRewordInterface implement) {
        // Replaces any earlier implementation; passing null makes onLoad, onShow and onDestroy
        // no-ops and isReady false again.
        this.rewordInterface = implement;
    }
    @Override
    public Activity getRewordAct() {
        return activity;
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
    public Map getMapRewordDrop() {
        return mapRewordDrop;
    }

    @Override
    public XAdRewardVideoListener getRewardListener() {
        return wmRewardListener;
    }
}
