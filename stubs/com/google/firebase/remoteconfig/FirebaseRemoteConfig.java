// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig); c() and i() carry the
// obfuscated names the code calls. It serves the app's keys from one settings file, remote_config.properties in stubs/
// (read from the class path, else from stubs/ under the working directory); a system property remote_config.<key>
// overrides that key (the start command uses it to walk to either home). fetchAndActivate (c()) answers true when the
// values it activates differ from those last activated on this app's storage, false when nothing changed.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

public class FirebaseRemoteConfig {
    private static final String FILE = "remote_config.properties";
    private static final List<String> TRUE_VALUES = Arrays.asList("1", "true", "t", "yes", "y", "on");
    private static FirebaseRemoteConfig instance;
    private Properties values;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** fetchAndActivate */
    public synchronized Task<Boolean> c() {
        try {
            values = load();
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        String fetched = new TreeMap<>(values).toString();
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return Tasks.forResult(true);
        }
        SharedPreferences store = app.getSharedPreferences("firebase_remote_config_stand_in", Context.MODE_PRIVATE);
        boolean changed = !fetched.equals(store.getString("activated", null));
        store.edit().putString("activated", fetched).apply();
        return Tasks.forResult(changed);
    }

    public boolean getBoolean(String key) {
        return TRUE_VALUES.contains(getString(key).toLowerCase());
    }

    public synchronized String getString(String key) {
        if (values == null) {
            try {
                values = load();
            } catch (IOException e) {
                values = new Properties();
            }
        }
        return values.getProperty(key, "").trim();
    }

    /** getLong */
    public long i(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static Properties load() throws IOException {
        Properties properties = new Properties();
        InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/" + FILE);
        if (in == null) {
            in = new FileInputStream(new File("stubs", FILE));
        }
        try (InputStream stream = in) {
            properties.load(stream);
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("remote_config.")) properties.setProperty(key.substring(14), System.getProperty(key));
        }
        return properties;
    }
}
