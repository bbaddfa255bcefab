// Stand-in for the mediation host's ad types.
package com.ixderia.sgsdk.tgsdklib.ad;

public enum TGAdType {
    TGAdType3rdAward,
    TGAdType3rdBanner
}
