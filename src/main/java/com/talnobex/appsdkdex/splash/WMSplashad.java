/*
 * Wraps a splash ad placement drawn into a parent ViewGroup. The constructor stores the activity,
 * container, token, app id, slot id, extra map and listener, gets an IAdLoader from
 * AdLoaderFactory through the activity's application context, and passes itself to fetchSplash.
 * onLoad, onShow, isReady and wmSplashOnDestroy forward to the ISplashInterface attached through
 * setImplement. Construction failures reach the listener's onNoAd with the code 10001 in front of
 * the message.
 */
package com.talnobex.appsdkdex.splash;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.talnobex.appsdkdex.AdLoaderFactory;
import com.talnobex.common.IAdLoader;
import com.talnobex.common.ISplashInterface;
import com.talnobex.common.ISplashParameter;
import com.talnobex.common.XAdSplashListener;

import java.util.HashMap;
import java.util.Map;

public class WMSplashad implements ISplashInterface, ISplashParameter
{
    /**
     * Null until setImplement runs; onLoad and onShow skip the call while it is null, and isReady
     * returns false.
     */
    private ISplashInterface splashInterface;
    private IAdLoader iAdLoader;
    /**
     * 事件回调监听器
     */
    private XAdSplashListener adListener;

    private Activity activity;
    private ViewGroup mAdsParent;

    private String mAppToken;//开发者APP应用凭证
    private String mAppKey;//APP appId
    private String adslotId;//广告位id

    private Map mapSplashDrop;


    public WMSplashad(final Activity activity, final ViewGroup mAdsParent, final String mAppToken, final String mAppKey, final String adslotId,
                      final Map mapSplashDrop, final XAdSplashListener adListener) {
        try {
            // Construction stops here when there is no listener, leaving every field unset and no
            // loader requested.
            if (adListener == null) {
                Log.d("WMSplashadDex","监听器不能为空");
                return;
            }

            this.activity = activity;
            this.mAdsParent = mAdsParent;
            this.mAppToken = mAppToken;
            this.mAppKey = mAppKey;
            this.adslotId = adslotId;
            this.adListener = adListener;

            if (mapSplashDrop != null) {
                this.mapSplashDrop = mapSplashDrop;
            }
            // Guarantees a non-null map for getMapSplashDrop, using an empty HashMap when none was
            // given.
            if (this.mapSplashDrop == null) {
                this.mapSplashDrop = new HashMap();
            }

            iAdLoader = AdLoaderFactory.getAdLoader(activity.getApplicationContext(),mAppToken,this.mAppKey);
            if (iAdLoader!=null) {
                // 初始化实现
                iAdLoader.fetchSplash(this);
            }else{
                // Reached when the factory returns null; note that this listener's method is
                // onNoAd, not onNoAD as in the other ad types.
                this.adListener.onNoAd("10001"+"广告初始化失败");
            }

        } catch (Throwable e) {
            this.adListener.onNoAd("10001"+"广告初始化失败"+e.toString());
        }

    }

    @Override
    public void onLoad() {
        if (splashInterface != null) {
            splashInterface.onLoad();
        }
    }

    @Override
    public void onShow(Context context) {
        if (splashInterface != null) {
            splashInterface.onShow(context);
        }
    }

    @Override
    public boolean isReady() {
        // Not ready until setImplement has run.
        return splashInterface != null && splashInterface.isReady();
    }

    @Override
    public void wmSplashOnDestroy() {
        try {
            // There is no null check here: with no implementation attached, the call throws
            // NullPointerException, which the catch below absorbs along with any other Exception,
            // while an Error would still propagate.
            splashInterface.wmSplashOnDestroy();
        } catch (Exception e) {
        }
    }
    @Override
    public void setImplement(ISplashInterface splashSDKImpl){this.splashInterface = splashSDKImpl;}
    @Override
    public Activity getSplashAct() {
        return activity;
    }

    @Override
    public ViewGroup getSplashViewGroup() {
        return mAdsParent;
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
    public Map getMapSplashDrop() {
        return mapSplashDrop;
    }

    @Override
    public XAdSplashListener getSplashListener() {
        return adListener;
    }
}
