/*
 * A started service whose creation and start commands are relayed to SdkConfig.config. Binding is
 * not offered, since onBind returns null.
 */
package com.tormevex.sdk.ex;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tormevex.SdkConfig;
import com.tormevex.sdk.impl.ISDKConfig;

public class DService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
          config.DServiceCreate(this, this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips the implementation and goes straight to the default start handling.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        int ret = 0;
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
          // The implementation receives this service as both its context and its service argument.
          ret = config.DServiceOnStartCommand(this, this, intent);
        }
        if (ret == 1) {
            return super.onStartCommand(intent, flags, startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
