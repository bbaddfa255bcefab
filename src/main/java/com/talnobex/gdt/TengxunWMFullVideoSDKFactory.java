/*
 * Wraps a full-screen interstitial video ad from the com.qq.e SDK. topup stores the listener,
 * discards any earlier ad, builds a new UnifiedInterstitialAD with muted video and starts a
 * full-screen load. SDK callbacks are forwarded to the stored XAdFullScreenVideoListener, and
 * showAd displays the loaded ad on the activity given to the constructor. closeAd and destroyAd
 * end the ad. The ad object is static, so all instances share it, and a topup on any instance
 * replaces the ad for the others.
 */
package com.talnobex.gdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talnobex.common.XAdFullScreenVideoListener;

public class TengxunWMFullVideoSDKFactory {
    private Activity activity;
    private boolean show_log = true;
    /**
     * Replaced on each topup. The callbacks read this field when an event fires, not the argument
     * that was passed in.
     */
    private XAdFullScreenVideoListener xAdFullScreenVideoListener;

    /**
     * Static: only one ad exists across all instances. topup and destroyAd set it to null after
     * destroying it.
     */
    private static UnifiedInterstitialAD iad;

    public TengxunWMFullVideoSDKFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * num is not used. Any failure while building or loading is caught and sent to the listener as
     * onNoAD with a fixed message.
     */
    public void topup(String appId, String posId, int num, XAdFullScreenVideoListener xAdFullScreenVideoListener) {
        try {

            LogUtil("s" + appId + "--s1--" + posId);
            this.xAdFullScreenVideoListener = xAdFullScreenVideoListener;

            // The previous ad is closed and destroyed before the static field is pointed at the
            // new one.
            if (iad != null) {
                iad.close();
                iad.destroy();
                iad = null;
            }
            // Always true here, because the block above has already cleared any old ad.
            if (iad == null) {
                iad = new UnifiedInterstitialAD(activity,appId,posId,new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        LogUtil("onVideoReady");
                        if (TengxunWMFullVideoSDKFactory.this.xAdFullScreenVideoListener != null) {
                            TengxunWMFullVideoSDKFactory.this.xAdFullScreenVideoListener.onAdLoad();
                        }
                        // The media listener is attached only after the ad has been received, on
                        // the same static ad object, so video progress events come from that point
                        // on.
                        iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                            @Override
                            public void onVideoInit() {
                                LogUtil("onVideoInit");
                            }

                            @Override
                            public void onVideoLoading() {
                                LogUtil("onVideoLoading");
                            }

                            @Override
                            public void onVideoReady(long l) {
                                LogUtil("onVideoReady");
                            }

                            @Override
                            public void onVideoStart() {
                                LogUtil("onVideoStart");
                            }

                            @Override
                            public void onVideoPause() {
                                LogUtil("onVideoPause");
                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtil("onVideoComplete");
                                TengxunWMFullVideoSDKFactory.this.xAdFullScreenVideoListener.onVideoComplete();
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                LogUtil("onError" + adError.toString());
                                // A video playback error goes through the same onNoAD path as a
                                // load failure, using the error's string form.
                                TengxunWMFullVideoSDKFactory.this.xAdFullScreenVideoListener.onNoAD(adError.toString());
                            }

                            @Override
                            public void onVideoPageOpen() {
                                LogUtil("onVideoPageOpen");
                            }

                            @Override
                            public void onVideoPageClose() {
                                LogUtil("onVideoPageClose");
                            }
                        });
                    }

                    @Override
                    public void onVideoCached() {
                        LogUtil("onVideoCached");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtil("onNoAD--"+adError.getErrorCode()+"--"+adError.getErrorMsg());
                        // Message, then code, joined with "--": message x with code 100 gives
                        // "x--100".
                        TengxunWMFullVideoSDKFactory.this.xAdFullScreenVideoListener.onNoAD(adError.getErrorMsg()+"--"+adError.getErrorCode());
                    }

                    @Override
                    public void onADOpened() {
                        LogUtil("onADOpened");
                    }

                    @Override
                    public void onADExposure() {
                        LogUtil("onADExposure");
                        TengxunWMFullVideoSDKFactory.this.xAdFullScreenVideoListener.onExposure();
                    }

                    @Override
                    public void onADClicked() {
                        LogUtil("onAdVideoBarClick");
                        TengxunWMFullVideoSDKFactory.this.xAdFullScreenVideoListener.onClick();
                    }

                    @Override
                    public void onADLeftApplication() {
                        LogUtil("onVideoComplete");
                    }

                    @Override
                    public void onADClosed() {
                        LogUtil("onAdClose");
                        TengxunWMFullVideoSDKFactory.this.xAdFullScreenVideoListener.onAdClose();
                    }
                });
                // The options are set before loadFullScreenAD below, so they apply to this
                // request.
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .build();
                iad.setVideoOption(videoOption);
                iad.setMinVideoDuration(0);
                iad.setMaxVideoDuration(0);
            }

            if (iad != null) {
                // Starts the full-screen load. Results arrive through the listener above.
                iad.loadFullScreenAD();
            }
        }catch (Throwable e){
            if(xAdFullScreenVideoListener != null){
                xAdFullScreenVideoListener.onNoAD("暂无广告");
            }
        }
    }

    /**
     * Shows the loaded ad on the constructor's activity. It does nothing when no ad exists, and
     * exceptions are ignored.
     */
    public void showAd(){
        try {
            if (iad != null) {
                iad.showFullScreenAD(activity);
            }
        } catch (Exception e){}
    }
    /**
     * Closes the ad but keeps the static reference, unlike destroyAd.
     */
    public void closeAd(){
        try {
            if (iad != null) {
                iad.close();
            }
        } catch (Exception e){}
    }
    /**
     * Ends the shared ad for every instance. After this, showAd and closeAd do nothing until the
     * next topup.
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

    /**
     * When show_log is true, messages are written under the tag TengxunWMFull.
     */
    private void LogUtil(String msg) {
    if (show_log) {
      Log.d("TengxunWMFull", msg);
    }
  }
}
