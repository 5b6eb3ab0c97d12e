/*
 * Application entry point that sets up process-wide services in onCreate. These are in-app billing
 * through BillingProcessor, with this class as its callback handler; first-launch seeding of the
 * lighter repository and the default switch preferences; and a process-lifecycle observer. It also
 * installs the default font through ViewPump and Calligraphy and constructs RemoteConfigManager
 * and AdFrameState. The billing callbacks set "is_premium" in AppPreferences when a purchase
 * completes, or when restored history contains "remove_ads".
 */
package com.raltanor.flashlight.free.touch.light;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import app.ads.mediation.AppPreferences;
import app.lighter.effects.AdFrameState;
import app.lighter.effects.AppConstants;
import app.lighter.effects.LighterImageSaver;
import app.lighter.effects.LighterRepositoryProvider;
import app.lighter.effects.RemoteConfigManager;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ForegroundBackgroundApp extends Application implements BillingProcessor.IBillingHandler {


    /**
     * The "Flashlight_Pref" file, the same one the activities open. Here it holds the first-launch
     * flag and the default switch values.
     */
    public SharedPreferences prefs;
    /**
     * Created and initialized in onCreate; onPurchaseHistoryRestored reads owned products from it.
     */
    public BillingProcessor billingClient;

    @Override
    public void attachBaseContext(Context base) {
        if (base == null) {
            Intrinsics.checkNotNullParameter(base, "base");
            throw null;
        } else {
            super.attachBaseContext(base);
            // MultiDex is installed right after the base context is attached, before onCreate
            // touches any other classes.
            MultiDex.install(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The licence key comes from the in_app_key string resource, and this class receives every
        // billing callback.
        billingClient = new BillingProcessor(this, getResources().getString(R.string.in_app_key), this);
        billingClient.initialize();


        this.prefs = this.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);
        if (this.prefs == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The flag defaults to true, so only the first launch inserts the remote lighter options
        // and writes the defaults. The first commit clears the flag, so this block is not run
        // again on later launches.
        if (this.prefs.getBoolean("isFirstLaunch", true)) {
            LighterRepositoryProvider.getRepository(this).insertAll(LighterImageSaver.companion.getRemoteLighterOptions());
            SharedPreferences preferences = this.prefs;
            if (preferences == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isFirstLaunch", false);
            editor.commit();
            // Defaults: automatic_switch starts off, and every other switch written here starts
            // on. Each put is committed on its own.
            editor.putBoolean("automatic_switch", false);
            editor.commit();
            editor.putBoolean("stayon_switch", true);
            editor.commit();
            editor.putBoolean("vibration_switch", true);
            editor.commit();
            editor.putBoolean("sound_switch", true);
            editor.commit();
            editor.putBoolean("shake_switch", true);
            editor.commit();
            editor.putBoolean("notification_switch", true);
            editor.commit();
            editor.putBoolean("stayon_switch_lighter_settings", true);
            editor.commit();
            editor.putBoolean("vibration_switch_lighter_settings", true);
            editor.commit();
            editor.putBoolean("sound_switch_lighter_settings", true);
            editor.commit();
        }
        LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
        Intrinsics.checkExpressionValueIsNotNull(lifecycleOwner, "ProcessLifecycleOwner.get()");
        // The listener receives this Application, and the process lifecycle reports foreground and
        // background changes to it.
        lifecycleOwner.getLifecycle().addObserver(new ForegroundBackgroundListener(this));
        ViewPump.Companion viewPump = ViewPump.Companion;
        ViewPump.Builder builder = viewPump.builder();
        // Sets SF-Pro-Display-Regular as the default font and R.attr.fontPath as the attribute for
        // per-view fonts. FirstInstallActivity applies this by wrapping its context with ViewPump.
        builder.addInterceptor(new CalligraphyInterceptor(new io.github.inflationx.calligraphy3.CalligraphyConfig.Builder().setDefaultFontPath("fonts/SF-Pro-Display-Regular.otf").setFontAttrId(R.attr.fontPath).build()));
        viewPump.init(builder.build());
        // Both objects are constructed only for what their constructors do; no references are
        // kept.
        new RemoteConfigManager(this);
        new AdFrameState(this);
    }


    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d("billing", "onBillingError");
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        if (productId == null) {
            Intrinsics.checkNotNullParameter(productId, "productId");
            throw null;
        } else {
            Log.d("billing", "onProductPurchased");
            AppPreferences.getInstance((Context)this).putBoolean("is_premium", true);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.d("billing", "onPurchaseHistoryRestored");
        BillingProcessor processor = this.billingClient;
        if (processor == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // Walks the owned product ids and sets premium only when one equals "remove_ads".
            // Other products leave the flag unchanged.
            Iterator iterator = processor.listOwnedProducts().iterator();

            while(iterator.hasNext()) {
                String sku = (String)iterator.next();
                AppConstants.Companion.getStoreUrl();
                if ((sku).equals("remove_ads")) {
                    AppPreferences.getInstance((Context)this).putBoolean("is_premium", true);
                }
            }
        }
    }

    @Override
    public void onBillingInitialized() {
        Log.d("billing", "onBillingInitialized");
    }
}
