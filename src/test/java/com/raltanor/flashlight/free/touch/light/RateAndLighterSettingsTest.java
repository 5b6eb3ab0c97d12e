/*
 * Drives the lighter settings screen under Robolectric. Each test first calls open(), which builds
 * the activity and lets the main looper run three seconds of virtual time. The rate test reopens
 * the dialog once per smiley, checks the button label, presses it, and pops the intent it started:
 * none, a mailto send, or a store view carrying the app id. The switch test flips each lighter
 * switch and reads the flag back from "Flashlight_Pref". It then builds a fresh activity to check
 * that the switches are drawn from what was stored.
 */
package com.raltanor.flashlight.free.touch.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.dialog.RateUsDialog;
import app.dialog.ViewIds;

/** The lighter settings screen and the rate dialog it opens. */
public class RateAndLighterSettingsTest extends AppTest {

    /**
     * Replaced on each call to open(); every helper reads it, so open() must run first.
     */
    private LighterSettingsActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(LighterSettingsActivity.class).setup().get();
        // a device has been up far longer than the screen's two-second click guard
        idle();
    }

    /**
     * Runs the main-looper tasks due within three seconds of virtual time, so dialog show and
     * dismiss transactions settle and clock-based guards lapse.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * The idle lets the dialog's fragment transaction run; the assert fails the test if the dialog
     * the activity reports was never attached.
     */
    private RateUsDialog openRateUs() {
        activity.findViewById(ViewIds.rate_us).performClick();
        idle();
        RateUsDialog dialog = (RateUsDialog) activity.getRateUsDialog();
        assertTrue(dialog.isAdded());
        return dialog;
    }

    /**
     * smiley is a child index in the smiley row, 0 to 4 in these tests; the label is checked
     * before the press, because the press dismisses the dialog.
     */
    private static void pressAfterSmiley(RateUsDialog dialog, int smiley, String label) {
        ((ViewGroup) dialog.smilly_seekbar).getChildAt(smiley).performClick();
        assertEquals(label, dialog.rate_us.getText().toString());
        dialog.rate_us.performClick();
        idle();
    }

    @Test
    public void eachSmileySetsTheButtonAndItsAnswer() {
        open();
        RateUsDialog dialog = openRateUs();
        pressAfterSmiley(dialog, 0, "Not Now");
        assertFalse(dialog.isAdded());
        // getNextStartedActivity pops the queue of started intents, so null means "Not Now"
        // started nothing, and each later press pops just its own intent.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Smileys 1 and 2 both give "Feedback", which sends an ACTION_SENDTO intent with a mailto
        // URI.
        for (int smiley : new int[] {1, 2}) {
            dialog = openRateUs();
            pressAfterSmiley(dialog, smiley, "Feedback");
            assertFalse(dialog.isAdded());
            Intent mail = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto", mail.getData().getScheme());
        }

        // Smileys 3 and 4 both give "Rate Us", a view intent whose id query parameter is the
        // package name.
        for (int smiley : new int[] {3, 4}) {
            dialog = openRateUs();
            pressAfterSmiley(dialog, smiley, "Rate Us");
            assertFalse(dialog.isAdded());
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("com.raltanor.flashlight.free.touch.light", store.getData().getQueryParameter("id"));
        }

        dialog = openRateUs();
        // The cross closes the dialog without giving any answer.
        dialog.cross_rate_us.performClick();
        idle();
        assertFalse(dialog.isAdded());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lighterSwitchesAreStoredForTheLighterScreen() {
        open();
        // The preferences file the screens share; each getBoolean default is the opposite of the
        // expected value, so a missing key fails the check.
        SharedPreferences prefs = activity.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);
        int[] ids = {ViewIds.stayon_switch_lighter_settings, ViewIds.vibration_switch_lighter_settings,
                ViewIds.sound_switch_lighter_settings};
        // the names OnSensorLightActivity reads them by
        String[] keys = {"stayon_switch_lighter_settings", "vibration_switch_lighter_settings",
                "sound_switch_lighter_settings"};
        for (int i = 0; i < ids.length; i++) {
            SwitchCompat s = activity.findViewById(ids[i]);
            // the first launch turned them all on
            assertTrue(keys[i], s.isChecked());
            // The flag is written on the click itself, with no OK step.
            s.performClick();
            assertFalse(keys[i], prefs.getBoolean(keys[i], true));
        }
        ((SwitchCompat) activity.findViewById(ids[1])).performClick();
        assertTrue(prefs.getBoolean(keys[1], false));

        // A new activity, so the switches now come from the stored flags.
        open();
        boolean[] shown = {false, true, false};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(keys[i], shown[i], ((SwitchCompat) activity.findViewById(ids[i])).isChecked());
        }

        // unpaid: the pro text starts no purchase
        activity.findViewById(ViewIds.pro_txt_for_lighter).performClick();
        // Without a billing connection the click only shows a toast and starts no activity.
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
