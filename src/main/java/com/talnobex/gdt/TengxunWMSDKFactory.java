/*
 * Drives the Tencent ad SDK's splash and banner formats for one Activity and turns the SDK's
 * callbacks into the project's XAdSplashListener and XAdBannerListener events. splash fetches the
 * ad and shows it straight into the given container. banner chooses, by type, either a native
 * express ad or a UnifiedBannerView, and keeps the created view in a field so that a later banner
 * call or bannerDestroy can destroy it. splashDestroy and bannerDestroy act only on what the
 * latest splash or banner call stored. splash, banner and both destroy methods catch every
 * Throwable, and the two loading methods report it as onNoAd with a fixed message.
 */
package com.talnobex.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdSplashListener;

import java.util.List;

/**
 * 广告构造者
 *
 */
public class TengxunWMSDKFactory {
    /**
     * Read only by splashDestroy, to tell whether a splash was started.
     */
    private SplashAD splashAD;
    /**
     * The latest plain banner, destroyed when a newer one replaces it or when bannerDestroy runs.
     */
    private UnifiedBannerView bv;
    private NativeExpressAD nativeExpressAD;
    /**
     * The latest native express view, destroyed under the same rule as bv.
     */
    private NativeExpressADView adView;
    private boolean show_log=true;
    /**
     * Used by banner for its context and the plain banner view; splash uses its own Activity
     * parameter instead.
     */
    private Activity activity;
    private int closeRand;
    /**
     * The splash container, remembered so that splashDestroy can clear it.
     */
    private ViewGroup mViewGroup;
    /**
     * 腾讯广告构造器
     *
     */
    public TengxunWMSDKFactory(Activity activity) {
        this.activity=activity;
    }


