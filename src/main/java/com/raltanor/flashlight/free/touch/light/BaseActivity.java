/*
 * Reads the stored "brightness" value (default 100) from the "Flashlight_Pref" preferences and
 * applies it to the window through DisplayUtils.Companion.setScreenBrightness, both on create and
 * on every resume. onCreate must run first, because it fills sharedPrefs; onResume and subclasses
 * read that field and throw NullPointerException while it is still null. On resume it also has
 * LighterEffects.companion preload its sounds before the superclass resume runs.
 */
package com.raltanor.flashlight.free.touch.light;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.DisplayUtils;
import app.lighter.effects.LighterEffects;

import kotlin.jvm.internal.Intrinsics;

public class BaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and exposed through getSharedPrefs, which BrightnessActivity uses to
     * read the slider's starting value.
     */
    public SharedPreferences sharedPrefs;

    public final SharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPrefs = getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);

        SharedPreferences sharedPreferences = sharedPrefs;
        if (sharedPreferences == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // Falls back to 100 when the key was never written, so a first run applies brightness
            // 100.
            int savedBrightness = sharedPreferences.getInt("brightness", 100);
            // apply the saved brightness to this window
            DisplayUtils.Companion companion = DisplayUtils.Companion;
            Window window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            companion.setScreenBrightness(savedBrightness, window);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        SharedPreferences preferences = this.sharedPrefs;
        if (preferences == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // The value is read again on every resume, so a level saved by another screen under
            // the same key takes effect on return. BrightnessActivity.onPause writes that key.
            final int savedBrightness = preferences.getInt("brightness", 100);
            DisplayUtils.Companion companion = DisplayUtils.Companion;
            Window window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            companion.setScreenBrightness(savedBrightness, window);
            // The saved brightness is applied and the effects companion preloads its sounds
            // before super.onResume() runs.
            LighterEffects.companion.preloadSounds(this);
            super.onResume();
        }
    }
}
