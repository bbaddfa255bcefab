/*
 * Robolectric checks that AActivity, VActivity, DService, VAdReceiver and SQFileProvider hand
 * their events to the implementation object in the static SdkConfig.config. Most tests fill that
 * field through SQInit.Init, as the app does. They then drive a component through its lifecycle
 * and read back what the SDKConfig recorded: activity, keyCode, paused, service, intent and
 * failure. tearDown clears the static after each test so no implementation leaks into the next.
 */
package com.tormevex.sdk.ex;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;

import com.tormevex.SdkConfig;
import com.tormevex.sdk.impl.SDKConfig;
import com.tormevex.sqsdk.SQInit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SdkConfig.config = null;
    }

    /** Loads the implementation as the app does, through SQInit.Init. */
    private SDKConfig load() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // The callback fires for any result code and the helper only waits for it; a failed load
        // shows up later when impl is used.
        SQInit.Init(app, "app1", (code, msg) -> done.countDown());
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return (SDKConfig) SdkConfig.config;
    }

    private static KeyEvent key(int action, int code) {
        return new KeyEvent(action, code);
    }

    @Test
    public void aActivityForwardsCreateKeysAndDestroy() throws Exception {
        ActivityController<AActivity> plain = Robolectric.buildActivity(AActivity.class).create();
        // With no implementation loaded, the activity handles the back key itself and returns
        // true.
        assertTrue(plain.get().onKeyDown(KeyEvent.KEYCODE_BACK, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        plain.destroy();

        SDKConfig impl = load();
        ActivityController<AActivity> c = Robolectric.buildActivity(AActivity.class).create();
        assertSame(c.get(), impl.activity);
        // Once loaded, the implementation receives the key and records its code, and onKeyDown
        // returns false.
        assertFalse(c.get().onKeyDown(KeyEvent.KEYCODE_BACK, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(KeyEvent.KEYCODE_BACK, impl.keyCode);
        c.destroy();
        // Destroying the activity must clear the implementation's reference to it.
        assertNull(impl.activity);
    }

    @Test
    public void vActivityForwardsItsLifecycleAndKeepsTheBackKey() throws Exception {
        SDKConfig impl = load();
        ActivityController<VActivity> c = Robolectric.buildActivity(VActivity.class).create().start().resume();
        VActivity a = c.get();
        assertSame(a, impl.activity);
        c.pause();
        // Pause and resume toggle the implementation's paused flag.
        assertTrue(impl.paused);
        c.resume();
        assertFalse(impl.paused);
        // The back key stops here: super never starts tracking it, so it cannot finish the activity.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        c.pause().stop().destroy();
        assertNull(impl.activity);
    }

    @Test
    public void aFailingVActivityCreateIsReportedAndFinishes() {
        // Set directly rather than loaded, so VActivity's create runs into this throwing override.
        // The test expects the exception to be stored in failure and the activity to finish rather
        // than crash.
        SDKConfig impl = new SDKConfig() {
            @Override
            public void VActivityOnCreate(Context context, Activity activity) {
                throw new IllegalStateException("no ad");
            }
        };
        SdkConfig.config = impl;
        VActivity a = Robolectric.buildActivity(VActivity.class).create().get();
        assertEquals("no ad", impl.failure.getMessage());
        assertTrue(a.isFinishing());
    }

    @Test
    public void dServiceAndVAdReceiverHandOnWhatTheyGet() throws Exception {
        SDKConfig impl = load();
        ServiceController<DService> s = Robolectric.buildService(DService.class).create();
        assertSame(s.get(), impl.service);
        Intent start = new Intent("start");
        s.get().onStartCommand(start, 0, 1);
        assertSame(start, impl.intent);
        // A null intent must leave the last delivered intent in place.
        s.get().onStartCommand(null, 0, 2);
        assertSame(start, impl.intent);

        Intent broadcast = new Intent("ad");
        // The receiver is called directly, with no registration, and must pass the broadcast on as
        // the same object.
        new VAdReceiver().onReceive(app, broadcast);
        assertSame(broadcast, impl.intent);
    }

    @Test
    public void sqFileProviderServesTheAppsFiles() throws Exception {
        // Resolves the provider declared in the manifest under this authority, with its meta-data,
        // so create gets the info the platform would give it.
        ProviderInfo info = app.getPackageManager().resolveContentProvider("com.tormevex.sdk.fileprovider", PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(SQFileProvider.class).create(info);
        File file = new File(app.getFilesDir(), "ads/a.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "ad".getBytes());

        // FileProvider maps only files under the roots named in the provider's paths meta-data, so
        // this call fails if filesDir/ads is not among them.
        Uri uri = FileProvider.getUriForFile(app, info.authority, file);
        assertEquals("content", uri.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // Reading back "ad" shows the content Uri opens the very file written above.
            assertEquals("ad", new String(in.readAllBytes()));
        }
    }
}
