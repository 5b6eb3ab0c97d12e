package com.raltanor.flashlight.free.touch.light;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.dialog.ViewIds;

public class FirstLaunchTest extends AppTest {

    @Test
    public void firstLaunchReachesHome() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raltanor.flashlight.free.touch.light.firebaseinitprovider");
        Activity first = Robolectric.buildActivity(FirstInstallActivity.class).setup().get();
        first.findViewById(ViewIds.start_button).performClick();
        Intent splashIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        Intent homeIntent = null;
        // the countdown starts once the splash view is laid out, and runs three seconds
        for (int i = 0; i < 100 && homeIntent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            homeIntent = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();
    }
}
