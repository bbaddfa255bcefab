// Stand-in for the mediation host's per-ad config.
package com.ixderia.sgsdk.tgsdklib.ad;

public class TGSDKADConfig {
    public TGAdType type;
    public String scene;
}
