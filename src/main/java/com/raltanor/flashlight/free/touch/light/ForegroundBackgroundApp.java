package com.raltanor.flashlight.free.touch.light;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.anjlab.android.iab.v3.TransactionDetails;

import f.p.k_2;
import f.p.s;
import f.u.a;

import g.b.a.a.a.c;
import app.helpers.PrefsHelper;
import app.lighter.effects.AdFrameState;
import app.lighter.effects.AppConstants;
import app.lighter.effects.LighterImageSaver;
import app.lighter.effects.LighterRepositoryProvider;
import app.lighter.effects.RemoteConfigManager;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.Iterator;

import l.q.c.g_2;

/**
 * Application class that starts billing, seeds the default switch values on the first launch and
 * installs the font interceptor for the whole process.
 */
public final class ForegroundBackgroundApp extends Application implements c.c_2 {


    public SharedPreferences prefs;
    public c billingClient;

    @Override
    public void attachBaseContext(Context base) {
        if (base == null) {
            g_2.a("base");
            throw null;
        } else {
            super.attachBaseContext(base);
            // This call must come after super.attachBaseContext so that the base context is
            // already set.
            a.b(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        billingClient = new c(this, getResources().getString(R.string.in_app_key), this);
        // Billing callbacks from this client come back to the methods below.
        billingClient.d();


        this.prefs = this.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);
        if (this.prefs == null) {
            g_2.a();
            throw null;
        }
        // "isFirstLaunch" defaults to true, so the defaults are written only once. They are not
        // rewritten after the flag is stored as false.
        if (this.prefs.getBoolean("isFirstLaunch", true)) {
            LighterRepositoryProvider.getRepository(this).setOptions(LighterImageSaver.Companion.getRemoteLighterOptions());
            SharedPreferences preferences = this.prefs;
            if (preferences == null) {
                g_2.a();
                throw null;
            }
            SharedPreferences.Editor editor = preferences.edit();
            // Each commit writes synchronously. The first-launch flag is written before the
            // switches, so if writing stops partway, the remaining switches keep their read-time
            // defaults and are never seeded.
            editor.putBoolean("isFirstLaunch", false);
            editor.commit();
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
        k_2 lifecycleOwner = s.b();
        g_2.a(lifecycleOwner, "ProcessLifecycleOwner.get()");
        // The listener sees the whole process move to the foreground or background, not single
        // screens.
        lifecycleOwner.i().a(new ForegroundBackgroundListener(this));
        j.a.a.a.f_2.c viewPump = j.a.a.a.f_2.g;
        j.a.a.a.f_2.a builder = viewPump.a();
        builder.a(new CalligraphyInterceptor(new io.github.inflationx.calligraphy3.CalligraphyConfig.Builder().setDefaultFontPath("fonts/SF-Pro-Display-Regular.otf").setFontAttrId(R.attr.fontPath).build()));
        // The font interceptor is installed before any screen inflates views. Screens built
        // earlier would keep the default font.
        viewPump.a(builder.a());
        // These two objects are created only for what their constructors do, and their references
        // are not kept.
        new RemoteConfigManager(this);
        new AdFrameState(this);
    }


    @Override
    public void a(int errorCode, Throwable error) {
        Log.d("billing", "onBillingError");
    }

    @Override
    public void a(String productId, TransactionDetails details) {
        if (productId == null) {
            g_2.a("productId");
            throw null;
        } else {
            Log.d("billing", "onProductPurchased");
            // Every purchased product sets "is_premium", whatever its id.
            PrefsHelper.getInstance((Context)this).putBoolean("is_premium", true);
        }
    }

    @Override
    public void m() {
        Log.d("billing", "onPurchaseHistoryRestored");
        c processor = this.billingClient;
        if (processor == null) {
            g_2.a();
            throw null;
        } else {
            // On restore, only the "remove_ads" id sets "is_premium". Other owned ids are ignored,
            // and nothing ever sets the flag back to false.
            Iterator iterator = processor.f().iterator();

            while(iterator.hasNext()) {
                String sku = (String)iterator.next();
                AppConstants.Companion.getStoreUrl();
                if ((sku).equals("remove_ads")) {
                    PrefsHelper.getInstance((Context)this).putBoolean("is_premium", true);
                }
            }
        }
    }

    @Override
    public void n() {
        Log.d("billing", "onBillingInitialized");
    }
}
