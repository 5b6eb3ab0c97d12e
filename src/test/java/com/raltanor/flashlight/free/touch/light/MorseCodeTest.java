/*
 * Robolectric tests for MorseCodeActivity, run by a runner that adds an interceptor rerouting the
 * activity's Thread.sleep and Thread.start to static methods in this class. As a result the
 * transmission thread sleeps on the main looper clock instead of real time. watch() steps that
 * clock 250 ms per unit: it waits until every started thread is asleep with a future wake time or
 * has ended, runs the looper, samples the torch and then advances the clock. The threads and the
 * test share LOCK, wakeAt and started. endTransmissions interrupts every thread that was started,
 * and the torch is read by reflection from FlashlightController's static camera.
 */
package com.raltanor.flashlight.free.touch.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.Function;

import app.dialog.FlashlightController;
import app.dialog.ViewIds;
import app.lighter.ui.state.Reserved;

/**
 * The Morse screen. Its transmission is a thread timed by Thread.sleep; here (and only in
 * MorseCodeActivity) that sleep runs on the looper clock, so the pattern is read unit by unit
 * (250 ms) as the test advances the clock: "=" torch lit, "." dark.
 */
@RunWith(MorseCodeTest.Runner.class)
@Config(instrumentedPackages = "com.raltanor.flashlight.free.touch.light.MorseCodeActivity")
public class MorseCodeTest extends AppTest {

    @Test
    public void sosFromTheTorchScreenFlashesThePattern() throws Exception {
        deviceWithFlash();
        Activity torch = Robolectric.buildActivity(TorchActivity.class).setup().get();
        // The Morse button on the torch screen starts MorseCodeActivity, and the intent it fires
        // is reused to build that screen here.
        torch.findViewById(ViewIds.morse_button).performClick();
        Intent intent = shadowOf(torch).getNextStartedActivity();
        MorseCodeActivity morse = Robolectric.buildActivity(MorseCodeActivity.class, intent).setup().get();
        field(morse).append("SOS");
        morse.findViewById(R.id.transmit_btn).performClick();
        // Transmit shows the code with a space between letters.
        assertEquals("... --- ...", text(morse, R.id.morse_txt));

        morse.findViewById(R.id.on_btn).performClick();
        assertFalse(morse.findViewById(R.id.morse_edit_txt).isEnabled());
        // S is three 1-unit flashes, each followed by a dark unit, with two more dark units
        // completing the 3-unit letter gap.
        assertEquals("=.=.=...", watch(8));
        // While playing, the text shows only what has been reached so far: all of S and the first
        // dash of O.
        assertEquals("... -", text(morse, R.id.morse_txt));
        // O takes 3 dashes of 3 units plus gaps and the letter gap (14 units), and the last S
        // takes 8, for 22 in all; the finished text ends with a space.
        assertEquals("===.===.===...=.=.=...", watch(22));
        assertEquals("... --- ... ", text(morse, R.id.morse_txt));
        // done: the input and Transmit are back
        assertTrue(morse.findViewById(R.id.morse_edit_txt).isEnabled());
        assertEquals(View.VISIBLE, morse.findViewById(R.id.transmit_btn).getVisibility());
    }

    @Test
    public void inputTakesOnlyPlayableCharactersAndButtonsShowWithText() throws Exception {
        MorseCodeActivity morse = open();
        MyEditText field = field(morse);
        View transmit = morse.findViewById(R.id.transmit_btn);
        View flash = morse.findViewById(R.id.on_btn);
        assertEquals(View.INVISIBLE, transmit.getVisibility());
        assertEquals(View.INVISIBLE, flash.getVisibility());

        // Every character the input accepts.
        String all = "ABCDEFGHIJKLMNOPQRSTUVWXYZ abcdefghijklmnopqrstuvwxyz 0123456789 .,:?!=-\"'/@()";
        field.append(all);
        field.append("é");
        // The edit is rejected as a whole, so even "ok" is not added when it comes with "#".
        field.append("ok#");
        // Inserting at the front is filtered as well, not only appending.
        field.getText().insert(0, "~");
        assertEquals(all, field.getText().toString());
        assertEquals(View.VISIBLE, transmit.getVisibility());
        assertEquals(View.VISIBLE, flash.getVisibility());
        // Flash stays disabled until Transmit has produced a code.
        assertFalse(flash.isEnabled());

        // what Transmit shows is what the flash plays
        transmit.performClick();
        String shown = text(morse, R.id.morse_txt);
        assertTrue(flash.isEnabled());
        flash.performClick();
        // Advances 100 units (25 s of clock) at a time until the first transmission thread ends.
        while (started.iterator().next().isAlive()) {
            watch(100);
        }
        assertEquals(shown + " ", text(morse, R.id.morse_txt));

        field.getText().clear();
        assertEquals(View.INVISIBLE, transmit.getVisibility());
        assertEquals(View.INVISIBLE, flash.getVisibility());
        assertEquals("", text(morse, R.id.morse_txt));
    }

