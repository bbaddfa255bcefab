/*
 * Robolectric tests of the Hytech adapter, driven the way a mediation host drives it. Parameters
 * go into the shared TGSDKAD.SGPROMO map, then preload, couldShow and show are called, and every
 * listener callback is recorded as a string in events. The assertions fix the adapter's contract:
 * an app id is required, and a banner config is neither loaded nor shown. Showing without a ready
 * ad reports "not ready", and closing a rewarded ad refetches before the close is reported. A
 * failed fetch keeps nothing, so a later preload can succeed.
 */
package com.ixderia.sgsdk.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hytt.hyadxopensdk.HyAdXOpenSdk;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The test plays the mediation host: it sets the promo parameters, loads and shows through the adapter. */
@RunWith(RobolectricTestRunner.class)
public class TGSDKADHytechTest {
    /**
     * Callbacks in arrival order. Tests clear it before each step they check, so an assertion sees
     * only that step.
     */
    private final List<String> events = new ArrayList<>();
    private final TGSDKAD tgsdkad = new TGSDKAD();
    private final TGSDKADHytech adapter = new TGSDKADHytech();
    private Activity activity;

    /**
     * Successful loads are reported here, apart from the ad and monitor listeners set in setUp.
     */
    private final ITGPreloadListener preloadListener = name -> events.add("loaded " + name);

    @Before
    public void setUp() {
        // Host parameters and the SDK singleton outlive a test: start each one empty.
        TGSDKAD.SGPROMO.clear();
        HyAdXOpenSdk.getInstance().init(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Show, click and close entries carry the scene and the network name, and the close entry
        // ends with the award flag.
        adapter.setADListener(new ITGADListener() {
            @Override
            public void onShowSuccess(String scene, String name) {
                events.add("shown " + scene + " " + name);
            }

            @Override
            public void onADClick(String scene, String name) {
                events.add("click " + scene + " " + name);
            }

            @Override
            public void onADClose(String scene, String name, boolean award) {
                events.add("close " + scene + " " + name + " " + award);
            }

            @Override
            public void onShowFailed(String scene, String name, String error) {
                events.add("showFailed " + scene + " " + name + " " + error);
            }
        });
        // Fetch failures and completions reach the monitor listener rather than the ad listener.
        adapter.setADMonitorListener(new ITGADMonitorListener() {
            @Override
            public void onADFetchFailed(String name, String error) {
                events.add("fetchFailed " + name);
            }

            @Override
            public void onADComplete(String scene, String name) {
                events.add("complete " + scene + " " + name);
            }
        });
    }

    /**
     * Every config uses scene "s1", which then appears in the show, complete and close entries.
     */
    private static TGSDKADConfig config(TGAdType type) {
        TGSDKADConfig config = new TGSDKADConfig();
        config.type = type;
        config.scene = "s1";
        return config;
    }

    @Test
    public void checkParamsNeedsAppId() {
        // SGPROMO was cleared in setUp, so there is no app id yet. The app id alone is enough for
        // the check to pass.
        assertFalse(adapter.checkParams(tgsdkad));
        TGSDKAD.SGPROMO.put("HyTechAppId", "app1");
        assertTrue(adapter.checkParams(tgsdkad));
    }

    @Test
    public void rewardedAdLoadsShowsClosesAndRefetches() {
        TGSDKAD.SGPROMO.put("HyTechAppId", "app1");
        TGSDKAD.SGPROMO.put("HyTechRewardedVideoSlotId", "slot1");
        TGSDKADConfig award = config(TGAdType.TGAdType3rdAward);
        // The load is reported before preload returns, so the event can be asserted right away.
        adapter.preload(activity, tgsdkad, award, preloadListener);
        assertEquals(Arrays.asList("loaded hytech"), events);

        // Another ad type is neither loaded nor shown, and leaves the rewarded ad alone.
        TGSDKADConfig banner = config(TGAdType.TGAdType3rdBanner);
        events.clear();
        adapter.preload(activity, tgsdkad, banner, preloadListener);
        assertFalse(adapter.couldShow(banner));
        adapter.show(activity, tgsdkad, banner);
        assertEquals(Arrays.asList("showFailed s1 hytech not ready"), events);

        // Two rounds prove that the refetch started by close leaves a ready ad for the following
        // show.
        for (int round = 0; round < 2; round++) {
            assertTrue(adapter.couldShow(award));
            events.clear();
            adapter.show(activity, tgsdkad, award);
            // Close drops the shown ad and fetches the next before reporting.
            assertEquals(Arrays.asList("shown s1 hytech", "complete s1 hytech", "loaded hytech",
                    "close s1 hytech true"), events);
        }
    }

    @Test
    public void showNotReadyAndAFailedFetchIsRetried() {
        TGSDKADConfig award = config(TGAdType.TGAdType3rdAward);
        // Nothing was preloaded, so show reports the failure through onShowFailed instead of
        // throwing.
        adapter.show(activity, tgsdkad, award);
        assertEquals(Arrays.asList("showFailed s1 hytech not ready"), events);

        // No app id: the SDK is never initialised, so the load fails.
        TGSDKAD.SGPROMO.put("HyTechRewardedVideoSlotId", "slot1");
        events.clear();
        adapter.preload(activity, tgsdkad, award, preloadListener);
        // Only the monitor listener hears of the failure; the preload listener records nothing.
        assertEquals(Arrays.asList("fetchFailed hytech"), events);
        assertFalse(adapter.couldShow(award));

        // The failed ad is not kept: once the app id is set, the next preload loads.
        TGSDKAD.SGPROMO.put("HyTechAppId", "app1");
        events.clear();
        adapter.preload(activity, tgsdkad, award, preloadListener);
        assertEquals(Arrays.asList("loaded hytech"), events);
        assertTrue(adapter.couldShow(award));
    }
}
