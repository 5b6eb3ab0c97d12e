/*
 * Robolectric tests that drive OnSensorLightActivity the way a user would, with simulated touches,
 * accelerometer events and steps of the main looper clock. They check the lid's rotation and
 * snapping, the flame, the torch, the sound players, the tutorial's saved progress and the
 * lifecycle. device() prepares a media player, a camera flash and an accelerometer before each
 * test, and start() launches the screen with the intent extras of a chosen lighter. dragLid,
 * strike and light build gestures from touch(), and the torch is read by reflection from
 * FlashlightController's static camera. The preferences file outlives each start() within a test,
 * and the tutorial test relies on that.
 */
package com.raltanor.flashlight.free.touch.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import app.dialog.FlashlightController;
import app.dialog.ViewIds;
import app.lighter.database.entity.LighterSelecter;
import app.lighter.effects.LighterEffects;
import app.lighter.effects.LighterImageSaver;

/**
 * The lighter screen. The activity's class is instrumented so that its System.currentTimeMillis()
 * (the shake rate limit) follows the looper clock.
 */
@Config(instrumentedPackages = "com.raltanor.flashlight.free.touch.light.OnSensorLightActivity")
public class LighterTest extends AppTest {

    /**
     * The Robolectric application, set in device() and used for intents, system services and
     * preferences.
     */
    Context app;
    SensorManager sensors;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        // Any data source the activity sets gets a 100 ms duration and no preparation delay, so
        // the effect sounds can be prepared and played under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The device declares a camera flash, which the torch assertions depend on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registers an accelerometer so that shake() finds a default sensor to address its events
        // to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /** Starts the lighter for a list position with the extras LighterSelecterActivity gives. */
    ActivityController<OnSensorLightActivity> start(int position) {
        // The chosen option supplies the top and bottom images, but the custom bottom always comes
        // from option 0.
        LighterSelecter chosen = LighterImageSaver.companion.getRemoteLighterOptions().get(position);
        Intent intent = new Intent(app, OnSensorLightActivity.class)
                .putExtra("lighterSelecterTop", chosen.top)
                .putExtra("lighterSelecterBottom", chosen.bottom)
                .putExtra("lighterSelecterBottomCustom", LighterImageSaver.companion.getRemoteLighterOptions().get(0).bottom)
                .putExtra("position", position);
        // setup() takes the activity through create, start and resume, and idle(0) then runs tasks
        // already due without moving the clock.
        ActivityController<OnSensorLightActivity> c = Robolectric.buildActivity(OnSensorLightActivity.class, intent).setup();
        idle(0);
        return c;
    }

    /**
     * Moves the main looper clock forward by ms and runs every task that falls due on the way.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down time and the event time are both the current uptime, with no meta keys pressed.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags the lid: down, a first move (the start point), a move by (dx, dy), up; the snap runs. */
    static void dragLid(OnSensorLightActivity a, float dx, float dy) {
        View lid = a.findViewById(ViewIds.lighter_top);
        // Touches 10 px right of the lid's left edge at a fixed height of 300 px.
        float x = lid.getX() + 10, y = 300;
        touch(lid, MotionEvent.ACTION_DOWN, x, y);
        // This move repeats the down point, and the drag is measured from it.
        touch(lid, MotionEvent.ACTION_MOVE, x, y);
        // The final point is offset by dx and dy from that same reference.
        touch(lid, MotionEvent.ACTION_MOVE, lid.getX() + dx, y + dy);
        touch(lid, MotionEvent.ACTION_UP, lid.getX() + dx, y + dy);
        // Gives the snap 300 ms of looper time to reach its resting angle.
        idle(300);
    }

    static void strike(OnSensorLightActivity a) {
        View wheel = a.findViewById(ViewIds.lighter_wheel);
        touch(wheel, MotionEvent.ACTION_DOWN, 100, 100);
        // A stroke of 20 px to the right and 30 px down across the wheel.
        touch(wheel, MotionEvent.ACTION_MOVE, 120, 130);
        touch(wheel, MotionEvent.ACTION_UP, 120, 130);
    }