    @Test
    public void wordGapIsSevenUnitsAndLetterGapThree() throws Exception {
        MorseCodeActivity morse = open();
        field(morse).append("E ET");
        morse.findViewById(R.id.transmit_btn).performClick();
        morse.findViewById(R.id.on_btn).performClick();
        // E (1), a 7-unit word gap, E (1), a 3-unit letter gap, then T (3), plus 3 trailing dark
        // units, makes 18; the word gap shows as "/".
        assertEquals("=.......=...===...", watch(18));
        assertEquals(". / . - ", text(morse, R.id.morse_txt));
    }

    @Test
    public void restartAfterAStopInTheLetterBeforeASpaceKeepsTheLetterGap() throws Exception {
        MorseCodeActivity morse = open();
        field(morse).append("ET E");
        morse.findViewById(R.id.transmit_btn).performClick();
        View flash = morse.findViewById(R.id.on_btn);
        flash.performClick();
        // After E and its 3-unit gap, the fifth unit is the first unit of T.
        assertEquals("=...=", watch(5));
        flash.performClick();
        flash.performClick();
        // After the restart the seven units read E, a three-unit letter gap, then T.
        assertEquals("=...===", watch(7));
    }

    @Test
    public void secondTapBackOrReservedStopsMidPatternWithTheTorchOff() throws Exception {
        // Stops the same transmission in three ways: a second tap on Flash, Back, and a Reserved
        // event on the default EventBus.
        for (int way = 0; way < 3; way++) {
            MorseCodeActivity morse = open();
            field(morse).append("SOS");
            morse.findViewById(R.id.transmit_btn).performClick();
            morse.findViewById(R.id.on_btn).performClick();
            assertEquals("=.=.", watch(4));
            assertTrue(torchLit());
            if (way == 0) {
                morse.findViewById(R.id.on_btn).performClick();
                assertTrue(morse.findViewById(R.id.morse_edit_txt).isEnabled());
            } else if (way == 1) {
                morse.onBackPressed();
                assertTrue(morse.isFinishing());
            } else {
                EventBus.getDefault().post(new Reserved());
            }
            assertFalse("way " + way, torchLit());
            // Eight dark units show that the thread no longer lights the torch after the stop.
            assertEquals("way " + way, "........", watch(8));
            // Only the letter reached before the stop remains in the text.
            assertEquals("way " + way, "...", text(morse, R.id.morse_txt));
        }
    }

    @Test
    public void proTextAnswersBillingNotInitialized() {
        MorseCodeActivity morse = open();
        // the device has been up for a while (the button ignores taps within 2 s of the last)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        morse.findViewById(R.id.pro_txt_for_lighter).performClick();
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
    }

    // ---- the device and the clock

