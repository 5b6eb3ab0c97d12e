/*
 * Shows a full-screen splash, starts the MoPub SDK and a messaging topic subscription, and opens
 * HomeActivity after a countdown or once the interstitial closes. After each resume, the first
 * layout pass measures the splash view width. That width sets the tick interval. A self-reposting
 * runnable on mainHandler then subtracts one interval from remainingTime and moves the view 1 px
 * per tick. When the time runs out it opens home. onCreate must create mainHandler before any
 * countdown runs, and onDestroy clears both handlers.
 */
package com.raltanor.flashlight.free.touch.light;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import app.ads.mediation.AdManager;
import com.ads.mediation.InterstitialPlacement;
import com.ads.mediation.NativeAdPlacement;
import com.ads.mediation.SdkInitListener;
import com.ads.mediation.StringIds;
import app.dialog.ViewIds;
import app.lighter.effects.AdController;
import app.lighter.effects.AdFrameState;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;

public final class SplashActivity extends BaseActivity implements AdManager.InitCallback, AdManager.InterstitialCallback, AdManager.NativeCallback, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Cache from view id to view. findCachedView creates it the first time it is used.
     */
    public HashMap viewCache;
    
    /**
     * Main-looper handler that runs the countdown ticks. It is assigned in onCreate.
     */
    public Handler mainHandler;

    public AdManager adLoader;

    /**
     * Null until onGlobalLayout measures the splash view.
     */
    public Integer splashViewWidth;
    public int tickInterval;
    public final int splashDelay = 3000;
    /**
     * Total countdown in ms. It is not reset when a later resume restarts the countdown, so
     * counting goes on from where it stopped.
     */
    public int remainingTime = splashDelay;

    // Derives the tick interval from the measured splash view width, then starts the countdown
    public final Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("mHandlerAutomaticOn", String.valueOf(getSplashViewWidth()));
            // Integer division. For example, a width of 1000 gives 3000 / 1000 = 3 ms per tick,
            // which makes about 1000 ticks.
            setTickInterval(SplashActivity.this.splashDelay / getSplashViewWidth().intValue());
            updateProgress(getSplashViewWidth().intValue() / (float) SplashActivity.this.splashDelay);
            startCountdown();
        }
    };

    /**
     * Starts the tick chain after one interval. Each tick reposts itself until remainingTime falls
     * to zero or below.
     */
    public final void startCountdown() {
        Handler handler = this.mainHandler;
        // A countdown started on an earlier resume gives way to this one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRemainingTime(getRemainingTime() - getTickInterval());
                // Moves the view 1 px right with a zero-duration animation. Over a full run it
                // moves as many pixels as there are ticks, about its own width.
                ViewPropertyAnimator animator = findCachedView(ViewIds.splash_view).animate().x(findCachedView(ViewIds.splash_view).getX() + 1);
                animator.setDuration(0L).start();
                // The check uses <= because the interval may not divide 3000 evenly. For example,
                // an interval of 7 reaches -3 after 429 ticks.
                if (getRemainingTime() <= 0) {
                    Handler handler = getMainHandler();
                    // Clears any pending tick before navigating, so nothing fires after finish.
                    handler.removeCallbacksAndMessages(null);
                    Intent in = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(in);
                    finish();
                } else {
                    Handler handler2 = getMainHandler();
                    handler2.postDelayed(this, getTickInterval());
                }
            }
        }, tickInterval);
    }

    public final Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Delay in ms before onResume applies the immersive flags a second time.
     */
    public final int startDelay = 300;
    public final Handler uiHandler = new Handler();

    /**
     * Applies the immersive flags to the root layout. onResume posts it after startDelay.
     */
    public final Runnable hideSystemUiRunnable = new Runnable() {
        @Override
        public final void run() {
            // Immersive sticky full screen with hidden navigation
            ((ConstraintLayout) findCachedView(ViewIds.splash_parent_layout)).setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    };

    /**
     * Sets the flag bits when on is true and clears them otherwise. The modified params are
     * written back with setAttributes so the window picks up the change.
     */
    public final void setWindowFlag(final int flag, boolean on) {
        Window win = this.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= flag;
        } else {
            winParams.flags &= ~flag;
        }
        win.setAttributes(winParams);
    }

    // Configures the splash interstitial and loads the native splash ad
    @Override
    public void onAdsInitialized() {
        // The splash interstitial is configured only when the controller holds a context.
        AdController adController = AdController.companion.getInstance(this);
        if (adController.context != null) {
            AdManager adManager = adController.adManager;
            adManager.interstitialPlacement = InterstitialPlacement.SPLASH_INTER_MP;
            adManager.adController = adController;
            adManager.interstitial = adManager.createInterstitial();
        }
        // Loads the native splash ad into the ad frame. It offers a layout for each ad source and
        // passes this activity as the callback.
        this.adLoader.loadNativeAd((FrameLayout)findCachedView(ViewIds.splash_add_frame), R.layout.native_mopub_static_splash_ad, R.layout.native_mopub_video_splash_ad, R.layout.native_fb_splash_ad, R.layout.native_admob_splash_ad, NativeAdPlacement.SPLASH_NATIVE_MP, this);
        AdFrameState.companion.showTopAd();
        AdFrameState.companion.showBottomAd();
        AdFrameState.companion.showExitAd();
    }

    /**
     * Closing the interstitial opens home right away, apart from the countdown. Any pending
     * countdown ticks are cleared in onDestroy.
     */
    @Override
    public void onAdClosed() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onInterstitialFailed() {
    }

    @Override
    public void onInterstitialLoaded() {
    }

    @Override
    public void onNativeAdFailed(FrameLayout frameLayout) {
    }

    @Override
    public void onNativeAdLoaded(FrameLayout frameLayout) {
    }

    /**
     * adLoader is created before SDK setup because the configuration reads the ad app id through
     * its context.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.adLoader = new AdManager(this);
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(this.adLoader.context.getResources().getString(StringIds.ad_app_id_mp)).build();
        MoPub.initializeSdk(this.adLoader.context, sdkConfiguration, new SdkInitListener(this.adLoader, this));
        FirebaseMessaging.getInstance().subscribeToTopic("flashlight_RFT");
        hideSystemUi();
        // Must exist before onPostResume can lead to startCountdown, and before onDestroy clears
        // it.
        this.mainHandler = new Handler(getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving before the countdown ends cancels it, so it opens no home screen afterwards.
        tickHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Registered again on each resume. onGlobalLayout removes it after one pass, so each
        // resume measures the view once and restarts the countdown.
        findCachedView(ViewIds.splash_view).getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onResume() {
        // Hides the bars now, and again after startDelay in case they return while the screen is
        // settling.
        hideSystemUi();
        this.uiHandler.postDelayed(this.hideSystemUiRunnable, (long)this.startDelay);
        super.onResume();
    }
    /**
     * Below Lollipop the bars are made translucent through window flags. From Lollipop on, those
     * flags are cleared and the bars are given transparent colors instead.
     */
    public final void hideSystemUi() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, true);
        }

        View decorView;
        Window window;
        window = this.getWindow();
        decorView = window.getDecorView();
        // Lay out behind the status and navigation bars
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the measurement and countdown start happen only once for each
        // registration.
        findCachedView(ViewIds.splash_view).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        splashViewWidth = findCachedView(ViewIds.splash_view).getMeasuredWidth();
        Log.d("viewWidth", String.valueOf(splashViewWidth));
        // Hands off to tickHandler after 100 ms. That handler computes the interval and starts the
        // countdown.
        tickHandler.sendEmptyMessageDelayed(0, 100L);
    }

    public final void updateProgress(float progress) {
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation goes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }
    public final int getTickInterval() {
        return this.tickInterval;
    }

    public final void setTickInterval(int tickInterval) {
        this.tickInterval = tickInterval;
    }

    public final int getRemainingTime() {
        return this.remainingTime;
    }

    public final void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public final Integer getSplashViewWidth() {
        return this.splashViewWidth;
    }

    /**
     * Looks up a view once and reuses it afterwards. If the id is not found, null is stored, and
     * the next call searches again.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
