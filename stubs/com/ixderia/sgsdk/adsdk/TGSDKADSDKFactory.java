// Stand-in for the mediation host's adapter factory.
package com.ixderia.sgsdk.adsdk;

import android.text.TextUtils;

import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

public final class TGSDKADSDKFactory {
    /** True when the host's promo parameters hold a non-empty value for key. */
    public static boolean checkADSDKParams(String platform, String key) {
        return !TextUtils.isEmpty(TGSDKAD.SGPROMO.get(key));
    }
}
