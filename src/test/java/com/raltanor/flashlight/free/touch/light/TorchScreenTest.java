/*
 * Drives the main torch screen. Each test sets whether the device reports a camera flash, opens
 * TorchActivity, and acts through buttons, broadcasts, sensor events or the virtual clock. It
 * reads the result through flashMode(), which reflects on the static camera field of
 * FlashlightController. That gives three states: null when no camera is held, FLASH_MODE_OFF when
 * one is held with the flash off, and FLASH_MODE_TORCH when it is lit. Preferences are changed
 * with commit() before the screen is opened so it sees them.
 */
package com.raltanor.flashlight.free.touch.light;

import static android.hardware.Camera.Parameters.FLASH_MODE_OFF;
import static android.hardware.Camera.Parameters.FLASH_MODE_TORCH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import app.dialog.FlashlightController;
import app.dialog.ViewIds;

public class TorchScreenTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    // the first launch has seeded the switches (sound, vibration, shake, stay-on, notification on)
    private final SharedPreferences prefs = app.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);

    /**
     * The feature flag is set before the activity is built, so the activity sees it.
     */
    private TorchActivity open(boolean flash) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
        return Robolectric.buildActivity(TorchActivity.class).setup().get();
    }

    /**
     * The field is private and static, hence setAccessible and get(null); TorchNotificationTest
     * reads the torch state through this method too.
     */
    static String flashMode() throws Exception {
        Field f = FlashlightController.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(null);
        return camera == null ? null : camera.getParameters().getFlashMode();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void powerButtonTurnsTheFlashOnAndOff() throws Exception {
        // Gives every data source an empty media info, so the shadow player accepts the torch
        // sound instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        TorchActivity torch = open(true);
        View power = torch.findViewById(ViewIds.light_power_button);
        power.performClick();
        assertEquals(FLASH_MODE_TORCH, flashMode());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(torch.getTorchSound()).getState());
        assertTrue(shadowOf((Vibrator) torch.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // the notification switch is on: the notification is told the new state
        assertEquals("on", shadowOf(torch).getNextStartedService().getStringExtra("value"));
        power.performClick();
        assertEquals(FLASH_MODE_OFF, flashMode());
    }

    @Test
    public void noFlashSaysSoAndAutomaticStartsAtOnce() throws Exception {
        // With the automatic switch on, the torch lights as soon as a screen with a flash opens.
        prefs.edit().putBoolean("automatic_switch", true).commit();
        open(false);
        assertEquals("No flash available on your device", ShadowToast.getTextOfLatestToast());
        assertNull(flashMode());
        open(true);
        assertEquals(FLASH_MODE_TORCH, flashMode());
    }

    private void battery(int level) {
        // The percentage is level over a scale of 200: 60 gives 30%, as the label shows, 38 gives
        // 19%, below the 20% threshold, and 30 gives 15%.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 200));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment warning(TorchActivity torch) {
        return (DialogFragment) torch.getSupportFragmentManager().findFragmentByTag("power_alert");
    }

    @Test
    public void batteryWarningShowsOnceAndObeysItsButtons() throws Exception {
        prefs.edit().putBoolean("power_switch", true).putInt("percentage_seekbar", 20).commit();
        TorchActivity torch = open(true);
        torch.findViewById(ViewIds.light_power_button).performClick();
        battery(60);
        assertEquals("30%", ((TextView) torch.findViewById(ViewIds.battery_percentage_txt)).getText().toString());
        assertNull(warning(torch));
        battery(38);
        // "Stay on" closes the warning and keeps the torch lit.
        warning(torch).getDialog().findViewById(R.id.stay_on).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FLASH_MODE_TORCH, flashMode());
        battery(30);
        // After one warning, further low readings bring none until the shown flag is cleared.
        assertNull(warning(torch));
        // a new process may warn again: "Turn off" puts the torch out
        FlashlightController.Companion.setPowerAlertShown(false);
        battery(30);
        warning(torch).getDialog().findViewById(R.id.turn_off).performClick();
        assertEquals(FLASH_MODE_OFF, flashMode());
    }

    @Test
    public void screenOffTurnsTheTorchOffUnlessStayOn() throws Exception {
        TorchActivity torch = open(true);
        torch.findViewById(ViewIds.light_power_button).performClick();
        // The stay-on switch is on from the first launch, so the torch survives the screen turning
        // off.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FLASH_MODE_TORCH, flashMode());
        // Changed after opening, yet the next broadcast obeys it, so the flag is read when the
        // broadcast arrives.
        prefs.edit().putBoolean("stayon_switch", false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FLASH_MODE_OFF, flashMode());
    }

    @Test
    public void timerTurnsTheTorchOff() throws Exception {
        // as the timer dialog stores them: its switch and the chosen tick's label
        prefs.edit().putBoolean("timer_switch", true).putString("rb_selected", "1 min").commit();
        TorchActivity torch = open(true);
        torch.findViewById(ViewIds.light_power_button).performClick();
        // "1 min" is 60 seconds: at 59 s the torch is still lit, and one more second turns it off.
        idle(59_000);
        assertEquals(FLASH_MODE_TORCH, flashMode());
        idle(1_000);
        assertEquals(FLASH_MODE_OFF, flashMode());
    }

    @Test
    public void shakeBeyondTheThresholdTogglesTheTorch() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        open(true);
        float g = SensorManager.GRAVITY_EARTH;
        // A reading of gravity plus 10 on the z axis leaves the torch alone; gravity plus 11
        // lights it.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, g + 10f}).build());
        assertNull(flashMode());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, g + 11f}).build());
        assertEquals(FLASH_MODE_TORCH, flashMode());
    }

    @Test
    public void pickerCentresTheTappedLabel() {
        RecyclerView picker = open(true).findViewById(ViewIds.rv_horizontal_picker);
        View tapped = picker.getChildAt(0);
        String label = ((TextView) tapped.findViewById(R.id.tv_item)).getText().toString();
        tapped.performClick();
        // Two seconds of virtual time let the scroll finish.
        idle(2_000);
        View centre = picker.findChildViewUnder(picker.getWidth() / 2f, picker.getHeight() / 2f);
        assertEquals(label, ((TextView) centre.findViewById(R.id.tv_item)).getText().toString());
        // The centred child's midpoint must lie within 1 px of the picker's midpoint.
        assertEquals(picker.getWidth() / 2, (centre.getLeft() + centre.getRight()) / 2, 1);
    }

    @Test
    public void buttonsOpenTheirScreens() {
        TorchActivity torch = open(true);
        // Buttons and the screens they start match index for index, and each click's intent is
        // popped in turn.
        int[] buttons = {ViewIds.settings_button, ViewIds.morse_button, ViewIds.color_wheel_button, ViewIds.screen};
        Class<?>[] screens = {SettingsActivity.class, MorseCodeActivity.class, ColorWheelActivity.class, BrightnessActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            torch.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(torch).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
