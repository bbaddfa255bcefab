// Stand-in for the mediation host's monitor listener.
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADMonitorListener {
    void onADFetchFailed(String name, String error);

    void onADComplete(String scene, String name);
}