    /** Strikes until the flame shows, at most three times; returns the strikes it took. */
    static int light(OnSensorLightActivity a) {
        int strikes = 0;
        // Stops at the first strike that shows the flame; the assertion below fails if three
        // strikes were not enough.
        while (a.findViewById(ViewIds.flame).getVisibility() != View.VISIBLE && strikes < 3) {
            strike(a);
            strikes++;
        }
        assertEquals(View.VISIBLE, a.findViewById(ViewIds.flame).getVisibility());
        return strikes;
    }

    static String flashMode() throws Exception {
        // Reads the private static "camera" field, which is why get() is passed null.
        Field f = FlashlightController.class.getDeclaredField("camera");
        f.setAccessible(true);
        return ((Camera) f.get(null)).getParameters().getFlashMode();
    }

    void shake(float x, float y, float z) {
        // Sends a single accelerometer reading with the given x, y and z to every registered
        // listener.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, y, z}).build());
    }

    SharedPreferences prefs() {
        // The settings file that the tests write switches into and read tutorial progress from.
        return app.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);
    }

    @Test
    public void openStrikeAndShut() throws Exception {
        OnSensorLightActivity a = start(2).get();
        // A drag of (-3, -100) leaves the lid at -91, which is past -90, so it opens.
        dragLid(a, -3, -100);
        // a tap on the open lid, with no drag, leaves the wheel working
        View lid = a.findViewById(ViewIds.lighter_top);
        // A down and up with no move: the wheel must still light the flame afterwards.
        touch(lid, MotionEvent.ACTION_DOWN, lid.getX() + 10, 300);
        touch(lid, MotionEvent.ACTION_UP, lid.getX() + 10, 300);
        light(a);
        assertTrue(FlashlightController.Companion.isTorchOn());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());
        // A drag of (10, -10) stays short of -90, so the lid shuts, putting out the flame and
        // switching the torch off.
        dragLid(a, 10, -10);
        assertEquals(View.INVISIBLE, a.findViewById(ViewIds.flame).getVisibility());
        assertFalse(FlashlightController.Companion.isTorchOn());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());
    }

    @Test
    public void lidSnapsAndFlameTakesTheDrawnStrikes() {
        OnSensorLightActivity a = start(1).get();
        View lid = a.findViewById(ViewIds.lighter_top);
        // With dx 0 the drag reaches exactly -90, and since only angles past -90 open the lid, it
        // snaps shut to 0.
        dragLid(a, 0, -100);    // exactly -90: not past it, shuts
        assertEquals(0f, lid.getRotation(), 0f);
        assertFalse(a.getLighterOpen());
        dragLid(a, -3, -100);   // -91: settles open at -95, with the vibration
        assertEquals(-95f, lid.getRotation(), 0f);
        assertTrue(a.getLighterOpen());
        // Opening the lid also triggers a 100 ms vibration.
        assertEquals(100, shadowOf(LighterEffects.vibrator).getMilliseconds());
        a.getRandom().setSeed(4);   // the app's own draws then ask for 3, 2 and 1 strikes
        // Each cycle lights the lighter, checks how many strikes it took against the drawn count,
        // then shuts the lid (torch off) and reopens it.
        for (int drawn = 3; drawn >= 1; drawn--) {
            assertEquals(drawn, light(a));
            dragLid(a, 10, -10);
            assertFalse(FlashlightController.Companion.isTorchOn());
            dragLid(a, -3, -100);
        }
    }

    @Test
    public void eachSoundReleasesThePlayerItReplaces() {
        // With sound on, each effect installs a new effectPlayer.
        prefs().edit().putBoolean("sound_switch_lighter_settings", true).commit();
        OnSensorLightActivity a = start(1).get();
        List<MediaPlayer> replaced = new ArrayList<>();
        // Collects the player in place before each effect; once the close sound plays, all three
        // must have been released, which is the END state.
        replaced.add(LighterEffects.effectPlayer);
        dragLid(a, -3, -100);   // the open sound
        replaced.add(LighterEffects.effectPlayer);
        strike(a);              // the spark
        replaced.add(LighterEffects.effectPlayer);
        dragLid(a, 10, -10);    // the close sound
        for (MediaPlayer player : replaced) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void shakeTogglesTheLidAtMostOnceASecond() {
        OnSensorLightActivity a = start(1).get();
        // Lets 1.5 s pass after launch so the first shake is not rate limited.
        idle(1500);
        // sqrt(12² + 12² + 9.81²) ≈ 19.6, which is 19.6 − 9.81 ≈ 9.8 beyond gravity.
        shake(12, 12, 9.81f);   // about 9.8 beyond gravity: under the threshold
        assertFalse(a.getLighterOpen());
        // sqrt(15² + 15² + 9.81²) ≈ 23.4, which is about 13.6 beyond gravity, so the lid opens.
        shake(15, 15, 9.81f);
        assertTrue(a.getLighterOpen());
        light(a);
        idle(1000);             // a second to the millisecond is still too soon
        shake(15, 15, 9.81f);
        assertTrue(a.getLighterOpen());
        // At 1001 ms after the last toggle a shake counts, so the limit is strictly more than 1000
        // ms.
        idle(1);
        shake(15, 15, 9.81f);
        // Shutting the lid by shake also puts out the flame and switches the torch off.
        assertFalse(a.getLighterOpen());
        assertEquals(View.INVISIBLE, a.findViewById(ViewIds.flame).getVisibility());
        assertFalse(FlashlightController.Companion.isTorchOn());
    }

    @Test
    public void tutorialRemembersItsPageAndThatItWasFinished() {
        OnSensorLightActivity a = start(1).get();
        assertEquals(View.VISIBLE, a.findViewById(ViewIds.view_pager).getVisibility());
        a.findViewById(ViewIds.next_txt).performClick();
        // Pressing Next on the first launch saves the tutorial count as 2, under the key spelled
        // as it stands.
        assertEquals(2, prefs().getInt("toturialCount", 1));

        a = start(1).get();
        ViewPager pager = a.findViewById(ViewIds.view_pager);
        // A count of 2 reopens the tutorial at index 1.
        assertEquals(1, pager.getCurrentItem());
        a.findViewById(ViewIds.next_txt).performClick();
        assertEquals("DONE", ((TextView) a.findViewById(ViewIds.next_txt)).getText().toString());
        // DONE hides the tutorial and records that it was finished.
        a.findViewById(ViewIds.next_txt).performClick();
        assertEquals(View.GONE, pager.getVisibility());
        assertTrue(prefs().getBoolean("isTutorialFinished", false));

        a = start(1).get();
        pager = a.findViewById(ViewIds.view_pager);
        // Once the tutorial is finished, a new launch starts with it hidden, but the info button
        // reopens it from page 0.
        assertEquals(View.GONE, pager.getVisibility());
        a.findViewById(ViewIds.lighter_info_button).performClick();
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(0, pager.getCurrentItem());
        a.findViewById(ViewIds.skip_txt).performClick();
        assertEquals(View.GONE, pager.getVisibility());
    }

    @Test
    public void pauseKeepsTheTorchOnlyWithStayOnAndBackPutsItOut() {
        // Stay-on is off, so pausing should put the torch out and resuming should bring it back.
        prefs().edit().putBoolean("stayon_switch_lighter_settings", false).commit();
        ActivityController<OnSensorLightActivity> c = start(1);
        dragLid(c.get(), -3, -100);
        light(c.get());
        c.pause();
        assertFalse(FlashlightController.Companion.isTorchOn());
        c.resume();
        assertTrue(FlashlightController.Companion.isTorchOn());
        // Tears the first activity down before the second launch.
        c.pause().stop().destroy();

        prefs().edit().putBoolean("stayon_switch_lighter_settings", true).commit();
        c = start(1);
        dragLid(c.get(), -3, -100);
        light(c.get());
        c.pause();
        // With stay-on the torch survives a pause, and only Back switches it off and finishes the
        // screen.
        assertTrue(FlashlightController.Companion.isTorchOn());
        c.resume();
        c.get().onBackPressed();
        assertFalse(FlashlightController.Companion.isTorchOn());
        assertTrue(c.get().isFinishing());
    }
}
