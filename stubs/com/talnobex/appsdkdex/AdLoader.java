// Stand-in for the loaded ad implementation: plain ads that need no network and no timers.
package com.talnobex.appsdkdex;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talnobex.common.IAdLoader;
import com.talnobex.common.INativePotInterface;
import com.talnobex.common.INativePotParameter;
import com.talnobex.common.IRewardOrdinaryInterface;
import com.talnobex.common.IRewardOrdinaryParameter;
import com.talnobex.common.IRewordInterface;
import com.talnobex.common.IRewordParameter;
import com.talnobex.common.ISplashInterface;
import com.talnobex.common.ISplashParameter;
import com.talnobex.common.NativeWmResponse;

import java.util.Collections;
import java.util.List;

public class AdLoader implements IAdLoader {
    private static final String NO_SLOT = "empty slot id";

    private final Context context;
    private final String appToken;
    private final String appKey;

    public AdLoader(Context context, String appToken, String appKey) {
        this.context = context;
        this.appToken = appToken;
        this.appKey = appKey;
    }

    @Override
    public void fetchSplash(ISplashParameter p) {
        ((ISplashInterface) p).setImplement(new Splash(p));
    }

    @Override
    public void fetchReword(IRewordParameter p) {
        ((IRewordInterface) p).setImplement(new Reword(p));
    }

    @Override
    public void fetchRewordOrdinary(IRewardOrdinaryParameter p) {
        ((IRewardOrdinaryInterface) p).setImplement(new RewardOrdinary(p));
    }

    @Override
    public void fetchNativePot(INativePotParameter p) {
        ((INativePotInterface) p).setImplement(new NativePotAd(p));
    }

    /** Ready after a load with a slot id, not after a show or destroy; shows one view in its container. */
    private static class Ad {
        private final String adslotId;
        private final ViewGroup container;
        private boolean ready;
        private View view;

        Ad(String adslotId, ViewGroup container) {
            this.adslotId = adslotId;
            this.container = container;
        }

        boolean load() {
            ready = !TextUtils.isEmpty(adslotId);
            return ready;
        }

        boolean show(Context context) {
            if (!ready) {
                return false;
            }
            ready = false;
            if (container != null) {
                view = new View(context);
                container.addView(view);
            }
            return true;
        }

        /** Returns whether a view was taken out. */
        boolean end() {
            ready = false;
            if (view == null) {
                return false;
            }
            container.removeView(view);
            view = null;
            return true;
        }

        public boolean isReady() {
            return ready;
        }
    }

    private static class Splash extends Ad implements ISplashInterface {
        private final ISplashParameter p;

        Splash(ISplashParameter p) {
            super(p.getAdslotId(), p.getSplashViewGroup());
            this.p = p;
        }

        public void onLoad() {
            if (!load()) {
                p.getSplashListener().onNoAd(NO_SLOT);
            }
        }

        public void onShow(Context context) {
            if (show(context)) {
                p.getSplashListener().onExposure();
            }
        }

        public void wmSplashOnDestroy() {
            if (end()) {
                p.getSplashListener().onAdDismissed();
            }
        }

        public void setImplement(ISplashInterface splashInterface) {
        }
    }

    private static class Reword extends Ad implements IRewordInterface {
        private final IRewordParameter p;

        Reword(IRewordParameter p) {
            super(p.getAdslotId(), null);
            this.p = p;
        }

        public void onLoad() {
            if (load()) {
                p.getRewardListener().onAdLoad();
            } else {
                p.getRewardListener().onNoAD(NO_SLOT);
            }
        }

        /** Plays the whole video at once. */
        public void onShow(Context context) {
            if (show(context)) {
                p.getRewardListener().onExposure();
                p.getRewardListener().onVideoComplete();
                p.getRewardListener().onRewarded(p.getUserId());
                p.getRewardListener().onAdClose();
            }
        }

        public void onDestroy() {
            end();
        }

        public void setImplement(IRewordInterface rewordInterface) {
        }
    }

    private static class RewardOrdinary extends Ad implements IRewardOrdinaryInterface {
        private final IRewardOrdinaryParameter p;

        RewardOrdinary(IRewardOrdinaryParameter p) {
            super(p.getAdslotId(), p.getRewardOrdinaryGroup());
            this.p = p;
        }

        public void onLoad() {
            if (!load()) {
                p.getWmRewardOrdinalListener().onNoAD(NO_SLOT);
            }
        }

        public void onShow(Context context) {
            show(context);
        }

        public void onDestroy() {
            end();
        }

        public void setImplement(IRewardOrdinaryInterface rewardOrdinaryInterface) {
        }
    }

    private static class NativePotAd extends Ad implements INativePotInterface {
        private final INativePotParameter p;

        NativePotAd(INativePotParameter p) {
            super(p.getAdslotId(), null);
            this.p = p;
        }

        /** Gives one ad named after the slot. */
        public void onLoad() {
            if (load()) {
                p.getNativePotListener().onNativepresent(Collections.singletonList(new Item(p.getAdslotId())));
            } else {
                p.getNativePotListener().onNoAD(NO_SLOT);
            }
        }

        public void onShow(Context context) {
            show(context);
        }

        public void setImplement(INativePotInterface nativePotInterface) {
        }
    }

    /** A native ad with a title and no media. */
    private static class Item implements NativeWmResponse {
        private final String title;

        Item(String title) {
            this.title = title;
        }

        public String getTitle() { return title; }
        public String getDesc() { return ""; }
        public String getIconUrl() { return null; }
        public String getImgUrl() { return null; }
        public List<String> getImageList() { return Collections.emptyList(); }
        public View getView() { return null; }
        public String getVideoUrl() { return null; }
        public String getVideoPreImgurl() { return null; }
        public String getVideoEndImgurl() { return null; }
        public List<String> getClickUrls() { return Collections.emptyList(); }
        public List<String> getWinUrls() { return Collections.emptyList(); }
        public void onClick(View view, Point click, Point point1) { }
        public void onExposured(View view) { }
    }
}
