// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served). It
// keeps the settings and the in-app defaults; there is no server here, so fetchAndActivate()
// fails and nothing fetched is ever activated. The getters answer the activated value, else the
// default, else 0 / false.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    /** Values fetched but not yet activated; stays null, as no fetch succeeds. */
    private Map<String, String> fetched;

    private FirebaseRemoteConfig() {
    }

    /**
     * Needs no FirebaseApp here. Firebase's getInstance throws when the default app isn't
     * initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Fetches from the server, then activates; there is no server here, so the task fails. */
    public synchronized Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IllegalStateException("No Remote Config server is reachable"));
    }

    /** Makes the last fetched values the active ones; answers whether there were any. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        activated.clear();
        activated.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    private String value(String key) {
        String value = activated.get(key);
        return value != null ? value : defaults.get(key);
    }

    public synchronized long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) {
            return false;
        }
        String text = value.trim().toLowerCase(Locale.ROOT);
        // Only "true" and "1" read as true here. Firebase also takes "t", "yes", "y" and "on".
        return text.equals("true") || text.equals("1");
    }
}
