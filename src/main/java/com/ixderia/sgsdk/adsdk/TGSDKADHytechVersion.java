/*
 * Supplies the fixed version string returned by adapters extending this class.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

public abstract class TGSDKADHytechVersion implements ITGSDKAD {
    @Override
    public String version() {
        return "1.8.7p1";
    }
}
