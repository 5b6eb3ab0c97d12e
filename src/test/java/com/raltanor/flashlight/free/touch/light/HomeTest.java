/*
 * Robolectric tests of the home screen. Each tile is checked for what it opens: another screen, a
 * share chooser holding the store link, a rate dialog, or, while unpaid, a billing toast. Other
 * tests cover the two-second guard between clicks, the exit dialog on back, and the "button" extra
 * that posts Reserved on EventBus. home() builds the screen and moves the clock on; tap() clicks,
 * records what started, then waits out the guard so the next tap in the same test counts.
 */
package com.raltanor.flashlight.free.touch.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.provider.FirebaseInitProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dialog.RateUsDialog;
import app.lighter.ui.state.Reserved;

public class HomeTest extends AppTest {

    /**
     * The share text must contain this link.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.raltanor.flashlight.free.touch.light";

    /**
     * A null intent makes Robolectric build the screen with its default intent; Firebase's
     * provider is started first, as Android would do.
     */
    private static HomeActivity home(Intent intent) {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raltanor.flashlight.free.touch.light.firebaseinitprovider");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // the device has been up for a while before the first tap
        idle(2000);
        return home;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a tile and returns what it started, then lets the click guard pass. */
    private static Intent tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // Two seconds pass after every tap, so the click guard lets the next tap through.
        idle(2000);
        return started;
    }

    @Test
    public void tilesDoTheirJobs() {
        HomeActivity home = home(null);
        assertEquals(TorchActivity.class.getName(), tap(home, R.id.torch_background_view).getComponent().getClassName());
        assertEquals(LighterSelecterActivity.class.getName(), tap(home, R.id.lighter_background_view).getComponent().getClassName());

        Intent chooser = tap(home, R.id.share_background_view);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_LINK));

        // The rate tile starts no activity; the first fragment is a RateUsDialog that is showing
        // and cannot be dismissed by cancelling.
        assertNull(tap(home, R.id.rate_background_view));
        DialogFragment rate = (DialogFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(rate instanceof RateUsDialog);
        assertTrue(rate.getDialog().isShowing());
        assertFalse(rate.isCancelable());

        // unpaid: the store never reports billing ready
        for (int id : new int[] {R.id.block_adds_background_view, R.id.pro_txt}) {
            // Resetting the record makes the latest toast belong to this tap.
            ShadowToast.reset();
            assertNull(tap(home, id));
            assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void clicksWithinTwoSecondsAreIgnored() {
        HomeActivity home = home(null);
        home.findViewById(R.id.torch_background_view).performClick();
        assertEquals(TorchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // 1999 ms after the first click, a second tap is dropped; one more millisecond reaches
        // 2000 and the same tap goes through.
        idle(1999);
        home.findViewById(R.id.lighter_background_view).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        idle(1);
        home.findViewById(R.id.lighter_background_view).performClick();
        assertEquals(LighterSelecterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosing() {
        HomeActivity home = home(null);
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        // "No" closes the dialog and keeps the screen; a second back press shows it again, and
        // "yes" closes it and finishes the screen.
        home.exitDialog.findViewById(R.id.no_text).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        home.exitDialog.findViewById(R.id.yes_text).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertTrue(home.isFinishing());
    }

    public static class ReservedSeen {
        final List<Reserved> events = new ArrayList<>();

        @Subscribe
        public void on(Reserved event) {
            events.add(event);
        }
    }

    @Test
    public void buttonYesPostsReserved() {
        ReservedSeen seen = new ReservedSeen();
        EventBus.getDefault().register(seen);
        // With "no" in the extra nothing is posted; with "yes" exactly one Reserved arrives.
        home(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("button", "no"));
        assertEquals(0, seen.events.size());
        home(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("button", "yes"));
        assertEquals(1, seen.events.size());
    }
}
