/*
 * Tests SQInit, which loads the implementation named by SdkLoader.implClass into SdkConfig.config,
 * and the ad wrapper classes that call into it. Init reports 0 when the load succeeds, and 1 when
 * there is no active network or the class cannot be loaded, leaving config null in both failure
 * cases. With config null, each wrapper is expected to do nothing and report not ready. With an
 * SDKConfig set directly, the wrappers forward loads, shows, pauses and key events, and add or
 * remove their view in the given FrameLayout. tearDown resets the static config between tests.
 */
package com.tormevex.sqsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.tormevex.SdkConfig;
import com.tormevex.SdkLoader;
import com.tormevex.sdk.impl.SDKConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SQInitTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @After
    public void tearDown() {
        SdkConfig.config = null;
    }

    /** Runs Init and returns its code, -1 when no result came within 10 s. */
    private int init() throws InterruptedException {
        // -1 marks a timeout, since the result of await is not checked here and callers compare
        // the code instead.
        final int[] code = {-1};
        final CountDownLatch done = new CountDownLatch(1);
        SQInit.Init(app, "app1", (c, msg) -> {
            code[0] = c;
            done.countDown();
        });
        done.await(10, TimeUnit.SECONDS);
        return code[0];
    }

    @Test
    public void initLoadsTheImplementationAndAVideoAdWorksThroughIt() throws Exception {
        assertEquals(0, init());
        SDKConfig impl = (SDKConfig) SdkConfig.config;
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        SQVideo video = new SQVideo(activity, "v1", null);
        // The constructor already passes the ad id on to the implementation.
        assertEquals("v1", impl.adId);
        assertFalse(video.isVideoReady());
        // The video becomes ready after the fetch and stops being ready once it is played.
        video.fetcgedVideo();
        assertTrue(video.isVideoReady());
        video.playVideoAd(activity);
        assertFalse(video.isVideoReady());
        assertSame(activity, impl.activity);

        SQInit.applicationCreate(app);
        assertSame(app, impl.context);
        // destory must clear the static config.
        SQInit.destory();
        assertNull(SdkConfig.config);
    }

    @Test
    public void initFailsWithoutNetworkOrImplementation() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network Init must fail with 1, and it must report before returning, since
        // code is read here without waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        final int[] code = {-1};
        SQInit.Init(app, "app1", (c, msg) -> code[0] = c);
        assertEquals(1, code[0]);
        assertNull(SdkConfig.config);

        // The saved network is restored so the second half tests only the class that cannot be
        // loaded.
        shadowOf(cm).setActiveNetworkInfo(network);
        String name = SdkLoader.implClass;
        SdkLoader.implClass = "com.tormevex.sdk.impl.Missing";
        // try/finally puts the real class name back, because implClass is static and later tests
        // need it.
        try {
            assertEquals(1, init());
        } finally {
            SdkLoader.implClass = name;
        }
        assertNull(SdkConfig.config);
    }

    @Test
    public void wrappersAreNoOpsWithoutImplementation() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FrameLayout box = new FrameLayout(app);
        SQVideo video = new SQVideo(activity, "v", null);
        video.fetchedVideoOnLine();
        video.playVideoAd(activity);
        assertFalse(video.isVideoReady());
        SQFeedVideo feed = new SQFeedVideo(activity, "f", null, box);
        feed.loadAD();
        feed.playVideoAd();
        assertFalse(feed.isVideoReady());
        SQInterstitial inter = new SQInterstitial(activity, "i", "j", null);
        inter.loadInterstitialAd();
        assertFalse(inter.isInterstitialAdReady());
        SQInterstitialVideo iv = new SQInterstitialVideo(activity, "iv", null);
        iv.loadInterstitialVideoAdOnline();
        assertFalse(iv.isInterstitialVideoAdReady());
        new SQBanner(activity, "b", box, null).onDestory();
        // Without an implementation, the full-screen wrapper leaves the back key unhandled.
        assertFalse(new SQFullScreen(activity, box, "s", null, 1000).onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // None of the wrappers may have added a view to box.
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void wrappersForwardToTheImplementation() {
        SDKConfig impl = new SDKConfig();
        SdkConfig.config = impl;
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FrameLayout box = new FrameLayout(app);

        SQFeedVideo feed = new SQFeedVideo(activity, "f", null, box);
        feed.loadAD();
        assertTrue(feed.isVideoReady());
        feed.playVideoAd();
        assertFalse(feed.isVideoReady());
        // Playing the feed video adds its view to box, and onDestory removes it again.
        assertEquals(1, box.getChildCount());
        feed.onDestory();
        assertEquals(0, box.getChildCount());

        SQInterstitial inter = new SQInterstitial(activity, "i", "j", null);
        // The interstitial's second id is passed on separately, as adId2.
        assertEquals("j", impl.adId2);
        inter.loadInterstitialAd();
        assertTrue(inter.isInterstitialAdReady());
        inter.onPause();
        assertTrue(impl.paused);
        inter.showInterstitialAd(activity);
        assertFalse(inter.isInterstitialAdReady());

        SQInterstitialVideo iv = new SQInterstitialVideo(activity, "iv", null);
        iv.loadInterstitialVideoAd();
        assertTrue(iv.isInterstitialVideoAdReady());
        iv.onDestory();
        assertFalse(iv.isInterstitialVideoAdReady());

        SQBanner banner = new SQBanner(activity, "b", box, null);
        assertEquals("b", impl.adId);
        // A banner adds its view as soon as it is constructed, before any other call.
        assertEquals(1, box.getChildCount());
        banner.onDestory();
        assertEquals(0, box.getChildCount());

        SQFullScreen full = new SQFullScreen(activity, box, "s", null, 1000);
        assertEquals("s", impl.adId);
        assertEquals(1, box.getChildCount());
        full.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The back key reaches the implementation, which keeps its code.
        assertEquals(KeyEvent.KEYCODE_BACK, impl.keyCode);
    }
}
