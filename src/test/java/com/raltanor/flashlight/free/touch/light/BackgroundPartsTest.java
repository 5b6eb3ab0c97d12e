/*
 * Robolectric tests of the app's non-screen parts: the remote-config values cached in the
 * "Flashlight_Pref" preferences, the two interstitial time gates that read those values, the
 * connectivity receiver that posts ToggleState on EventBus, and the torch camera when the process
 * goes to the background. The tests share the application, its preferences and the list that the
 * subscriber method fills. Time is Robolectric's clock, moved forward by ShadowSystemClock or by
 * idling the main looper. Because that clock and the looper are simulated, the order of clicks,
 * lifecycle calls and idles in each test decides what the code sees.
 */
package com.raltanor.flashlight.free.touch.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.firebase.provider.FirebaseInitProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import app.dialog.ConnectivityReceiver;
import app.dialog.FlashlightController;
import app.dialog.ViewIds;
import app.lighter.effects.AppConstants;
import app.lighter.effects.RemoteConfigManager;
import app.lighter.ui.state.ToggleState;

/**
 * The parts behind the screens. The remote-config classes are instrumented so that their
 * System.currentTimeMillis() reads Robolectric's clock.
 */
@Config(instrumentedPackages = {"app.lighter.effects"})
public class BackgroundPartsTest extends AppTest {

    // The application Robolectric built for this test; prefs is the file the app's code reads and
    // writes, so the tests can seed it and inspect it.
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("Flashlight_Pref", 0);
    // Collects each enabled flag the subscriber receives, in posting order; only the connectivity
    // test registers this instance, so the list stays empty in the other tests.
    final List<Boolean> posted = new ArrayList<>();

    @Test
    public void remoteConfigStoredAfterFetchAndReadOnNextStart() {
        // the app's start asked for a fetch; once it completes (it fails here: no server) the
        // values read, the XML defaults, are stored
        assertEquals(0L, prefs.getLong("new_interstitial_show_duration", 0L));
        // Idling runs the fetch's completion callback on the main thread, and that callback writes
        // the values checked below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30L, prefs.getLong("new_interstitial_show_duration", 0L));
        assertEquals(30L, prefs.getLong("new_interstitial_show_duration_mm", 0L));
        assertTrue(prefs.getBoolean("is_single_ad", false));
        assertFalse(prefs.getBoolean("is_show_torch_on_inter", true));

        // the next start reads what an earlier fetch stored before its own fetch completes
        prefs.edit().putLong("new_interstitial_show_duration", 5L).putLong("new_interstitial_show_duration_mm", 7L)
                .putBoolean("is_single_ad", false).putBoolean("is_show_torch_on_inter", true).commit();
        // The assertions that follow show that constructing a manager loads the stored values into
        // the companion's static fields, even before any fetch of its own completes.
        new RemoteConfigManager(app);
        assertEquals(5L, RemoteConfigManager.interstitialShowDuration);
        assertEquals(7L, RemoteConfigManager.interstitialShowDurationMm);
        assertFalse(RemoteConfigManager.Companion.isSingleAd());
        assertTrue(RemoteConfigManager.Companion.getShowTorchOnInterstitial());
    }

    @Test
    public void interstitialGateWaitsTheStoredDuration() {
        // With a 20 s duration, the first call passes, a call 19 s later fails, and a call at 20 s
        // passes. A passing call starts a new wait, so the call right after it fails. The Mm gate,
        // at 40 s, first passes at t = 20; at t = 59 the plain gate passes (39 ≥ 20) while Mm
        // fails (39 < 40); at t = 60 Mm passes.
        prefs.edit().putLong("new_interstitial_show_duration", 20L).putLong("new_interstitial_show_duration_mm", 40L).commit();
        new RemoteConfigManager(app);
        RemoteConfigManager.Companion gate = RemoteConfigManager.Companion;
        assertTrue(gate.canShowInterstitial());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(19));
        assertFalse(gate.canShowInterstitial());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(gate.canShowInterstitial());
        assertFalse(gate.canShowInterstitial());
        // the Mm twin keeps its own times and duration
        assertTrue(gate.canShowInterstitialMm());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(39));
        assertTrue(gate.canShowInterstitial());
        assertFalse(gate.canShowInterstitialMm());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(gate.canShowInterstitialMm());
    }

    @Test
    public void connectivityPostedOnlyWhenItChanges() {
        // Registers this test object so that onToggle collects every ToggleState posted while the
        // test runs.
        EventBus.getDefault().register(this);
        app.registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // Keeps the active network Robolectric starts with, so it can be put back later to produce
        // an "online again" change.
        NetworkInfo wifi = manager.getActiveNetworkInfo();
        broadcast();
        // The first broadcast finds the same network as before, and the receiver posts nothing.
        assertEquals(List.of(), posted);
        shadowOf(manager).setActiveNetworkInfo(null);
        broadcast();
        // A second broadcast with the network still gone adds no second false: only a change in
        // state is posted.
        broadcast();
        assertEquals(List.of(false), posted);
        shadowOf(manager).setActiveNetworkInfo(wifi);
        broadcast();
        assertEquals(List.of(false, true), posted);
    }

    // EventBus calls this for each ToggleState posted; by default it runs on the posting thread,
    // here the main looper.
    @Subscribe
    public void onToggle(ToggleState state) {
        posted.add(state.enabled);
    }

    // Sends the broadcast, then runs the main looper so the registered receiver has handled it
    // before the caller asserts.
    void broadcast() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraKeptInBackgroundOnlyWhileLit() throws Exception {
        // the host's part: Android starts the manifest's providers, the process lifecycle's among them
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raltanor.flashlight.free.touch.light.firebaseinitprovider");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.raltanor.flashlight.free.touch.light.lifecycle-process");
        // The flash feature is declared before the torch screen is built; the assertion after
        // setup shows a camera is then held in the controller's static field.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ActivityController<TorchActivity> torch = Robolectric.buildActivity(TorchActivity.class).setup();
        Camera first = camera();
        assertNotNull(first);
        assertTrue(AppConstants.Companion.isInForeground());

        // With the torch left off, going to the background releases the camera and clears the
        // field.
        background(torch);
        assertNull(camera());
        assertTrue(shadowOf(first).isReleased());
        assertFalse(AppConstants.Companion.isInForeground());

        // Coming back to the foreground opens a new camera, which the test keeps to compare
        // against later.
        torch.restart().resume();
        Camera second = camera();
        assertNotNull(second);
        assertTrue(AppConstants.Companion.isInForeground());
        // Tapping power lights the torch, so the next trip to the background keeps the same camera
        // open and unreleased.
        torch.get().findViewById(ViewIds.light_power_button).performClick();
        background(torch);
        assertSame(second, camera());
        assertFalse(shadowOf(second).isReleased());
        assertTrue(FlashlightController.Companion.isTorchOn());
        assertFalse(AppConstants.Companion.isInForeground());
        torch.destroy();
    }

    // Pauses and stops the screen, then idles one second, which covers the process lifecycle's 700
    // ms delay before it reports the background.
    void background(ActivityController<?> screen) {
        screen.pause().stop();
        // the process lifecycle reports the stop 700 ms after the last screen stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Reads FlashlightController's static "camera" field by reflection; get(null) works only
    // because the field is static. A renamed field makes getDeclaredField throw.
    static Camera camera() throws ReflectiveOperationException {
        Field field = FlashlightController.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(null);
    }
}