    private static void deviceWithFlash() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    }

    private static MorseCodeActivity open() {
        deviceWithFlash();
        return Robolectric.buildActivity(MorseCodeActivity.class).setup().get();
    }

    private static MyEditText field(Activity activity) {
        return (MyEditText) activity.findViewById(R.id.morse_edit_txt);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The camera's flash mode. */
    private static boolean torchLit() throws Exception {
        Field field = FlashlightController.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(null);
        // A camera that has not been opened counts as dark.
        return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    /** The torch over the next units of 250 ms of the looper clock. */
    private static String watch(int units) throws Exception {
        StringBuilder pattern = new StringBuilder();
        for (int i = 0; i < units; i++) {
            // Before each sample, lets threads react to the last clock step and runs what they
            // posted to the main looper.
            settle();
            pattern.append(torchLit() ? '=' : '.');
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Wakes every sleeper so it can compare its wake time with the advanced clock.
            synchronized (LOCK) {
                LOCK.notifyAll();
            }
        }
        // A last settle so that the caller's text reads reflect the final step.
        settle();
        return pattern.toString();
    }

    /** Waits until every thread the activity started sleeps or has ended, then runs the main looper. */
    private static void settle() throws InterruptedException {
        synchronized (LOCK) {
            // Waits in slices of up to 10 ms; a notify from sleep() ends a slice early, and after
            // 1000 slices the assertion reports a stuck thread.
            for (int i = 0; i < 1000 && !settled(); i++) {
                LOCK.wait(10);
            }
            assertTrue("a transmission thread neither sleeps nor ends", settled());
        }
        // Runs the UI updates the transmission thread posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean settled() {
        for (Thread thread : started) {
            Long wake = wakeAt.get(thread);
            // A live thread without a wake time, or whose wake time has passed, is still running,
            // so it is not settled yet.
            if (thread.isAlive() && (wake == null || wake <= SystemClock.uptimeMillis())) {
                return false;
            }
        }
        return true;
    }

    @Before
    public void framesLeaveTheClock() {
        // Pausing the choreographer keeps frame callbacks from running by themselves while the
        // tests step the looper clock.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Sleepers wait on this lock and watch() notifies it after each clock step; settle() also
     * waits on it.
     */
    static final Object LOCK = new Object();
    /**
     * Wake uptime of each thread, present only while that thread is inside sleep().
     */
    static final Map<Thread, Long> wakeAt = new ConcurrentHashMap<>();
    /**
     * Threads launched through start(); they are interrupted and cleared after each test.
     */
    static final Set<Thread> started = ConcurrentHashMap.newKeySet();

    @After
    public void endTransmissions() {
        for (Thread thread : started) {
            // An interrupt makes a sleeping thread leave LOCK.wait(), and sleep()'s finally
            // removes its entry.
            thread.interrupt();
        }
        started.clear();
    }

    /** Thread.sleep on the looper clock: wakes once the test has advanced the clock past its end. */
    public static void sleep(long millis) throws InterruptedException {
        synchronized (LOCK) {
            Thread self = Thread.currentThread();
            // For example, a sleep(250) at uptime 1000 records 1250 and returns once watch() has
            // idled the clock to 1250.
            wakeAt.put(self, SystemClock.uptimeMillis() + millis);
            // Tells a waiting settle() that this thread has now gone to sleep.
            LOCK.notifyAll();
            try {
                // notifyAll wakes every sleeper, so each one rechecks its own wake time against
                // the clock.
                while (SystemClock.uptimeMillis() < wakeAt.get(self)) {
                    LOCK.wait();
                }
            } finally {
                wakeAt.remove(self);
            }
        }
    }

    /**
     * Thread.start is an instance method, so the rerouted call arrives here with the thread as its
     * one argument.
     */
    public static void start(Thread thread) {
        started.add(thread);
        thread.start();
    }

    /** Sends MorseCodeActivity's calls of Thread.sleep and Thread.start to the two methods above. */
    public static class ClockSleep extends Interceptor {
        public ClockSleep() {
            super(new MethodRef(Thread.class, "sleep"), new MethodRef(Thread.class, "start"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            // Calls are served through getMethodHandle; this path throws, naming the signature.
            throw new UnsupportedOperationException(signature.toString());
        }

        @Override
        public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            // Finds a static method of the same name and type in this class, so sleep(long) and
            // start(Thread) must keep those exact signatures.
            return MethodHandles.lookup().findStatic(MorseCodeTest.class, name, type);
        }
    }

    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Collection<Interceptor> findInterceptors() {
            // Keeps Robolectric's own interceptors and adds ClockSleep; the Config's
            // instrumentedPackages limits which class gets rewritten.
            List<Interceptor> all = new ArrayList<>(super.findInterceptors());
            all.add(new ClockSleep());
            return all;
        }
    }
}
