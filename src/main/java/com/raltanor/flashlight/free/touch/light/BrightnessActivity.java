/*
 * Full-screen brightness control. A vertical ProgressBar turns touch drags into one of 21 levels
 * (0, 5, …, 100); each level is shown on the bar and applied to the window through DisplayUtils.
 * The starting level comes from the "brightness" preference that BaseActivity loads. onPause
 * writes the bar's progress back under the same key, so BaseActivity.onResume applies it on other
 * screens. The activity also logs an analytics event, loads a banner that onDestroy destroys, and
 * re-hides the system bars 300 ms after each resume.
 */
package com.raltanor.flashlight.free.touch.light;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mopub.mobileads.MoPubView;

import app.helpers.BannerHelper;
import app.dialog.DisplayUtils;
import app.dialog.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BrightnessActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Delay in milliseconds between onResume and running hideUiRunnable.
     */
    public final int delayMillis = 300;
    public final Handler handler = new Handler();
    /**
     * Sets immersive-sticky fullscreen flags on the bar's parent layout so the status and
     * navigation bars stay hidden. onResume posts it after applyImmersiveMode has already laid the
     * content out behind the bars.
     */
    public final Runnable hideUiRunnable = new Runnable() {
        @Override
        public final void run() {
            ((ConstraintLayout)getCachedView(ViewIds.brightness_pb_parent)).setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    };

    public FirebaseAnalytics firebaseAnalytics;
    public BannerHelper bannerHelper;


    /**
     * A second handle to the same "Flashlight_Pref" file that BaseActivity opens. It is set in
     * onCreate and only saveBrightness reads it.
     */
    public SharedPreferences prefs;

    /**
     * Maps each view id to the View found for it, filled lazily by getCachedView.
     */
    public HashMap viewCache;

    /**
     * Stores the bar's current progress, which onTouch keeps in steps of 5 from 0 to 100. commit
     * writes synchronously, so the value is on disk by the time onPause continues.
     */
    public final void saveBrightness()
    {
        SharedPreferences preferences = this.prefs;
        if(preferences==null) {
            Intrinsics.throwNpe();
            throw null;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("brightness", ((ProgressBar)getCachedView(ViewIds.brightness_pb)).getProgress());
        editor.commit();
    }

    /**
     * Lets content draw behind the status and navigation bars. Below API 21 this uses the
     * translucent window flags. From API 21 it clears those flags and makes both bar colours
     * transparent instead, because setStatusBarColor and setNavigationBarColor exist only from API
     * 21.
     */
    public final void applyImmersiveMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, true);
        }

        Window window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
            window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            window.setStatusBarColor(Color.TRANSPARENT);
            window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

    }

    /**
     * ORs the given bits into the window's layout flags when on is true, and clears them with
     * AND-NOT otherwise. setAttributes is needed for the changed flags to reach the window.
     */
    public final void setWindowFlag(int flags, boolean on) {
        Window win = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(win, "win");
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= flags;
        } else {
            winParams.flags &= ~flags;
        }

        win.setAttributes(winParams);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The torch button and the back button both register this listener, and either one closes the
     * screen.
     */
    @Override
    public void onClick(View view) {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any getCachedView call, because findViewById only
        // finds views after setContentView.
        this.setContentView(R.layout.activity_brightness);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkExpressionValueIsNotNull(firebaseAnalytics, "FirebaseAnalytics.getInstance(this)");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("brightness_screen", bundle);

        // The touch listener goes on the bar itself, so MotionEvent coordinates in onTouch are
        // relative to the bar.
        this.applyImmersiveMode();
        ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setOnTouchListener(this);
        ((ImageView) this.getCachedView(ViewIds.brightness_torch_button)).setOnClickListener(this);
        ((ImageView) this.getCachedView(ViewIds.back_button_brightness_activity)).setOnClickListener(this);

        // The starting progress below is read through BaseActivity's sharedPrefs rather than this
        // field; both point at the same file.
        this.prefs = this.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);

        SharedPreferences preferences = this.getSharedPrefs();
        if (preferences == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // With nothing saved the bar starts full at 100. BaseActivity.onCreate has already
            // applied the same value to the window.
            int savedBrightness = preferences.getInt("brightness", 100);
            ((ProgressBar)this.getCachedView(ViewIds.brightness_pb)).setProgress(savedBrightness);

        }

        // The banner goes into moPubViewBrightness, and onDestroy destroys that same cached view.
        this.bannerHelper = new BannerHelper(this);

        BannerHelper helper = this.bannerHelper;
        if (helper != null) {
            helper.loadBanner((MoPubView)this.getCachedView(ViewIds.moPubViewBrightness));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        // The MoPubView is destroyed after the superclass teardown, using the reference held in
        // viewCache.
        super.onDestroy();
        ((MoPubView)this.getCachedView(ViewIds.moPubViewBrightness)).destroy();
    }

    @Override
    public void onPause() {
        // Saving first lets BaseActivity.onResume on the next screen read the new level.
        this.saveBrightness();
        super.onPause();
    }

    @Override
    public void onResume() {
        this.applyImmersiveMode();
        // The delayed post lets the window finish resuming before the sticky immersive flags are
        // set. The Handler was created with the activity, on the main thread's looper.
        this.handler.postDelayed(this.hideUiRunnable, (long)this.delayMillis);
        super.onResume();
    }

    /**
     * Maps the finger's y position within the bar to a level. Only ACTION_MOVE changes anything,
     * yet true is always returned, so the bar consumes the whole gesture. Example with bar height
     * 400 (step 20): y 390 is in [380, 400) and gives 5. y 250 is in [240, 260] and gives 40. y 10
     * is below 20 and gives 100. y 450 is below the bar and gives 0.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // This is the bar's height in pixels, not the screen's, because event y is measured from
        // the bar's top.
        int screenHeight = ((ProgressBar)this.getCachedView(ViewIds.brightness_pb)).getHeight();
        // The top band reaches above the bar, so a drag past its top sets the maximum. For heights
        // under 20 the step is 0, so apart from y exactly at the bar height (which falls in the
        // inclusive 40 band) only the below-bar and top cases can match.
        int step = screenHeight / 20;
        // A null event throws NullPointerException before any branch runs.
        if(event==null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int screenY = (int) event.getY();
        int action = event.getAction();
        // A touch-down alone changes nothing; the level updates only once the finger moves.
        if (action == MotionEvent.ACTION_DOWN) {


        } else if (action == MotionEvent.ACTION_MOVE) {
            // the bar is split into 20 steps of 5% each, counted from the bottom
            if (screenY > screenHeight) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(0);
                // Progress 0 is applied to the window as brightness 1, not 0.
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(1, window);
            } else if (screenY < screenHeight && screenY >= screenHeight - step) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(5);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(5, window);
            } else if (screenY < screenHeight - step && screenY >= screenHeight - step * 2) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(10);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(10, window);
            } else if (screenY < screenHeight - step * 2 && screenY >= screenHeight - step * 3) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(15);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(15, window);
            } else if (screenY < screenHeight - step * 3 && screenY >= screenHeight - step * 4) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(20);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(20, window);
            } else if (screenY < screenHeight - step * 4 && screenY >= screenHeight - step * 5) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(25);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(25, window);
            } else if (screenY < screenHeight - step * 5 && screenY >= screenHeight - step * 6) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(30);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(30, window);
            } else if (screenY < screenHeight - step * 6 && screenY >= screenHeight - step * 7) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(35);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(35, window);
            } else if (screenY <= screenHeight - step * 7 && screenY >= screenHeight - step * 8) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(40);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(40, window);
            } else if (screenY <= screenHeight - step * 8 && screenY >= screenHeight - step * 9) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(45);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(45, window);
            } else if (screenY <= screenHeight - step * 9 && screenY >= screenHeight - step * 10) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(50);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(50, window);
            } else if (screenY < screenHeight - step * 10 && screenY >= screenHeight - step * 11) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(55);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(55, window);
            } else if (screenY < screenHeight - step * 11 && screenY >= screenHeight - step * 12) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(60);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(60, window);
            } else if (screenY < screenHeight - step * 12 && screenY >= screenHeight - step * 13) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(65);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(65, window);
            } else if (screenY < screenHeight - step * 13 && screenY >= screenHeight - step * 14) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(70);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(70, window);
            } else if (screenY < screenHeight - step * 14 && screenY >= screenHeight - step * 15) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(75);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(75, window);
            } else if (screenY < screenHeight - step * 15 && screenY >= screenHeight - step * 16) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(80);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(80, window);
            } else if (screenY < screenHeight - step * 16 && screenY >= screenHeight - step * 17) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(85);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(85, window);
            } else if (screenY < screenHeight - step * 17 && screenY >= screenHeight - step * 18) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(90);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(90, window);
            } else if (screenY < screenHeight - step * 18 && screenY >= screenHeight - step * 19) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(95);
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(95, window);
            } else if (screenY < screenHeight - step * 19) {
                ((ProgressBar) this.getCachedView(ViewIds.brightness_pb)).setProgress(100);
                // Everything above height - 19*step lands here, including the remainder left by
                // integer division. Bar height 410 gives step 20, so any y below 30 (not 20) sets
                // 100.
                DisplayUtils.Companion companion = DisplayUtils.Companion;
                Window window = this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "window");
                companion.setScreenBrightness(100, window);
            }
        }

        return true;
    }

    /**
     * Returns the cached view for the id, or calls findViewById and stores the result. A null
     * result is stored too, but get returns null again, so that id is looked up afresh on the next
     * call.
     */
    public View getCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
