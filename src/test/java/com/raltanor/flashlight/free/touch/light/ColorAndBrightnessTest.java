/*
 * Robolectric tests of the colour-wheel screen and the brightness screen, each reached by a click
 * on the torch screen and built from the intent the torch recorded. Touches are synthetic
 * MotionEvents that touch() dispatches straight to a view. The colour test checks that the
 * background follows the picked colour, that a tap on the background toggles the controls, and
 * that the colour survives a new start of the screen. The brightness tests check how the vertical
 * position on the bar maps onto twenty 5 % bands and reaches the window brightness of this and
 * later screens.
 */
package com.raltanor.flashlight.free.touch.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.firebase.provider.FirebaseInitProvider;
import com.skydoves.colorpickerview.ColorPickerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.dialog.ViewIds;

/** The colour light and the screen brightness, both opened from the torch screen. */
public class ColorAndBrightnessTest extends AppTest {

    /**
     * Runs before each test and starts the Firebase provider, the step Android itself performs for
     * the manifest's providers before any screen is built.
     */
    @Before
    public void firebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raltanor.flashlight.free.touch.light.firebaseinitprovider");
    }

    /**
     * Native graphics mode makes bitmaps and canvases hold real pixels, so the wheel under the
     * finger is actually drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourWheelLightsTheScreen() {
        Activity torch = Robolectric.buildActivity(TorchActivity.class).setup().get();
        torch.findViewById(ViewIds.color_wheel_button).performClick();
        ActivityController<ColorWheelActivity> wheel =
                Robolectric.buildActivity(ColorWheelActivity.class, shadowOf(torch).getNextStartedActivity()).setup();
        ColorPickerView picker = wheel.get().findViewById(ViewIds.colorPickerView);
        View parent = wheel.get().findViewById(ViewIds.color_wheel_parent_layout);
        // a finger on the red edge of the wheel
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() - 10, picker.getHeight() / 2f);
        touch(picker, MotionEvent.ACTION_UP, picker.getWidth() - 10, picker.getHeight() / 2f);
        // Idles half a second so any delayed work from the touch runs before the colour is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int picked = picker.getColor();
        // A colour other than opaque white shows that the touch really changed the picker.
        assertNotEquals(0xffffffff, picked);
        assertEquals(picked, ((ColorDrawable) parent.getBackground()).getColor());

        // a tap on the background hides the picker, both sliders and back; another shows them
        int[] controls = {ViewIds.colorPickerView, ViewIds.brightnessSlide, ViewIds.alphaSlideBar, ViewIds.back_button};
        parent.performClick();
        for (int id : controls) {
            assertEquals(View.GONE, wheel.get().findViewById(id).getVisibility());
        }
        parent.performClick();
        for (int id : controls) {
            assertEquals(View.VISIBLE, wheel.get().findViewById(id).getVisibility());
        }

        // the picker is saved on pause: the screen opened again lights in the same colour
        wheel.pause().stop();
        // Built without an intent, so the matching colour can only come from what was saved on
        // pause.
        ColorWheelActivity again = Robolectric.buildActivity(ColorWheelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(picked, ((ColorDrawable) again.findViewById(ViewIds.color_wheel_parent_layout).getBackground()).getColor());
        again.findViewById(ViewIds.back_button).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void brightnessBarSetsEveryScreen() {
        ActivityController<TorchActivity> torch = Robolectric.buildActivity(TorchActivity.class).setup();
        // The order follows Android: the torch pauses, the brightness screen is built from the
        // intent the torch recorded, then the torch stops.
        torch.get().findViewById(ViewIds.screen).performClick();
        torch.pause();
        ActivityController<BrightnessActivity> screen =
                Robolectric.buildActivity(BrightnessActivity.class, shadowOf(torch.get()).getNextStartedActivity()).setup();
        torch.stop();
        ProgressBar bar = screen.get().findViewById(ViewIds.brightness_pb);
        int height = bar.getHeight();
        // The DOWN alone sets nothing (see brightnessBandEdges); the MOVE decides the level. With
        // height 400, step is 20 and y = 400 − 120 = 280 lies in band 6 (280–299), so progress is
        // 30 and brightness 0.30.
        touch(bar, MotionEvent.ACTION_DOWN, 10, height - 1);
        touch(bar, MotionEvent.ACTION_MOVE, 10, height - height / 20 * 6);
        assertEquals(30, bar.getProgress());
        assertEquals(0.30f, screen.get().getWindow().getAttributes().screenBrightness, 1e-6);

        screen.pause();
        // Back on the torch screen and on a newly created colour screen, the window carries the
        // same 0.30 level.
        torch.restart().resume();
        assertEquals(0.30f, torch.get().getWindow().getAttributes().screenBrightness, 1e-6);
        Activity opened = Robolectric.buildActivity(ColorWheelActivity.class).create().get();
        assertEquals(0.30f, opened.getWindow().getAttributes().screenBrightness, 1e-6);
    }

    @Test
    public void brightnessBandEdges() {
        BrightnessActivity screen = Robolectric.buildActivity(BrightnessActivity.class).setup().get();
        ProgressBar bar = screen.findViewById(ViewIds.brightness_pb);
        int height = bar.getHeight();
        // Integer division, so when the height is not a multiple of 20 the leftover pixels sit
        // above band 20.
        int step = height / 20;
        // band k (5k %) runs from y = height - k*step up to the pixel under band k-1
        for (int k = 1; k <= 20; k++) {
            // y is the lowest pixel of band k, and the assertion after it uses the band's top
            // pixel; with step 20, band 3 runs from y = 340 to 359 and both give 15.
            touch(bar, MotionEvent.ACTION_MOVE, 10, height - (k - 1) * step - 1);
            assertEquals("bottom of band " + k, 5 * k, bar.getProgress());
            touch(bar, MotionEvent.ACTION_MOVE, 10, height - k * step);
            assertEquals("top of band " + k, 5 * k, bar.getProgress());
            assertEquals(k / 20f, screen.getWindow().getAttributes().screenBrightness, 1e-6);
        }
        // below the bar: 0, sent to the window as 1 %
        touch(bar, MotionEvent.ACTION_MOVE, 10, height + 1);
        assertEquals(0, bar.getProgress());
        // Progress 0 is not passed to the window as 0 but as 0.01.
        assertEquals(0.01f, screen.getWindow().getAttributes().screenBrightness, 1e-6);
        // a plain tap changes nothing
        touch(bar, MotionEvent.ACTION_DOWN, 10, 5 * step);
        assertEquals(0, bar.getProgress());
        // above the bar: the top band's 100 %
        touch(bar, MotionEvent.ACTION_MOVE, 10, -1);
        assertEquals(100, bar.getProgress());
        assertEquals(1f, screen.getWindow().getAttributes().screenBrightness, 1e-6);
    }

    /**
     * Builds one event whose down time and event time are both now, with no meta state, and
     * dispatches it directly to the view, skipping the window. recycle() returns the event to
     * MotionEvent's pool after use.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
