/*
 * Relays create, destroy, pause and resume of this activity to SdkConfig.config and keeps the back
 * key from default handling. If the implementation's create hook throws, the error is passed back
 * to the implementation through VActivityOnListenerFailed and the activity finishes.
 */
package com.tormevex.sdk.ex;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tormevex.Logger;
import com.tormevex.SdkConfig;
import com.tormevex.sdk.impl.ISDKConfig;

/**
 * 将生命周期转发给已加载的SDK实现
 */
public class VActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (SdkConfig.config != null) {
               SdkConfig.config.VActivityOnCreate(this, this);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // After a failed create, the implementation is told of the error only if it is still
            // loaded; finish runs either way.
            ISDKConfig config = SdkConfig.config;
            if (config != null) {
         config.VActivityOnListenerFailed(throwable);
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The implementation's destroy and the GC request run before super.onDestroy, and any
        // Throwable is logged by message only, so super.onDestroy is still reached.
        try {
            if (SdkConfig.config != null) {
                SdkConfig.config.VActivityOnDestory();
            }
            System.gc();
        }catch (Throwable e) {
            Logger.debug(e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses return false without reaching Activity.onKeyDown; every other key gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.VActivityOnPause();
        }
    }

    @Override
    public void onResume() {
        // Unlike onPause, the implementation is notified here before the superclass callback.
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.VActivityOnResume();
        }
        super.onResume();
    }

}
