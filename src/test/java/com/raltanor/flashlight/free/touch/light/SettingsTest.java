/*
 * Exercises the torch settings screen. Its switches store their flag on each click, while the
 * timer dialog and the battery warning dialog store values and update their rows only when OK is
 * pressed. The helpers work on one activity at a time, kept in a field: open() builds and idles
 * it, click() idles three seconds after each press so that dialogs can attach, and tap() sends a
 * raw down/up pair so that seek bars and the slider layout receive real touches rather than a
 * click. One test recreates the screen and checks that both open dialogs come back through the
 * fragment manager.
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.dialog.PowerControlDialog;
import app.dialog.TimerDialogFragment;
import app.dialog.ViewIds;

/** The torch settings screen: its switches, the auto-off timer and the low battery warning. */
public class SettingsTest extends AppTest {

    /**
     * Set by open() or by the recreate test; every other helper reads it.
     */
    private SettingsActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // a device has been up far longer than the screen's two-second click guard
        idle(Duration.ofSeconds(3));
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * Fetched on each call, so it follows whichever activity was built last.
     */
    private SharedPreferences prefs() {
        return activity.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Three seconds of idling after each press let a dialog's show transaction run before the test
     * reads the dialog.
     */
    private void click(View v) {
        v.performClick();
        idle(Duration.ofSeconds(3));
    }

    /**
     * Clicks the timer row and returns the dialog the activity currently holds as its timer
     * dialog.
     */
    private TimerDialogFragment openTimer() {
        click(activity.findViewById(ViewIds.off_with_time));
        return (TimerDialogFragment) activity.getTimerDialog();
    }

    /** A finger put down at x on the view, at height y, moved nowhere and lifted. */
    private static void tap(View v, float x, float y) {
        // Both events share one down time, and the up comes 50 ms later at the same point with
        // meta state 0, so no movement is seen between them.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void timerSetThroughTheDialogShowsInTheRow() {
        open();
        assertEquals("Off", text(ViewIds.off_with_time_selector));
        TimerDialogFragment dialog = openTimer();
        assertTrue(dialog.isAdded());
        dialog.timerSwitch.performClick();
        SeekBar bar = dialog.seekBar;
        // The middle of the bar; the stored progress of 50 checked below shows the tap landed on
        // the 10 min tick.
        tap(bar, bar.getWidth() / 2f, bar.getHeight() / 2f);
        dialog.okButton.performClick();
        // One second lets the dismiss transaction run.
        idle(Duration.ofSeconds(1));

        assertFalse(dialog.isAdded());
        assertEquals("On", text(ViewIds.off_with_time_selector));
        assertEquals("Flashlight will be turn off after 10 min", text(ViewIds.off_with_time_dec));
        assertTrue(prefs().getBoolean("timer_switch", false));
        assertEquals("10 min", prefs().getString("rb_selected", null));
        // Progress is stored as a float, and a delta of 0 demands exactly 50.
        assertEquals(50f, prefs().getFloat("rb_selected_progress", -1f), 0f);
    }

    @Test
    public void switchesAreStoredAsTheyChangeAndShownOnReturn() {
        open();
        int[] ids = {ViewIds.automatic_switch, ViewIds.stayon_switch, ViewIds.shake_switch,
                ViewIds.notification_switch, ViewIds.vibration_switch, ViewIds.sound_switch};
        String[] keys = {"automatic_switch", "stayon_switch", "shake_switch",
                "notification_switch", "vibration_switch", "sound_switch"};
        // Records what each switch shows after its click, for the check after reopening.
        boolean[] now = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            SwitchCompat s = activity.findViewById(ids[i]);
            // the first launch turned all on but the automatic one
            assertEquals(keys[i], i != 0, s.isChecked());
            click(s);
            now[i] = s.isChecked();
            // The default passed is the opposite of the shown state, so only a stored key can make
            // this pass.
            assertEquals(keys[i], now[i], prefs().getBoolean(keys[i], !now[i]));
        }
        // the notification switch turned off stops the notification service
        List<Intent> started = shadowOf(activity).getAllStartedServices();
        assertEquals("test.action.stop", started.get(started.size() - 1).getAction());

        // A second activity, which must read back the stored flags.
        open();
        for (int i = 0; i < ids.length; i++) {
            assertEquals(keys[i], now[i], ((SwitchCompat) activity.findViewById(ids[i])).isChecked());
        }
    }

