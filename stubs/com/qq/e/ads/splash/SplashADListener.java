// Stand-in for the ad network SDK's splash callbacks.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();
    void onNoAD(AdError adError);
    void onADPresent();
    void onADClicked();
    void onADExposure();
    void onADLoaded(long expireTimestamp);
    void onADTick(long millisUntilFinished);
}
