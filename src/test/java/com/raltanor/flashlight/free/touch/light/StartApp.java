/*
 * Runs the app's launch path from end to end under Robolectric with native graphics. The content
 * providers are set up by hand first. The first-install screen's Start button produces an intent
 * that builds the splash activity, and the splash's next intent builds the home activity. At each
 * step show() idles the main looper, prints each visible non-empty text in the view tree, and
 * draws the decor view into a PNG named after the activity class.
 */
package com.raltanor.flashlight.free.touch.light;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.firebase.provider.FirebaseInitProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.dialog.ViewIds;

/**
 * The start: runs the app as Android would, under Robolectric (the host). The application is
 * created first, then the launcher; Start is pressed and the splash countdown is let run. Each
 * screen reached is printed (its name and visible texts) and drawn to target/screens/.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The host's part: Android starts the manifest's content providers, Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raltanor.flashlight.free.touch.light.firebaseinitprovider");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.raltanor.flashlight.free.touch.light.lifecycle-process");
        Activity first = Robolectric.buildActivity(FirstInstallActivity.class).setup().get();
        show(first);
        first.findViewById(ViewIds.start_button).performClick();
        // The splash activity is built from the exact intent the first screen started, so any
        // extras it carries arrive with it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        show(splash);
        Intent home = null;
        // Polls in 100 ms steps up to 100 times, ten seconds of virtual time, and stops as soon as
        // the splash has started its next screen.
        for (int i = 0; i < 100 && home == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            home = shadowOf(splash).getNextStartedActivity();
        }
        show(Robolectric.buildActivity(HomeActivity.class, home).setup().get());
    }

    static void show(Activity activity) throws Exception {
        // Idling first lets layout and posted tasks finish before sizes and texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Each side is clamped to at least 1, because createBitmap rejects a zero size, which a
        // view that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored, so an existing directory is fine.
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    static void printTexts(View view) {
        // Returning here skips the whole subtree, since the children of a hidden view are not
        // shown either.
        if (!view.isShown()) {
            return;
        }
        // Newlines become spaces so that each text prints on one line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
