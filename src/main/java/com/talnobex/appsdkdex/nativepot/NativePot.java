/*
 * Wraps a native ad placement. The constructor stores the app token, app id, slot id, extra map
 * and listener, asks AdLoaderFactory for an IAdLoader and passes itself to fetchNativePot. Any
 * failure is reported through the listener's onNoAD. Calls to onLoad, onShow and isReady are
 * forwarded to whatever INativePotInterface was attached through setImplement, and do nothing or
 * return false before that. The getters hand back the stored constructor values, so every field
 * stays null if the listener check returned early.
 */
package com.talnobex.appsdkdex.nativepot;

import android.content.Context;
import android.util.Log;

import com.talnobex.appsdkdex.AdLoaderFactory;
import com.talnobex.common.IAdLoader;
import com.talnobex.common.INativePotInterface;
import com.talnobex.common.INativePotParameter;
import com.talnobex.common.XAdNativePotListener;

import java.util.HashMap;
import java.util.Map;

public class NativePot implements INativePotInterface, INativePotParameter {
    private Context mContext;
    private String mAppToken;//开发者APP应用凭证
    private String mAppKey;//APP appId
    private String adslotId;//广告位id

    private IAdLoader iAdLoader;

    private XAdNativePotListener wmNativeListener;//事件回调监听器，由调用者传入
    /**
     * Not null after a constructor that got past the listener check: a null argument is replaced
     * by an empty HashMap, while a non-null argument is kept as the same reference.
     */
    private Map mapNativePotDrop;

    /**
     * Set only through setImplement and stays null until then, so the forwarding methods check it
     * before each call.
     */
    private INativePotInterface nativePotInterface;

    public NativePot(final Context mContext, final String mAppToken, final String mAppKey, final String adslotId, Map mapNativePotDrop, final XAdNativePotListener wmNativeListener) {
        try {
            // With no listener there is nowhere to report errors, so construction stops here after
            // logging and leaves every field at its default.
            if (wmNativeListener == null) {
                Log.d("NativePot","监听器不能为空");
                return;
            }
            this.mContext = mContext;
            this.mAppToken = mAppToken;
            this.mAppKey = mAppKey;
            this.adslotId = adslotId;
            this.wmNativeListener = wmNativeListener;

            if (mapNativePotDrop != null) {
                this.mapNativePotDrop = mapNativePotDrop;
            }
            if (this.mapNativePotDrop == null) {
                this.mapNativePotDrop = new HashMap();
            }

            iAdLoader = AdLoaderFactory.getAdLoader(mContext,this.mAppToken,this.mAppKey);
            if (iAdLoader!=null) {
                // 初始化实现
                iAdLoader.fetchNativePot(this);
            }else {
                // Reached when the factory returns null; the code 10001 is joined directly to the
                // message text with no separator.
                this.wmNativeListener.onNoAD("10001"+"广告初始化失败");
            }

        } catch (Throwable e) {
            this.wmNativeListener.onNoAD("10001"+"广告初始化失败"+e.toString());
        }
    }

    @Override
    public void onLoad() {
        if (nativePotInterface != null) {
            nativePotInterface.onLoad();
        }
    }

    @Override
    public void onShow(Context context) {
        if (nativePotInterface != null) {
            nativePotInterface.onShow(context);
        }
    }

    @Override
    public boolean isReady() {
        // Like onLoad and onShow, this checks for null: not ready until setImplement has run.
        return nativePotInterface != null && nativePotInterface.isReady();
    }


    @Override
    public void setImplement(INativePotInterface xAdNativeImplement) {
        this.nativePotInterface = xAdNativeImplement;
    }

    @Override
    public Context getNativePotAct() {
        return mContext;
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
    public Map getMapNativePotDrop() {
        return mapNativePotDrop;
    }

    @Override
    public XAdNativePotListener getNativePotListener() {
        return wmNativeListener;
    }
}
