// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config);
// no registry serves firebase-config.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A local config with no server: its values are the defaults set through setDefaultsAsync(int), and
 * fetch-and-activate succeeds at once and activates them. A key without a value reads as false,
 * 0 or "".
 */
public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    /**
     * The one shared config.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, reads as true here; Firebase also takes values such as 1, yes
        // and on.
        return Boolean.parseBoolean(getString(key));
    }

    /**
     * A value that is not a number reads as 0.
     */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /**
     * There is no fetched or server state to drop here.
     */
    public void reset() {
    }

    /**
     * The fetch interval means nothing without a server.
     */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * Reads the &lt;defaultsMap&gt;&lt;entry&gt;&lt;key/&gt;&lt;value/&gt;&lt;/entry&gt;
     * resource of the app into the values.
     */
    public void setDefaultsAsync(int xmlRes) {
        // Parses synchronously, so the values can be read as soon as this returns; Firebase's
        // setDefaultsAsync does the work in the background and returns a Task.
        try (XmlResourceParser parser = applicationContext().getResources().getXml(xmlRes)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        }
    }

    /**
     * Succeeds with true, the defaults being the activated values.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(true);
    }

    // Firebase takes the application context from its start-up provider; this stand-in asks the
    // running process for it.
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
