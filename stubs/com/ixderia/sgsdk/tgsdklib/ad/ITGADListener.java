// Stand-in for the mediation host's ad event listener.
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADListener {
    void onShowSuccess(String scene, String name);

    void onADClick(String scene, String name);

    void onADClose(String scene, String name, boolean award);

    void onShowFailed(String scene, String name, String error);
}
