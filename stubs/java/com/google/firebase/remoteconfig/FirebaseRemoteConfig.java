// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: Google's server can't be reached, so
// fetch() reads the key=value pairs of a settings file instead (stubs/remote-config.properties
// relative to the working directory, or the file named by the system property remoteconfig.file).
// A file that can't be read makes the fetch fail. activateFetched() makes the fetched values
// current; getString and getBoolean read the current ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final String DEFAULT_FILE = "stubs/remote-config.properties";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfigSettings configSettings =
            new FirebaseRemoteConfigSettings.Builder().build();
    private Properties fetched;
    private Properties current = new Properties();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    /** Reads the settings file every time; there is no cache, so the expiration is not used. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        String fileName = System.getProperty("remoteconfig.file", DEFAULT_FILE);
        try (Reader reader = new InputStreamReader(new FileInputStream(fileName), StandardCharsets.UTF_8)) {
            Properties values = new Properties();
            values.load(reader);
            fetched = values;
            source.setResult(null);
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /** Returns false when there are no newly fetched values to activate. */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        current = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        return current.getProperty(key, "");
    }

    /**
     * Only true, yes (any case) and 1 count as true; Firebase also takes t, y and on.
     */
    public boolean getBoolean(String key) {
        String value = current.getProperty(key, "").trim();
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equals("1");
    }
}
