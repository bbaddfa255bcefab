/*
 * Passes each received broadcast's context and intent to SdkConfig.config. When no implementation
 * is loaded, the broadcast is ignored.
 */
package com.tormevex.sdk.ex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormevex.SdkConfig;
import com.tormevex.sdk.impl.ISDKConfig;

/**
 * 将广播转发给已加载的SDK实现
 */
public class VAdReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reading the field once into a local keeps the null check and the call on the same
        // reference.
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
           config.VAdReceiverOnReceive(context, intent);
        }
    }
}
