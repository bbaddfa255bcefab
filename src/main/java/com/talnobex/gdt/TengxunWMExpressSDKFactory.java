/*
 * Loads one native express ad through the com.qq.e SDK, places it in a caller's ViewGroup and
 * relays the SDK's events to an XAdNativeExpressListener. nativeExpressAd builds a NativeExpressAD
 * with full width and automatic height. Its listener keeps the first loaded view in adView,
 * renders it and adds it to the group. onDestroy later destroys that kept view. Any exception
 * while setting up the request is reported to the listener as no ad, with a fixed message.
 */
package com.talnobex.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.talnobex.common.XAdNativeExpressListener;

import java.util.List;

public class TengxunWMExpressSDKFactory {
  private Activity context;
  /**
   * When true, LogUtil writes each message to logcat under the tag TengxunWME.
   */
  private boolean show_log = true;
  /**
   * Set only in onADLoaded and released by onDestroy.
   */
  private NativeExpressADView adView;
  private NativeExpressAD nativeExpressAD;

  public TengxunWMExpressSDKFactory(Activity context) {
    this.context = context;
  }

  public void nativeExpressAd(final ViewGroup viewGroup, String appid, String adslotid, int adnum, final XAdNativeExpressListener listener) {

    try {

      LogUtil("nativeExpressAd");
      // The application context is passed rather than the activity. The adnum argument is not
      // used, because loadAD below always asks for one ad.
      nativeExpressAD = new NativeExpressAD(context.getApplicationContext(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), appid, adslotid, new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
          LogUtil("onADLoaded" + list.size());
          // With a null group the loaded ad is dropped and onAdReady is not called.
          if (viewGroup != null) {
            listener.onAdReady();

            // Only the first view in the list is used: it is rendered, then attached to the group.
            adView = list.get(0);
            adView.render();
            viewGroup.addView(adView);
          }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
          LogUtil("onRenderSuccess");
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
          LogUtil("onRenderFail" + nativeExpressADView.toString());
          listener.onNoAd("渲染失败");
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
          LogUtil("onADExposure");
          listener.onExposure();
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
          listener.onClick();
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
          listener.onAdClose();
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

        @Override
        public void onNoAD(AdError adError) {
          LogUtil("adError" + adError.toString());
          // The code and message are joined with " : ", so code 100 with message x gives "100 :
          // x".
          listener.onNoAd(adError.getErrorCode() + " : " + adError.getErrorMsg());
        }
      });
      nativeExpressAD.setVideoOption(new VideoOption.Builder()
              .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 情况下自动播放
              .setAutoPlayMuted(true) // 自动播放时为静音
              .build());
      nativeExpressAD.loadAD(1);
    }catch(Throwable e){
      if(listener != null){
        listener.onNoAd("暂无广告");
      }
    }
  }

  /**
   * Releases the last attached ad view. Any exception is swallowed, and adView keeps its reference
   * afterwards.
   */
  public void onDestroy(){
    try {
      if (adView != null) {
        adView.destroy();
      }
    } catch (Throwable e){

    }
  }


  private void LogUtil(String msg) {
    if (show_log) {
      Log.d("TengxunWME", msg);
    }
  }
}