    /**
     * 闪屏广告
     *
     */
    public void splash(Activity activity, ViewGroup mViewGroup,String mAppId, String mAdCodeId, int closeRand, XAdSplashListener wmAdCommonListener) {
        try {
            LogUtil("s--"+mAppId+"--s1-a-"+mAdCodeId);
            this.mViewGroup =mViewGroup;
            this.closeRand =closeRand;
            // The activity parameter shadows the field, so the SDK gets the Activity passed to
            // this call, not the one given to the constructor.
            splashAD = new SplashAD(activity, null,mAppId,mAdCodeId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    LogUtil("onADDismissed");
                    wmAdCommonListener.onAdDismissed();
                }
                @Override
                public void onNoAD(AdError adError) {
                    LogUtil("adError"+adError.toString());
                    // The listener receives the error code and message joined by " : ".
                    wmAdCommonListener.onNoAd(adError.getErrorCode() + " : " + adError.getErrorMsg());
                     }
                @Override
                public void onADPresent() {
                    LogUtil("onADPresent--");
                    // The listener's exposure event comes from onADPresent; onADExposure below
                    // only logs.
                    wmAdCommonListener.onExposure();
                }
                @Override
                public void onADClicked() {
                    LogUtil("onADClicked--");
                    wmAdCommonListener.onClick();
                }
                @Override
                public void onADExposure() {
                    LogUtil("onADExposure--");
                }
                @Override
                public void onADLoaded(long l) {
                    LogUtil("onADLoaded--");
                }
                @Override
                public void onADTick(long l) {
                }
            }, 4000);
            // Loading and display happen in this one call, so there is no separate show step for
            // splash.
            splashAD.fetchAndShowIn(this.mViewGroup);
        } catch (Throwable e) {
            wmAdCommonListener.onNoAd("暂无广告");
        }
    }


    /**
     * banner 广告
     *
     */
    public void banner(ViewGroup viewGroup,String mAppId,String mAdCodeId, int type, int w, int h,XAdBannerListener wmBannerListener) {
        try{
            LogUtil("s--"+mAppId+"--s1--"+mAdCodeId);
            /**
             * 信息流-banner广告
             */
            if(type==4){
                LogUtil("nativeExpressAd");
                // The ad asks the SDK for full width and automatic height; the w and h arguments
                // are not used.
                nativeExpressAD = new NativeExpressAD(activity.getApplicationContext(),new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),mAppId,mAdCodeId, new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtil("adError"+adError.toString());
                        wmBannerListener.onNoAd(adError.getErrorCode() + " : " + adError.getErrorMsg());
                    }
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        LogUtil("onADLoaded"+list.size());
                        // With no container, the loaded views are dropped and onAdReady is not
                        // sent, so the caller hears nothing back for that load.
                        if(viewGroup!=null) {
                            wmBannerListener.onAdReady();
                            // An earlier ad view from this factory is destroyed before it is replaced.
                            if (adView != null) {
                                adView.destroy();
                            }
                            // loadAD(1) below requests a single ad, so only the first view is
                            // taken.
                            adView = list.get(0);
                            // The result of rendering arrives later through onRenderSuccess or
                            // onRenderFail, and a render failure reaches the listener as onNoAd
                            // after onAdReady was already sent.
                            adView.render();
                            viewGroup.addView(adView);
                        }
                    }
                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        LogUtil("onRenderFail"+nativeExpressADView.toString());
                        wmBannerListener.onNoAd("渲染失败");
                    }
                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                        LogUtil("onRenderSuccess");
                    }
                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        LogUtil("onADExposure");
                        wmBannerListener.onExposure();
                    }
                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        wmBannerListener.onClick();
                    }
                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                       wmBannerListener.onAdClose();
                    }
                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    }
                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                    }
                });

                // Video creatives autoplay on Wi-Fi and start muted.
                nativeExpressAD.setVideoOption(new VideoOption.Builder()
                        .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                        .setAutoPlayMuted(true)
                        .build());

                // The listener and video options are set before loading, so they apply to this
                // request.
                nativeExpressAD.loadAD(1);
            }
            /**
             * 普通banner广告
             */
            else{
                // The banner is placed inside this wrapper, and only the wrapper is put into the
                // caller's container.
                TxBannerDestoryView txBannerDestoryView=new TxBannerDestoryView(activity.getApplicationContext());
                // An earlier banner from this factory is destroyed before the field takes the new one.
                if (bv != null) {
                    bv.destroy();
                }
                bv = new UnifiedBannerView(activity, mAppId, mAdCodeId, new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtil("adError"+adError.toString());
                        wmBannerListener.onNoAd("errorCode:" + adError.getErrorCode() + "errorMessage:" + adError.getErrorMsg());
                    }
                    @Override
                    public void onADReceive() {
                        try{
                            // A null container is only logged, so onAdReady is still sent.
                            LogUtil("onADReceive-"+(viewGroup==null?null:viewGroup.getWidth()+"--"+viewGroup.getHeight()));
                            wmBannerListener.onAdReady();
                            if (viewGroup != null&&wmBannerListener!=null) {
                                LogUtil("viewGroup--");
                                // Clearing the container before adding the wrapper means that
                                // repeated banner calls leave a single banner in it.
                                viewGroup.removeAllViews();
                                viewGroup.addView(txBannerDestoryView);
                            }
                        }catch (Exception e){
                            // Failures here are logged only and do not reach the listener as
                            // onNoAd.
                            LogUtil("Exception"+e.toString());
                        }
                    }
                    @Override
                    public void onADExposure() {
                        LogUtil("onADExposure");
                        wmBannerListener.onExposure();
                    }
                    @Override
                    public void onADClosed() {
                        wmBannerListener.onAdClose();
                    }
                    @Override
                    public void onADClicked() {
                        wmBannerListener.onClick();
                    }
                    @Override
                    public void onADLeftApplication() {
                    }
                    @Override
                    public void onADOpenOverlay() {
                    }

                    @Override
                    public void onADCloseOverlay() {
                    }
                });
                bv.setRefresh(0);
                // The banner goes into the wrapper before loading, but the wrapper joins the
                // container only in onADReceive, so the container keeps its old contents until a
                // new banner arrives.
                txBannerDestoryView.removeAllViews();
                txBannerDestoryView.addView(bv);
                bv.loadAD();
            }
        }catch (Throwable e){
            LogUtil("Throwable"+e.toString());
        // Any throwable from either path is reported with the same fixed message and no error
        // code.
        wmBannerListener.onNoAd("暂无广告");
    }
    }

    /**
     * 销毁banner广告
     *
     */
    public void bannerDestroy() {
        try {
            // Only the most recent banner or native view is held; a repeated call destroyed the
            // earlier one.
            if (bv != null) {
                bv.destroy();
            }
            // The two checks are independent, so after both banner types have been used, both
            // views get destroyed.
            if (adView != null) {
                adView.destroy();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 销毁闪屏广告
     *
     */
    public void splashDestroy() {
        try {
            // Only the container is emptied, and only once splash has run; the SplashAD object
            // stays in its field.
            if (splashAD != null&&mViewGroup!=null) {
                mViewGroup.removeAllViews();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Logs under this class's own tag, and only while show_log is true.
     */
    private void LogUtil(String msg){
        if(show_log){
            Log.d("TengxunWMSDKF",msg);
        }
    }

}
