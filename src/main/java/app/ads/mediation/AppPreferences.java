package app.ads.mediation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one preference helper: the app's "Flashlight_Pref" file, which every screen also opens by
 * name, so values written here are read there and the other way round.
 */
public final class AppPreferences {

    /**
     * volatile lets the unlocked first read in getInstance see a fully built instance.
     */
    private static volatile AppPreferences instance = null;

    public final SharedPreferences preferences;

    private AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);
    }

    /**
     * Built once, on the application context, so it never holds on to an Activity.
     */
    public static AppPreferences getInstance(Context context) {
        AppPreferences prefs = instance;
        if (prefs == null) {
            synchronized (AppPreferences.class) {
                prefs = instance;
                if (prefs == null) {
                    prefs = new AppPreferences(context.getApplicationContext());
                    instance = prefs;
                }
            }
        }
        return prefs;
    }

    /**
     * apply writes to disk in the background, but a read through this same SharedPreferences right
     * after already sees the value.
     */
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
