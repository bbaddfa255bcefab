/*
 * Wraps the Tencent ad SDK's rewarded video for one Activity. absReward builds a RewardVideoAD,
 * forwards its callbacks to an XAdRewardVideoListener and starts loading. rewardShow later plays
 * that ad, reading the ad and listener fields set by absReward, so absReward has to run first; if
 * it has not, the null field throws inside rewardShow's try block and the failure is only logged.
 * The onReward and onVideoComplete callbacks share isComplete, so the listener gets one completion
 * event per ad.
 */
package com.talnobex.gdt;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talnobex.common.XAdRewardVideoListener;

public class TengxunWMRewardVideoFactory {
    /**
     * Holds only the latest ad, because each absReward call replaces it; rewardShow always works
     * on that one.
     */
    private RewardVideoAD rewardVideoAD;
    private boolean show_log=true;
    private Activity activity;
    private XAdRewardVideoListener mWmRewardListener;

    /**
     * 腾讯广告构造器
     */
    public TengxunWMRewardVideoFactory(Activity activity) {
        this.activity=activity;
    }

    /**
     * 激励视频
     */
    private boolean isComplete=false;
    /**
     * isComplete is reset for each new ad, so every ad sends onVideoComplete once.
     */
    public void absReward(String appid,String posid,int ration, String data, XAdRewardVideoListener wmRewardListener) {
        // The ration and data parameters are not read in this method.
        try {
            LogUtil("absReward");
            // Stored so that rewardShow reports an expired or already shown ad to the same
            // listener that this call received.
            mWmRewardListener = wmRewardListener;
            isComplete = false;
            rewardVideoAD = new RewardVideoAD(activity, appid, posid, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    LogUtil("onADLoad" + rewardVideoAD.hasShown());
                    wmRewardListener.onAdLoad();
                }
                @Override
                public void onVideoCached() {
                    LogUtil("onVideoCached");
                }
                @Override
                public void onADShow() {
                    LogUtil("onADShow");
                }
                @Override
                public void onADExpose() {
                    LogUtil("onADExpose");
                    wmRewardListener.onExposure();
                }
                @Override
                public void onReward() {
                    LogUtil("onReward");
                    // 播放完成回调只发一次，获得奖励时若尚未发出则补发
                    if(!isComplete){
                    	isComplete = true;
                    	wmRewardListener.onVideoComplete();
                    }
                    // onRewarded always receives an empty string.
                    wmRewardListener.onRewarded("");
                }
                @Override
                public void onADClick() {
                    LogUtil("onADClick");
                    wmRewardListener.onClick();
                }
                @Override
                public void onVideoComplete() {
                    LogUtil("onVideoComplete");
                    if(!isComplete){
                    	isComplete = true;
                    	wmRewardListener.onVideoComplete();
                    }
                }
                @Override
                public void onADClose() {
                    LogUtil("onADClose");
                    wmRewardListener.onAdClose();
                }
                @Override
                public void onError(AdError adError) {
                    LogUtil("onError" + adError.getErrorCode() + "--" + adError.getErrorMsg());
                    // Only the message reaches the listener; the error code appears only in the
                    // log.
                    wmRewardListener.onNoAD(adError.getErrorMsg());
                }
            });
            if (rewardVideoAD != null) {
                rewardVideoAD.loadAD();
            }
        } catch (Throwable e) {
            LogUtil("Throwable--" + e.toString());
            // Any throwable from building or loading the ad becomes an onNoAD callback, so the
            // caller gets a failure event instead of an exception.
            wmRewardListener.onNoAD("暂无广告");
        }
    }

    /**
     * 广告展示
     *
     */
    public void rewardShow() {
        try {
            LogUtil("rewardShow---" + rewardVideoAD.hasShown());
            if (!rewardVideoAD.hasShown()) {
                //激励视频广告完成本次曝光后会返回true
                //广告未曝光。开发者可以进行展示
                //展示广告前先验证广告是否已经过期（expireTimestamp）
                long delta = 1000;
                // The ad counts as expired one second early. For example, with an expiry of 60000
                // ms, showAD runs only while elapsedRealtime is below 59000.
                if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - delta) {
                    rewardVideoAD.showAD();
                    LogUtil("rewardShow---show");
                } else {
                    // The expired branch and the already shown branch both send onNoAD with an
                    // empty message, so the reason shows up only in the log.
                    mWmRewardListener.onNoAD("");
                    Log.d("wmReward", "激励视频广告已过期，请再次请求广告后进行广告展示！");
                }
            } else {
                mWmRewardListener.onNoAD("");
                //提示开发者调用show接口失败
                Log.d("wmReward", "此条广告已经展示过，请再次请求广告后进行广告展示！");
            }
        } catch (Exception e) {
            // Nothing goes to the listener from here, so a failure to show is only logged.
            LogUtil("rewardShow---" + e.toString());
        }
    }

    /**
     * Writes to logcat under a single tag, and only while show_log is true; nothing in this class
     * changes that flag.
     */
    private void LogUtil(String msg){
        if(show_log){
            Log.d("TengxunWMRewardF",msg);
        }
    }
}
