/*
 * After each test, clears through reflection the static singletons, flags and timestamps that the
 * app and its libraries keep, and then the billing and Firebase test state. Subclasses inherit the
 * @After hook and need no setup of their own.
 */
package com.raltanor.flashlight.free.touch.light;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests. Robolectric runs every test in one process, so after each test the
 * process-wide state is emptied, and the next test's app starts as a fresh process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * JUnit runs this after every test method, failed ones included, so a failing test's state is
     * reset too.
     */
    @After
    public void freshProcess() {
        set("app.lighter.repository.LighterSelecterRepository", "instance", null);
        set("app.lighter.effects.AdController", "instance", null);
        set("app.lighter.effects.AppExecutors", "instance", null);
        set("app.lighter.effects.TaskRunner", "instance", null);
        set("app.ads.mediation.AppPreferences", "instance", null);
        set("com.raltanor.flashlight.free.touch.light.data.database.AppDatabase", "instance", null);
        set("com.google.firebase.remoteconfig.FirebaseRemoteConfig", "instance", null);
        set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        set("com.bumptech.glide.Glide", "glide", null);
        // The flags go back to false, the state the torch controller starts with, and the camera
        // to null, so the next test's first turnOn opens it again.
        for (String flag : new String[] {"lit", "keepOn", "vibrate", "alertShown"}) {
            set("app.dialog.FlashlightController", flag, false);
        }
        set("app.dialog.FlashlightController", "camera", null);
        for (String device : new String[] {"spinnerPlayer", "effectPlayer", "vibrator"}) {
            set("app.lighter.effects.LighterEffects", device, null);
        }
        set("app.lighter.effects.AppConstants", "flashOn", false);
        set("app.lighter.effects.AppConstants", "inForeground", false);
        set("app.lighter.effects.RemoteConfigManager", "isSingleAd", true);
        set("app.lighter.effects.RemoteConfigManager", "showTorchOnInterstitial", false);
        // These fields hold longs, so 0L is passed.
        for (String time : new String[] {"interstitialShowDuration", "lastShownAt", "lastCheckedAt",
                "interstitialShowDurationMm", "lastShownAtMm", "lastCheckedAtMm"}) {
            set("app.lighter.effects.RemoteConfigManager", time, 0L);
        }
        // These library hooks clear state kept outside the fields set above.
        BillingProcessor.clearOwnedProductsForTest();
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Static fields only: Field.set gets null as its target. setAccessible reaches private fields,
     * and a missing class or field becomes an AssertionError that fails the test.
     */
    static void set(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
