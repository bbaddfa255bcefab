/*
 * Robolectric tests of the gdt factories: splash, banner, express, full-screen video, popup,
 * native and rewarded video. Each one is driven through its public calls with recording listeners.
 * The tests check the order of callbacks, that views enter and leave the caller's container, and
 * the error reported for an empty position id. That error text has a different format in each
 * factory, so these strings pin each format.
 */
package com.talnobex.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.talnobex.ListenerRecordingTest;
import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.XAdBannerListener;
import com.talnobex.common.XAdFullScreenVideoListener;
import com.talnobex.common.XAdInterstitialListener;
import com.talnobex.common.XAdNativeExpressListener;
import com.talnobex.common.XAdNativePotListener;
import com.talnobex.common.XAdRewardVideoListener;
import com.talnobex.common.XAdSplashListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gdt factories against the com.qq.e stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TengxunWMFactoryTest extends ListenerRecordingTest {
    /**
     * Returns the events so far and clears them, so each assertion covers only the calls made
     * since the previous take.
     */
    private List<String> take() {
        List<String> out = new ArrayList<>(events);
        events.clear();
        return out;
    }

    @Test
    public void splashShowsInItsContainerAndReports() {
        TengxunWMSDKFactory factory = new TengxunWMSDKFactory(activity);
        factory.splash(activity, container, "app", "pos", 3, rec(XAdSplashListener.class));
        assertEquals(1, container.getChildCount());
        // After the exposure recorded on show, a click on the splash view yields onClick and then
        // onAdDismissed.
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("onExposure", "onClick", "onAdDismissed"), take());
        factory.splashDestroy();
        assertEquals(0, container.getChildCount());

        factory.splash(activity, container, "app", "", 3, rec(XAdSplashListener.class));
        // An empty position id fails with code and message joined as "4001 : empty position id".
        assertEquals(Arrays.asList("onNoAd:4001 : empty position id"), take());
    }

    @Test
    public void bothBannerKindsFillTheirContainerAndAreDestroyed() {
        TengxunWMSDKFactory factory = new TengxunWMSDKFactory(activity);
        factory.banner(container, "app", "pos", 1, 0, 0, rec(XAdBannerListener.class));
        // With 1 as the fourth argument, the container gets a TxBannerDestoryView holding the
        // banner. With 4, below, the feed gets an express view directly.
        UnifiedBannerView banner = (UnifiedBannerView) ((TxBannerDestoryView) container.getChildAt(0)).getChildAt(0);
        FrameLayout feed = new FrameLayout(activity);
        factory.banner(feed, "app", "pos", 4, 0, 0, rec(XAdBannerListener.class));
        NativeExpressADView express = (NativeExpressADView) feed.getChildAt(0);
        assertEquals(Arrays.asList("onAdReady", "onExposure", "onAdReady", "onExposure"), take());
        assertEquals(1, banner.getChildCount());
        assertEquals(1, express.getChildCount());
        // One bannerDestroy empties both views, so the factory keeps track of both banners it
        // created.
        factory.bannerDestroy();
        assertEquals(0, banner.getChildCount());
        assertEquals(0, express.getChildCount());

        factory.banner(container, "app", "", 1, 0, 0, rec(XAdBannerListener.class));
        // The banner error joins code and message with labels and no separators.
        assertEquals(Arrays.asList("onNoAd:errorCode:4001errorMessage:empty position id"), take());
    }

    @Test
    public void expressAddsItsView() {
        TengxunWMExpressSDKFactory factory = new TengxunWMExpressSDKFactory(activity);
        factory.nativeExpressAd(container, "app", "pos", 1, rec(XAdNativeExpressListener.class));
        NativeExpressADView view = (NativeExpressADView) container.getChildAt(0);
        // The express view fills the container's width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(Arrays.asList("onAdReady", "onExposure"), take());
        factory.onDestroy();
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void fullScreenLoadsShowsClosesAndIsDestroyed() {
        TengxunWMFullVideoSDKFactory factory = new TengxunWMFullVideoSDKFactory(activity);
        // Full-screen video reports onAdLoad as soon as topup loads, before any show.
        factory.topup("app", "pos", 1, rec(XAdFullScreenVideoListener.class));
        assertEquals(Arrays.asList("onAdLoad"), take());
        factory.showAd();
        factory.closeAd();
        assertEquals(Arrays.asList("onExposure", "onVideoComplete", "onAdClose"), take());
        factory.destroyAd();
        // After destroyAd, showAd reports nothing.
        factory.showAd();
        assertTrue(events.isEmpty());

        factory.topup("app", "", 1, rec(XAdFullScreenVideoListener.class));
        // Here the message comes before the code: "empty position id--4001".
        assertEquals(Arrays.asList("onNoAD:empty position id--4001"), take());
    }

    @Test
    public void popupLoadsShowsClosesAndIsDestroyed() {
        TengxunWMPopupSDKFactory factory = new TengxunWMPopupSDKFactory(activity);
        factory.topup("app", "pos", 1, rec(XAdInterstitialListener.class));
        // Unlike the full-screen factory, topup alone reports nothing; onAdReady waits for loadAd.
        assertTrue(events.isEmpty());
        factory.loadAd();
        factory.showAd();
        factory.closeAd();
        assertEquals(Arrays.asList("onAdReady", "onExposure", "onAdClose"), take());
        factory.destroyAd();
        factory.loadAd();
        factory.showAd();
        assertTrue(events.isEmpty());
    }

    @Test
    public void nativeResponsesReportClickAndExposure() {
        TengxunWMNativeSDKFactory factory = new TengxunWMNativeSDKFactory(activity);
        NativeUpLoad upload = rec(NativeUpLoad.class);
        factory.nativeAd("app", "pos", rec(XAdNativePotListener.class), upload);
        assertEquals(Arrays.asList("onNativepresent"), take());
        NativeWmResponse ad = (NativeWmResponse) ((List<?>) lastArg).get(0);
        // The image list holds only the single image URL.
        assertEquals(Arrays.asList(ad.getImgUrl()), ad.getImageList());
        ad.onExposured(container);
        // Null click points are accepted.
        ad.onClick(container, null, null);
        assertEquals(Arrays.asList("showUpload", "clickUpload"), take());

        factory.nativeAd("app", "", rec(XAdNativePotListener.class), upload);
        // A native failure goes only to the upload hook's errorUpload; the listener records
        // nothing.
        assertEquals(Arrays.asList("errorUpload"), take());
    }

    @Test
    public void rewardShowsOnceAndCompletesOncePerAd() {
        TengxunWMRewardVideoFactory factory = new TengxunWMRewardVideoFactory(activity);
        // Two ads in a row each load, show and complete once, each with its own listener.
        for (int ad = 0; ad < 2; ad++) {
            // An empty user id makes the reward entry "onRewarded:" with an empty argument.
            factory.absReward("app", "pos", 1, "", rec(XAdRewardVideoListener.class));
            factory.rewardShow();
            assertEquals(Arrays.asList("onAdLoad", "onExposure", "onVideoComplete", "onRewarded:", "onAdClose"), take());
        }
        // Showing again after the ad was used fails with an empty error text.
        factory.rewardShow();
        assertEquals(Arrays.asList("onNoAD:"), take());

        factory.absReward("app", "pos", 1, "", rec(XAdRewardVideoListener.class));
        // Moving the clock an hour ahead makes the loaded ad fail to show, again with an empty
        // error text.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        factory.rewardShow();
        assertEquals(Arrays.asList("onAdLoad", "onNoAD:"), take());
    }
}
