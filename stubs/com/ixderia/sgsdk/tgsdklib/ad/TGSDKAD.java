// Stand-in for the mediation host's SDK object that it hands to each adapter.
package com.ixderia.sgsdk.tgsdklib.ad;

import java.util.HashMap;
import java.util.Map;

public class TGSDKAD {
    /** Promo parameters the host was given, by key. */
    public static final Map<String, String> SGPROMO = new HashMap<>();

    public String getFromSGPROMO(String key) {
        return SGPROMO.get(key);
    }
}
