/*
 * Robolectric tests of the first-run path. The start button on FirstInstallActivity stores
 * isFirstInstall and hands over to SplashActivity, whose three-second countdown opens
 * HomeActivity; a back press cancels that countdown. Other tests cover the privacy link, a later
 * launch that skips straight to the splash, and the application seeding its default switches and
 * lighter rows only once. Robolectric does not start recorded intents by itself, so each next
 * screen is built by hand from the intent its predecessor recorded.
 */
package com.raltanor.flashlight.free.touch.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import app.ads.mediation.AppPreferences;
import app.dialog.ViewIds;
import app.lighter.database.entity.LighterSelecter;
import app.lighter.effects.AppExecutors;
import app.lighter.effects.LighterImageSaver;
import com.raltanor.flashlight.free.touch.light.data.database.AppDatabase;

public class FirstLaunchTest extends AppTest {

    @Test
    public void firstLaunchReachesHome() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raltanor.flashlight.free.touch.light.firebaseinitprovider");
        Activity first = Robolectric.buildActivity(FirstInstallActivity.class).setup().get();
        first.findViewById(ViewIds.start_button).performClick();
        // The flag is stored as true once the start button is pressed, and the assertions after it
        // show the screen finishing and forwarding to the splash.
        assertTrue(AppPreferences.getInstance(first).preferences.getBoolean("isFirstInstall", false));
        assertTrue(first.isFinishing());
        Intent splashIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        // the host draws frames without spending the clock (Robolectric's default spends 15 ms a frame)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        float startX = splash.findViewById(ViewIds.splash_view).getX();
        // Polls in 100 ms steps for at most ten seconds. waited grows after each check, so an
        // intent started during the step from 2900 to 3000 ms ends the loop at waited = 3000, and
        // the check below allows up to 500 ms beyond the three seconds.
        Intent homeIntent = null;
        int waited = 0;
        // the countdown starts once the splash view is laid out, and runs three seconds
        for (; waited < 10000 && homeIntent == null; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            homeIntent = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue("home after " + waited + " ms", waited >= 3000 && waited <= 3500);
        // The splash view has moved to the right by the time home opens, which shows it was
        // animated during the countdown.
        assertTrue(splash.findViewById(ViewIds.splash_view).getX() > startX);
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        // HomeActivity must also come up from that intent without throwing.
        Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();
    }

    @Test
    public void backOnTheSplashCancelsItsCountdown() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raltanor.flashlight.free.touch.light.firebaseinitprovider");
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // One second into the three-second countdown, so the countdown is still pending when back
        // is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Five further seconds pass well beyond the end of the countdown, yet nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void privacyLineOpensBrowser() {
        Activity first = Robolectric.buildActivity(FirstInstallActivity.class).setup().get();
        TextView privacy = first.findViewById(ViewIds.privacy_dec);
        Spanned text = (Spanned) privacy.getText();
        // Takes the first underline span on the text; the assertion after it shows that the span
        // covers exactly "Privacy Policy".
        UnderlineSpan underline = text.getSpans(0, text.length(), UnderlineSpan.class)[0];
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(underline), text.getSpanEnd(underline)).toString());
        privacy.performClick();
        Intent browser = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // A scheme starting with "http" accepts both http and https links.
        assertTrue(browser.getData().getScheme().startsWith("http"));
        assertFalse(first.isFinishing());
    }

    @Test
    public void secondLaunchGoesStraightToSplash() {
        // The flag is set before the screen is built, so the screen forwards to the splash at once
        // and finishes without any click.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirstInstall", true);
        Activity first = Robolectric.buildActivity(FirstInstallActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    @Test
    public void defaultsAreSeededOnlyOnce() throws Exception {
        // Robolectric ran the application's onCreate before this test, so the seeding being
        // checked has already happened.
        ForegroundBackgroundApp app = (ForegroundBackgroundApp) RuntimeEnvironment.getApplication();
        List<String> expected = new ArrayList<>();
        for (LighterSelecter lighter : LighterImageSaver.companion.getRemoteLighterOptions()) {
            expected.add(lighter.top);
        }
        assertEquals(6, expected.size());
        assertEquals(expected, storedTops(app));
        SharedPreferences prefs = app.getSharedPreferences("Flashlight_Pref", 0);
        // getBoolean's default is opposite to the expected value, so each check passes only if the
        // value was really stored, false for this key and true for the keys below.
        assertFalse(prefs.getBoolean("automatic_switch", true));
        for (String on : new String[] {"stayon_switch", "vibration_switch", "sound_switch", "shake_switch",
                "notification_switch", "stayon_switch_lighter_settings", "vibration_switch_lighter_settings",
                "sound_switch_lighter_settings"}) {
            assertTrue(on, prefs.getBoolean(on, false));
        }
        // the user turns a switch off; the next start of the process keeps it and adds no rows
        prefs.edit().putBoolean("sound_switch", false).commit();
        // Running onCreate again acts like the next start of the process; the switch the user
        // turned off stays off and the row list is unchanged.
        app.onCreate();
        assertFalse(prefs.getBoolean("sound_switch", true));
        assertEquals(expected, storedTops(app));
    }

    /** The lighter rows' tops, read on the disk thread after the writes queued there. */
    private static List<String> storedTops(ForegroundBackgroundApp app) throws Exception {
        // The cast shows diskIO is an ExecutorService; submitting the query there and calling
        // get() blocks the test until it has run after the earlier tasks, in the executor's order.
        // Rows come back in localId order.
        return ((ExecutorService) AppExecutors.Companion.getInstance().diskIO).submit(() -> {
            List<String> tops = new ArrayList<>();
            try (Cursor cursor = AppDatabase.companion.getInstance(app).query("SELECT lighterSelecterTop FROM LighterSelecter ORDER BY localId", null)) {
                while (cursor.moveToNext()) {
                    tops.add(cursor.getString(0));
                }
            }
            return tops;
        }).get();
    }
}
