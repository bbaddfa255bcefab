// Stand-in for the mediation host's ad flow (price bidding) types.
package com.ixderia.sgsdk.tgsdklib.ad;

public class TGSDKADFlow {
    public static class AdFlow {
    }
}
