/*
 * Manages an interstitial popup ad through the com.qq.e UnifiedInterstitialAD. topup replaces any
 * earlier ad with a new one wired to an XAdInterstitialListener, but it does not load it. The
 * caller then calls loadAd, waits for onAdReady and calls showAd. closeAd hides the ad and
 * destroyAd releases it. The ad is held in a static field, so all instances share one ad.
 */
package com.talnobex.gdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talnobex.common.XAdInterstitialListener;

public class TengxunWMPopupSDKFactory {
    private Activity activity;
    private boolean show_log = true;

    /**
     * Shared by all instances: replaced by topup and cleared by destroyAd.
     */
    private static UnifiedInterstitialAD iad;

    public TengxunWMPopupSDKFactory(Activity context) {
        this.activity = context;
    }

    /**
     * num is not used. Each callback checks the listener for null before calling it. Exceptions
     * while building the ad become onNoAd with a fixed message.
     */
    public void topup(String appId, String posId, int num, XAdInterstitialListener absInterstitialADListener) {
        try {

            LogUtil("s" + appId + "--s1--" + posId);
            // The previous ad is closed and destroyed before the new one is assigned.
            if (iad != null) {
                iad.close();
                iad.destroy();
                iad = null;
            }
            if (iad == null) {
                iad = new UnifiedInterstitialAD(activity, appId, posId, new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        LogUtil("onADReceive");
                        if (absInterstitialADListener != null) {
                            absInterstitialADListener.onAdReady();
                        }

                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtil("adError" + adError.toString());

                        if (absInterstitialADListener != null) {
                            // The labels are joined with no separators: message x with code 100
                            // gives "error meggagex error code100".
                            absInterstitialADListener.onNoAd("error meggage" + adError.getErrorMsg() + " error code" + adError.getErrorCode());
                        }
                    }

                    @Override
                    public void onADOpened() {
                        LogUtil("onADOpened");
                    }

                    @Override
                    public void onADExposure() {
                        if (absInterstitialADListener != null) {
                            absInterstitialADListener.onExposure();
                        }
                    }

                    @Override
                    public void onADClicked() {
                        LogUtil("onADClicked");
                        if (absInterstitialADListener != null) {
                            absInterstitialADListener.onClick();
                        }
                    }

                    @Override
                    public void onADLeftApplication() {
                        LogUtil("onADClicked");
                    }

                    @Override
                    public void onADClosed() {
                        LogUtil("onADClosed");
                        if (absInterstitialADListener != null) {
                            absInterstitialADListener.onAdClose();
                        }
                    }
                });
            }
        }catch (Throwable e){
            if(absInterstitialADListener != null){
                absInterstitialADListener.onNoAd("暂无广告");
            }
        }
    }
    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("TengxunWMP", msg);
        }
    }

    /**
     * Starts loading the ad built by topup. It does nothing if topup has not run or destroyAd has
     * cleared the ad. Exceptions are not caught here and reach the caller.
     */
    public void loadAd(){
        if (iad != null) {
            iad.loadAD();
        }
    }

    /**
     * Shows the loaded ad. Exceptions are ignored.
     */
    public void showAd(){
        try {
            if (iad != null) {
                iad.show();
            }
        } catch (Exception e){}
    }

    /**
     * Closes the ad but keeps the reference, so destroyAd is still needed to release it.
     */
    public void closeAd(){
        try {
            if (iad != null) {
                iad.close();
            }
        } catch (Exception e){}
    }

    /**
     * Clears the shared ad for every instance. loadAd and showAd then do nothing until topup runs
     * again.
     */
    public void destroyAd(){
        try {
            if (iad != null) {
                iad.close();
                iad.destroy();
                iad = null;
            }
        } catch (Exception e){}
    }
}
