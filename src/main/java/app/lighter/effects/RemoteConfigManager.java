/*
 * Loads ad-timing settings from Firebase Remote Config and caches them in shared preferences and
 * static fields. The constructor sets a one-second minimum fetch interval and parses defaults from
 * an XML resource. It then starts fetchAndActivate with itself as the completion listener, and
 * seeds the statics from the preference cache so they hold the last run's values until the fetch
 * finishes. onComplete copies the fetched values into the statics and writes them back to the
 * cache. The Companion reads those statics and throttles interstitials with two independent
 * timers, one per duration.
 */
package app.lighter.effects;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.raltanor.flashlight.free.touch.light.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigManager implements OnCompleteListener<Boolean> {
    public FirebaseRemoteConfig remoteConfig;
    /**
     * In seconds; the constructor sets it to 1, and a negative value would make the constructor
     * throw.
     */
    public long minFetchInterval;

    public  SharedPreferences prefs;
    /**
     * These statics are shared by every instance; the constructor and onComplete assign them
     * through this, which still writes the one class-wide copy.
     */
    public static boolean isSingleAd = true;
    public static boolean showTorchOnInterstitial = false;
    /**
     * Both durations are in seconds and are multiplied by 1000 before being compared with
     * millisecond timestamps.
     */
    public static long interstitialShowDuration = 0L;
    /**
     * Timer state for canShowInterstitial, in milliseconds; the two values are equal only at their
     * initial 0 and 0, before any interstitial has been timed.
     */
    public static long lastShownAt = 0L;
    public static long lastCheckedAt = 0L;
    public static long interstitialShowDurationMm = 0L;
    public static long lastShownAtMm = 0L;
    public static long lastCheckedAtMm = 0L;

    public static final Companion Companion = new Companion();


    public RemoteConfigManager(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        // A one-second minimum lets a fetch reach the server unless another fetch happened within
        // the last second.
        minFetchInterval = 1L;
        remoteConfig =
                FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        if (firebaseRemoteConfig == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Applies the minimum fetch interval to the config settings
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        long interval = this.minFetchInterval;
        if (interval < 0L) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + interval
                    + " is an invalid argument");
        }
        settingsBuilder.setMinimumFetchIntervalInSeconds(interval);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        firebaseRemoteConfig.setConfigSettingsAsync(settings);

        // Reads the default values from the remote_config_defaults XML
        Map<String, Object> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // Walks the parser events: a start tag records its name, text under a key or value
                // tag is kept, and an entry end tag stores the pair. tagName is cleared on every
                // end tag, so whitespace between tags is not taken as key or value text.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing its key or value is skipped with a warning; both
                            // are then cleared so they cannot carry over into the next entry.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        if (tagName.equals("key")) {
                            key = xml.getText();
                        } else if (tagName.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
                xml.close();
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        try {
            // Keeps the JSONException handler valid for the compiler
            if (false) {
                throw (JSONException) null;
            }
            // Defaults are stored as strings; Remote Config converts them when getLong or
            // getBoolean reads a key that has no fetched value.
            firebaseRemoteConfig.setDefaultsAsync(defaults);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }

        // Fetch, then activate, then report to this object's onComplete(task) callback.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this);

        // Cached values from the last completed fetch, with fallbacks of 0, true and false before
        // any fetch has finished. A completion listener added without an executor runs on the main
        // thread, so when the constructor runs there, prefs is assigned before onComplete reads
        // it.
        this.prefs = context.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            this.interstitialShowDuration = sharedPreferences.getLong("new_interstitial_show_duration", 0L);

            SharedPreferences sharedPreferences2 = this.prefs;
            if (sharedPreferences2 != null) {
                this.interstitialShowDurationMm = sharedPreferences2.getLong("new_interstitial_show_duration_mm", 0L);
                SharedPreferences sharedPreferences3 = this.prefs;
                if (sharedPreferences3 != null) {
                    this.isSingleAd = sharedPreferences3.getBoolean("is_single_ad", true);
                    SharedPreferences sharedPreferences4 = this.prefs;
                    if (sharedPreferences4 != null) {
                        this.showTorchOnInterstitial = sharedPreferences4.getBoolean("is_show_torch_on_inter", false);
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public static final class Companion {
        /**
         * Returns true on the first call and records now as the show time. Later calls compare now
         * with that time. With interstitialShowDuration 30 and a show at 1,000,000 ms, a call at
         * 1,020,000 gives 20,000 < 30,000 and returns false. A call at 1,031,000 returns true and
         * restarts the timer from then. lastCheckedAt goes back to 0 after each check. With a
         * duration of 0, including before any value is loaded, every call returns true.
         */
        public final boolean canShowInterstitial() {
            if (RemoteConfigManager.lastShownAt == RemoteConfigManager.lastCheckedAt) {
                RemoteConfigManager.lastShownAt  = System.currentTimeMillis();
                return true;
            }
            if (RemoteConfigManager.lastShownAt > RemoteConfigManager.lastCheckedAt) {
                RemoteConfigManager.lastCheckedAt  = System.currentTimeMillis();
                if (RemoteConfigManager.lastCheckedAt - RemoteConfigManager.lastShownAt >= RemoteConfigManager.interstitialShowDuration * 1000) {
                    RemoteConfigManager.lastShownAt  = RemoteConfigManager.lastCheckedAt;
                    RemoteConfigManager.lastCheckedAt  = 0L;
                    return true;
                }
                RemoteConfigManager.lastCheckedAt  = 0L;
                return false;
            }
            return true;
        }

        /**
         * Same throttling as canShowInterstitial, but with its own timestamps and
         * interstitialShowDurationMm, so showing one kind does not delay the other.
         */
        public final boolean canShowInterstitialMm() {
            if (RemoteConfigManager.lastShownAtMm == RemoteConfigManager.lastCheckedAtMm) {
                RemoteConfigManager.lastShownAtMm  = System.currentTimeMillis();
                return true;
            }
            if (RemoteConfigManager.lastShownAtMm > RemoteConfigManager.lastCheckedAtMm) {
                RemoteConfigManager.lastCheckedAtMm  = System.currentTimeMillis();
                if (RemoteConfigManager.lastCheckedAtMm - RemoteConfigManager.lastShownAtMm >= RemoteConfigManager.interstitialShowDurationMm * 1000) {
                    RemoteConfigManager.lastShownAtMm  = RemoteConfigManager.lastCheckedAtMm;
                    RemoteConfigManager.lastCheckedAtMm  = 0L;
                    return true;
                }
                RemoteConfigManager.lastCheckedAtMm  = 0L;
                return false;
            }
            return true;
        }

        public final boolean isSingleAd() {
            return RemoteConfigManager.isSingleAd;
        }

        public final boolean getShowTorchOnInterstitial() {
            return RemoteConfigManager.showTorchOnInterstitial;
        }

        private Companion() {
        }
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task == null) {
            Intrinsics.checkNotNullParameter(task, "task");
            throw null;
        }
        if (task.isSuccessful()) {
            Intrinsics.checkExpressionValueIsNotNull(remoteConfig.activate(), "mFirebaseRemoteConfig!!.activate()");
        }
        // The values are read whether or not the fetch succeeded; after a failure they come from
        // the previously active config or from the XML defaults.
        interstitialShowDuration = remoteConfig.getLong("interstitial_show_duration");
        interstitialShowDurationMm = remoteConfig.getLong("interstitial_show_duration_mm");
        isSingleAd = remoteConfig.getBoolean("is_single_ad");
        showTorchOnInterstitial = remoteConfig.getBoolean("is_show_torch_on_inter");

        Log.d("interstitial",String.valueOf(interstitialShowDuration));

        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Each commit writes the pending puts to disk synchronously on the calling thread; the
        // constructor reads these same keys on the next start.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("new_interstitial_show_duration", this.interstitialShowDuration);
        edit.commit();
        edit.putLong("new_interstitial_show_duration_mm", this.interstitialShowDurationMm);
        edit.commit();
        edit.putBoolean("is_single_ad", this.isSingleAd);
        edit.commit();
        edit.putBoolean("is_show_torch_on_inter", this.showTorchOnInterstitial);
        edit.commit();
    }
}