    @Test
    public void timerSliderFollowsItsSwitchSnapsToTicksAndWaitsForOk() {
        open();
        TimerDialogFragment dialog = openTimer();
        // Touches go to the slider layout, not to the bar itself; with the switch off, a tap at
        // 90% of the width must leave the progress at 0.
        View layout = dialog.sliderLayout;
        // the switch is off: the bar is locked and the layout ignores touches
        assertFalse(dialog.seekBar.isEnabled());
        tap(layout, layout.getWidth() * 0.9f, 1);
        assertEquals(0, dialog.seekBar.getProgress());

        dialog.timerSwitch.performClick();
        assertTrue(dialog.seekBar.isEnabled());
        // a touch on the layout's label row lets go onto the tick nearest the finger
        float w = layout.getWidth();
        // Tap positions as fractions of the width, each with its expected tick and label; ticks
        // sit at 0, 25, 50, 75 and 100, so a tap at 0.3 falls nearest 25 and a tap at 0.45 nearest
        // 50.
        float[] at = {0.05f, 0.2f, 0.3f, 0.45f, 0.6f, 0.8f, 0.95f};
        int[] tick = {0, 25, 25, 50, 50, 75, 100};
        String[] label = {"1 min", "5 min", "5 min", "10 min", "10 min", "30 min", "1 hour"};
        for (int i = 0; i < at.length; i++) {
            tap(layout, w * at[i], 1);
            assertEquals("at " + at[i], tick[i], dialog.seekBar.getProgress());
            assertEquals("at " + at[i], label[i], dialog.selectedOption);
            assertEquals("Flashlight will be turn off " + label[i] + ".", dialog.descText.getText().toString());
        }

        // nothing is stored, nor shown in the row, before OK
        assertFalse(prefs().contains("timer_switch"));
        assertFalse(prefs().contains("rb_selected"));
        assertEquals("Off", text(ViewIds.off_with_time_selector));
        // "Never" is what the row shows while no time has been chosen.
        assertEquals("Flashlight will be turn off after Never", text(ViewIds.off_with_time_dec));
        // OK stores the last tap, at 0.95, which is the one hour tick.
        dialog.okButton.performClick();
        assertEquals("1 hour", prefs().getString("rb_selected", null));

        // turned off again: the row says Off, the chosen time is kept for next time
        dialog = openTimer();
        // The reopened dialog restores the stored progress of 100.
        assertEquals(100, dialog.seekBar.getProgress());
        dialog.timerSwitch.performClick();
        assertFalse(dialog.seekBar.isEnabled());
        dialog.okButton.performClick();
        assertFalse(prefs().getBoolean("timer_switch", true));
        assertEquals("Off", text(ViewIds.off_with_time_selector));
    }

    @Test
    public void openDialogsComeBackWhenTheScreenIsRecreated() {
        // The controller is kept, unlike in open(), so the activity can be recreated.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = screen.get();
        idle(Duration.ofSeconds(3));
        openTimer();
        click(activity.findViewById(ViewIds.power));
        // recreate() destroys and rebuilds the activity, and screen.get() then returns the new
        // instance.
        screen.recreate();
        idle(Duration.ofSeconds(1));
        List<Fragment> shown = screen.get().getSupportFragmentManager().getFragments();
        // Exactly two fragments, in the order they were opened: the timer dialog first, then the
        // power dialog.
        assertEquals(2, shown.size());
        assertTrue(shown.get(0) instanceof TimerDialogFragment && shown.get(0).isAdded());
        assertTrue(shown.get(1) instanceof PowerControlDialog && shown.get(1).isAdded());
    }

    @Test
    public void batteryWarningDialogSetsTheThreshold() {
        open();
        assertEquals("Off", text(ViewIds.power_threshold));
        click(activity.findViewById(ViewIds.power));
        PowerControlDialog dialog = (PowerControlDialog) activity.getPowerDialog();
        // The bar and the percentage text both start disabled, because the warning is off.
        SeekBar bar = dialog.percentage_seekbar;
        assertFalse(bar.isEnabled());
        assertFalse(dialog.percentage_txt.isEnabled());

        dialog.power_switch.performClick();
        assertTrue(bar.isEnabled());
        assertTrue(dialog.percentage_txt.isEnabled());
        // The exact progress depends on the bar's width, so it is captured and reused; the test
        // only requires it to be above 0.
        tap(bar, bar.getWidth() / 2f, bar.getHeight() / 2f);
        int threshold = bar.getProgress();
        assertTrue(threshold > 0);
        assertEquals(threshold + "%", dialog.percentage_txt.getText().toString());
        // The dialog's line ends with a period, while the row's text checked after OK does not.
        assertEquals("Low battery warning below " + threshold + "%.", dialog.power_per_dec.getText().toString());
        // nothing is stored before OK
        assertFalse(prefs().contains("power_switch"));
        assertEquals("Off", text(ViewIds.power_threshold));

        dialog.ok_btn.performClick();
        idle(Duration.ofSeconds(1));
        assertFalse(dialog.isAdded());
        assertTrue(prefs().getBoolean("power_switch", false));
        // The threshold is stored as an int under "percentage_seekbar", next to the "power_switch"
        // flag.
        assertEquals(threshold, prefs().getInt("percentage_seekbar", -1));
        assertEquals(threshold + "%", text(ViewIds.power_threshold));
        assertEquals("Low battery warning below " + threshold + "%", text(ViewIds.power_dec));

        // The test keeps using the first dialog reference, whose bar shows the stored threshold
        // again.
        click(activity.findViewById(ViewIds.power));
        assertEquals(threshold, dialog.percentage_seekbar.getProgress());
        dialog.power_switch.performClick();
        dialog.ok_btn.performClick();
        assertEquals("Off", text(ViewIds.power_threshold));
        // Turning the warning off keeps the stored threshold.
        assertEquals(threshold, prefs().getInt("percentage_seekbar", -1));
    }

    @Test
    public void proShareAndPrivacyRows() {
        open();
        click(activity.findViewById(ViewIds.pro_txt_for_lighter));
        // the store is never reached: unpaid, and no purchase is started
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity.findViewById(ViewIds.privacy_policy_torch));
        // Privacy and share each start one activity, popped in turn; share is a chooser that wraps
        // a send intent whose text holds the package name.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        click(activity.findViewById(ViewIds.share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.raltanor.flashlight.free.touch.light"));
    }
}
