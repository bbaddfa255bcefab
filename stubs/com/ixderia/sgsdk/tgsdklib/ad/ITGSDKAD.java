// Stand-in for the mediation host's adapter interface.
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

public interface ITGSDKAD {
    String name();

    String platformId();

    String version();

    void init(TGSDKAD tgsdkad);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void back(Activity activity);

    void onDestroy(Activity activity);

    void reloadAd(Activity activity, TGSDKAD tgsdkad);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void cleanCache();

    boolean checkADSDK(TGSDKAD tgsdkad);

    boolean checkParams(TGSDKAD tgsdkad);

    void preload(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig config, ITGPreloadListener pl);

    boolean couldShow(TGSDKADConfig config);

    void setADListener(ITGADListener l);

    void setADMonitorListener(ITGADMonitorListener ml);

    void show(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig config);

    TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig config);

    void closeBanner();
}
