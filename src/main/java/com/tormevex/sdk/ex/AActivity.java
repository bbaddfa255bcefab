/*
 * Forwards this activity's create, destroy and key-down callbacks to the implementation held in
 * SdkConfig.config, which SQInit.Init sets after a successful load. Each hook reads that shared
 * field and adds nothing of its own when it is still null.
 */
package com.tormevex.sdk.ex;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tormevex.SdkConfig;
import com.tormevex.sdk.impl.ISDKConfig;

/**
 * 将生命周期与按键事件转发给已加载的SDK实现
 */
public class AActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any Throwable from the implementation's create hook is printed and swallowed, so
        // onCreate still returns normally.
        try {
            if (SdkConfig.config != null) {
                SdkConfig.config.AAcivityCreate(this, this);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.AActivityDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
             // The implementation's result decides whether the key is consumed; default key
             // handling runs only when no implementation is loaded.
             return config.AAcivityKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
