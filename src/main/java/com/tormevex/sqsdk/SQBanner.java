/*
 * Wraps a banner ad: the constructor immediately passes context, ad ID, container and listener to
 * SdkConfig.config, and onDestory releases it. Without a loaded implementation both calls do
 * nothing, so a banner built before SQInit.Init succeeds is not set up by a later success.
 */
package com.tormevex.sqsdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.tormevex.SdkConfig;
import com.tormevex.sdk.impl.ISDKConfig;
import com.tormevex.sdk.listener.BannerListener;

public class SQBanner {

    /**
     * 构建条幅广告
     * @param context 当前窗口上下文
     * @param adId 广告ID
     * @param containerView 广告容器
     * @param bannerListener 广告事件回调
     */
    public SQBanner(Context context, String adId, FrameLayout containerView, final BannerListener bannerListener) {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
           config.SQBanner(context, adId, containerView, bannerListener);
        }
    }

    public void onDestory() {
        ISDKConfig config = SdkConfig.config;
        if (config != null) {
            config.SQBannerOnDestory();
        }
    }
}
