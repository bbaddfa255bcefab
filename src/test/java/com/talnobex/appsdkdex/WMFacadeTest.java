/*
 * Robolectric tests of the splash, rewarded, ordinary rewarded and native facades, using the
 * recording listeners of ListenerRecordingTest. With the default AdLoaderFactory.loaderClass, each
 * facade gets its implementation at construction. The tests follow it through load, readiness,
 * show and destroy. Pointing loaderClass at a class that cannot be loaded makes each constructor
 * report NO_LOADER to its listener, and a null listener leaves the facade with nothing to load.
 */
package com.talnobex.appsdkdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.talnobex.appsdkdex.nativepot.NativePot;
import com.talnobex.appsdkdex.ordinary.WMRewardOrdinaryVideoAd;
import com.talnobex.appsdkdex.reward.WMRewardVideoAd;
import com.talnobex.appsdkdex.splash.WMSplashad;
import com.talnobex.ListenerRecordingTest;
import com.talnobex.common.XAdNativePotListener;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.common.XAdRewardVideoOrdinalListener;
import com.talnobex.common.XAdSplashListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The facades with the loader that AdLoaderFactory finds (the stand-in), and without one. */
@RunWith(RobolectricTestRunner.class)
public class WMFacadeTest extends ListenerRecordingTest {
    /**
     * The exact error text each facade hands its listener when AdLoaderFactory returns null.
     */
    private static final String NO_LOADER = "10001广告初始化失败";
    /**
     * loaderClass is static, so without this reset a test that changes it would affect every later
     * test.
     */
    @After
    public void restoreLoader() {
        AdLoaderFactory.loaderClass = "com.talnobex.appsdkdex.AdLoader";
    }

    @Test
    public void splashLoadsShowsInItsContainerAndIsDestroyed() {
        WMSplashad ad = new WMSplashad(activity, container, "token", "app", "slot", null, rec(XAdSplashListener.class));
        assertFalse(ad.isReady());
        ad.onLoad();
        assertTrue(ad.isReady());
        ad.onShow(activity);
        // Showing uses up the ad: isReady turns false, and its view becomes the container's only
        // child.
        assertFalse(ad.isReady());
        assertEquals(1, container.getChildCount());
        ad.wmSplashOnDestroy();
        assertEquals(0, container.getChildCount());
        // The splash listener hears exposure on show and dismissal on destroy, and nothing from
        // loading.
        assertEquals(Arrays.asList("onExposure", "onAdDismissed"), events);
    }

    @Test
    public void rewardLoadsShowsAndIsDestroyed() {
        // Orientation 1 and user "user7". The reward callback gets the user id, recorded as
        // "onRewarded:user7".
        WMRewardVideoAd ad = new WMRewardVideoAd(activity, "token", "app", "slot", 1, "user7", null, rec(XAdRewardVideoListener.class));
        ad.onLoad();
        assertTrue(ad.isReady());
        ad.onShow(activity);
        assertFalse(ad.isReady());
        assertEquals(Arrays.asList("onAdLoad", "onExposure", "onVideoComplete", "onRewarded:user7", "onAdClose"), events);
        // Loading again and then destroying leaves the facade not ready, so destroy discards an ad
        // that was loaded.
        ad.onLoad();
        ad.onDestroy();
        assertFalse(ad.isReady());
    }

    @Test
    public void ordinaryRewardShowsInItsContainerUntilDestroyed() {
        WMRewardOrdinaryVideoAd ad = new WMRewardOrdinaryVideoAd(activity, container, "token", "app", "slot", 1, "user7", null,
                rec(XAdRewardVideoOrdinalListener.class));
        ad.onLoad();
        assertTrue(ad.isReady());
        ad.onShow(activity);
        assertFalse(ad.isReady());
        assertEquals(1, container.getChildCount());
        ad.onDestroy();
        assertEquals(0, container.getChildCount());
        // The ordinary listener declares only onNoAD, so a run without errors records nothing.
        assertTrue(events.isEmpty());
    }

    @Test
    public void nativePotLoadsItsAdsAndShows() {
        NativePot ad = new NativePot(activity, "token", "app", "slot", null, rec(XAdNativePotListener.class));
        ad.onLoad();
        assertTrue(ad.isReady());
        assertEquals(Arrays.asList("onNativepresent"), events);
        // lastArg is the list passed to onNativepresent, which holds one response here.
        assertEquals(1, ((List<?>) lastArg).size());
        ad.onShow(activity);
        assertFalse(ad.isReady());
    }

    @Test
    public void withoutLoaderEachFacadeReportsInitFailure() {
        // A class name that cannot be loaded makes getAdLoader catch the failure and return null.
        AdLoaderFactory.loaderClass = "com.talnobex.appsdkdex.NoSuchLoader";
        new WMSplashad(activity, container, "token", "app", "slot", null, rec(XAdSplashListener.class));
        new WMRewardVideoAd(activity, "token", "app", "slot", 1, "user", null, rec(XAdRewardVideoListener.class));
        new WMRewardOrdinaryVideoAd(activity, container, "token", "app", "slot", 1, "user", null, rec(XAdRewardVideoOrdinalListener.class));
        new NativePot(activity, "token", "app", "slot", null, rec(XAdNativePotListener.class));
        // Splash reports through onNoAd and the other three through onNoAD, as their listener
        // interfaces declare. The order follows construction, since each constructor reports at
        // once.
        assertEquals(Arrays.asList("onNoAd:" + NO_LOADER, "onNoAD:" + NO_LOADER, "onNoAD:" + NO_LOADER, "onNoAD:" + NO_LOADER), events);
    }

    @Test
    public void nullListenerStopsConstructionAndNothingIsReady() {
        WMSplashad splash = new WMSplashad(activity, container, "token", "app", "slot", null, null);
        WMRewardVideoAd reward = new WMRewardVideoAd(activity, "token", "app", "slot", 1, "user", null, null);
        WMRewardOrdinaryVideoAd ordinary = new WMRewardOrdinaryVideoAd(activity, container, "token", "app", "slot", 1, "user", null, null);
        NativePot nativePot = new NativePot(activity, "token", "app", "slot", null, null);
        // No implementation is fetched, so loading reaches nothing and none is ready.
        splash.onLoad();
        reward.onLoad();
        ordinary.onLoad();
        nativePot.onLoad();
        assertFalse(splash.isReady() || reward.isReady() || ordinary.isReady() || nativePot.isReady());
    }
}
