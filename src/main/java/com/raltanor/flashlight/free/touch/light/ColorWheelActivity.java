/*
 * Full-screen colour light. A colour picker wheel with attached brightness and alpha slide bars
 * paints the chosen colour onto the root layout's background. Tapping the root layout toggles the
 * picker, both slide bars and the back button between gone and visible, tracked in panelVisible;
 * tapping the picker layout always brings them back. On pause the picker's state is saved through
 * ColorPickerPreferenceManager. Like BrightnessActivity, it logs an analytics event, shows a
 * banner destroyed in onDestroy, and re-hides the system bars 300 ms after each resume.
 */
package com.raltanor.flashlight.free.touch.light;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mopub.mobileads.MoPubView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorListener;
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import app.helpers.BannerHelper;
import app.dialog.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ColorWheelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Delay in milliseconds before hideUiRunnable runs after onResume.
     */
    public final int delayMillis = 300;
    public final Handler handler = new Handler();
    /**
     * Applies immersive-sticky fullscreen flags to the root colour layout so the system bars stay
     * hidden over the colour.
     */
    public final Runnable hideUiRunnable = new Runnable() {
        @Override
        public final void run() {
            ((ConstraintLayout)getCachedView(ViewIds.color_wheel_parent_layout)).setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    };

    public FirebaseAnalytics firebaseAnalytics;
    public BannerHelper bannerHelper;

    /**
     * Maps each view id to the View found for it, filled lazily by getCachedView.
     */
    public HashMap viewCache;

    /**
     * True while the picker controls are shown. It starts true, so the first tap on the root
     * layout hides them.
     */
    public boolean panelVisible = true;

    /**
     * Draws behind the system bars: translucent flags below API 21, and from API 21 cleared flags
     * with transparent bar colours.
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
     * Sets or clears the given window layout flag bits, then writes the attributes back so the
     * window applies them.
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
     * The three checks are separate ifs that compare the clicked view with cached views. Only the
     * back button finishes; the two layouts change control visibility.
     */
    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual(view, (ImageView) getCachedView(ViewIds.back_button))) {
            this.finish();
        }

        if (Intrinsics.areEqual(view, (ConstraintLayout)this.getCachedView(ViewIds.color_wheel_parent_layout))) {
            // Hiding uses GONE rather than INVISIBLE, so the hidden controls also give up their
            // layout space and leave only the colour showing.
            if (panelVisible) {
                ColorPickerView colorPicker = (ColorPickerView) this.getCachedView(ViewIds.colorPickerView);
                Intrinsics.checkExpressionValueIsNotNull(colorPicker, "colorPickerView");
                colorPicker.setVisibility(View.GONE);

                BrightnessSlideBar brightnessSlide = (BrightnessSlideBar) this.getCachedView(ViewIds.brightnessSlide);
                Intrinsics.checkExpressionValueIsNotNull(brightnessSlide, "brightnessSlide");
                brightnessSlide.setVisibility(View.GONE);

                AlphaSlideBar alphaSlide = (AlphaSlideBar) this.getCachedView(ViewIds.alphaSlideBar);
                Intrinsics.checkExpressionValueIsNotNull(alphaSlide, "alphaSlideBar");
                alphaSlide.setVisibility(View.GONE);

                ImageView backButton = (ImageView) this.getCachedView(ViewIds.back_button);
                Intrinsics.checkExpressionValueIsNotNull(backButton, "back_button");
                backButton.setVisibility(View.GONE);
                panelVisible = false;
            } else {
                ColorPickerView colorPicker = (ColorPickerView) this.getCachedView(ViewIds.colorPickerView);
                Intrinsics.checkExpressionValueIsNotNull(colorPicker, "colorPickerView");
                colorPicker.setVisibility(View.VISIBLE);

                BrightnessSlideBar brightnessSlide = (BrightnessSlideBar) this.getCachedView(ViewIds.brightnessSlide);
                Intrinsics.checkExpressionValueIsNotNull(brightnessSlide, "brightnessSlide");
                brightnessSlide.setVisibility(View.VISIBLE);

                AlphaSlideBar alphaSlide = (AlphaSlideBar) this.getCachedView(ViewIds.alphaSlideBar);
                Intrinsics.checkExpressionValueIsNotNull(alphaSlide, "alphaSlideBar");
                alphaSlide.setVisibility(View.VISIBLE);

                ImageView backButton = (ImageView) this.getCachedView(ViewIds.back_button);
                Intrinsics.checkExpressionValueIsNotNull(backButton, "back_button");
                backButton.setVisibility(View.VISIBLE);
                panelVisible = true;
            }


        }

        // A click on the picker layout always shows the controls and sets panelVisible to match.
        if (Intrinsics.areEqual(view, (ConstraintLayout)this.getCachedView(ViewIds.color_picker_layout))) {
            ColorPickerView colorPicker = (ColorPickerView) this.getCachedView(ViewIds.colorPickerView);
            Intrinsics.checkExpressionValueIsNotNull(colorPicker, "colorPickerView");
            colorPicker.setVisibility(View.VISIBLE);

            BrightnessSlideBar brightnessSlide = (BrightnessSlideBar) this.getCachedView(ViewIds.brightnessSlide);
            Intrinsics.checkExpressionValueIsNotNull(brightnessSlide, "brightnessSlide");
            brightnessSlide.setVisibility(View.VISIBLE);

            AlphaSlideBar alphaSlide = (AlphaSlideBar) this.getCachedView(ViewIds.alphaSlideBar);
            Intrinsics.checkExpressionValueIsNotNull(alphaSlide, "alphaSlideBar");
            alphaSlide.setVisibility(View.VISIBLE);

            ImageView backButton = (ImageView) this.getCachedView(ViewIds.back_button);
            Intrinsics.checkExpressionValueIsNotNull(backButton, "back_button");
            backButton.setVisibility(View.VISIBLE);
            panelVisible = true;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_color_wheel);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkExpressionValueIsNotNull(firebaseAnalytics, "FirebaseAnalytics.getInstance(this)");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("color_picker_screen", bundle);

        this.applyImmersiveMode();
        // The listener is attached before the sliders. Every colour the picker reports then goes
        // straight to the background.
        ColorPickerView colorPicker = (ColorPickerView)this.getCachedView(ViewIds.colorPickerView);
        ColorListener listener = new ColorListener() {
            @Override
            public void onColorSelected(int color, boolean fromUser) {
                // The chosen colour lights the whole screen behind the picker.
                ((ConstraintLayout) getCachedView(ViewIds.color_wheel_parent_layout)).setBackgroundColor(color);
            }
        };

        colorPicker.setColorListener(listener);
        // Both slide bars are linked to this picker, so their positions feed into the colour the
        // listener receives.
        colorPicker.attachBrightnessSlider((BrightnessSlideBar)this.getCachedView(ViewIds.brightnessSlide));
        colorPicker.attachAlphaSlider((AlphaSlideBar)this.getCachedView(ViewIds.alphaSlideBar));

        ((ImageView) this.getCachedView(ViewIds.back_button)).setOnClickListener(this);
        ((ConstraintLayout) this.getCachedView(ViewIds.color_wheel_parent_layout)).setOnClickListener((View.OnClickListener)this);
        ((ConstraintLayout)this.getCachedView(ViewIds.color_picker_layout)).setOnClickListener((View.OnClickListener)this);


        // The banner goes into moPubViewColorWheel, the same cached view onDestroy destroys.
        this.bannerHelper = new BannerHelper(this);

        BannerHelper helper = this.bannerHelper;
        if (helper != null) {
            helper.loadBanner((MoPubView)this.getCachedView(ViewIds.moPubViewColorWheel));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MoPubView)this.getCachedView(ViewIds.moPubViewColorWheel)).destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the picker's state after the superclass pause. Any exception from the save is
        // swallowed, so pausing always completes.
        try {
            ColorPickerPreferenceManager.getInstance(this).saveColorPickerData((ColorPickerView)this.getCachedView(ViewIds.colorPickerView));
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        this.applyImmersiveMode();
        // Each resume re-applies the bar layout first and posts the sticky hide 300 ms later.
        this.handler.postDelayed((Runnable)this.hideUiRunnable, (long)this.delayMillis);
        super.onResume();
    }

    /**
     * Returns the cached view for the id, or calls findViewById and caches the result. A stored
     * null is looked up again on the next call.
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
