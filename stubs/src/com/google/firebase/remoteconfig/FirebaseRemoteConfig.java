// Stand-in for FirebaseRemoteConfig: defaults from an XML resource, a fetch of the published values as
// one JSON object from the URL in the system property firebase.remoteconfig.url, activate and getters.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps defaults, the last fetched values and the active values; getters read active values, then
 * defaults, then fall back to 0, false or an empty string. Unlike Firebase, fetched values come
 * from the URL in a system property as one flat JSON object.
 */
public class FirebaseRemoteConfig {

    public static final String URL_PROPERTY = "firebase.remoteconfig.url";
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> current = new HashMap<>();
    private Map<String, String> fetched;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * Settings are ignored, and no Task is returned as Firebase does.
     */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /** Reads <defaultsMap><entry><key/><value/></entry>...</defaultsMap>. */
    public void setDefaultsAsync(int xmlRes) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value == null ? "" : value);
                        key = value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.e("RemoteConfig", "Defaults not read", e);
        }
        defaults = values;
    }

    /**
     * minimumFetchIntervalSeconds is ignored: every call downloads again, whereas Firebase serves
     * cached values fetched within that interval.
     */
    public Task<Void> fetch(long minimumFetchIntervalSeconds) {
        final TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        final String address = System.getProperty(URL_PROPERTY);
        final Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Map<String, String> values = null;
            try {
                values = download(address);
            } catch (Exception e) {
                Log.e("RemoteConfig", "Fetch failed", e);
            }
            final Map<String, String> result = values;
            main.post(() -> {
                if (result != null) {
                    fetched = result;
                }
                // The task succeeds even when the download failed, while Firebase fails the task
                // of a failed fetch.
                task.setResult(null);
            });
        });
        return task.getTask();
    }

    private static Map<String, String> download(String address) throws Exception {
        if (address == null) {
            throw new IOException("System property " + URL_PROPERTY + " is not set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject json = new JSONObject(body);
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    public Task<Boolean> activate() {
        boolean activated = fetched != null;
        if (activated) {
            current = fetched;
            fetched = null;
        }
        TaskCompletionSource<Boolean> task = new TaskCompletionSource<>();
        task.setResult(activated);
        return task.getTask();
    }

    private String value(String key) {
        String value = current.get(key);
        return value != null ? value : defaults.get(key);
    }

    public double getDouble(String key) {
        String value = value(key);
        return value == null ? 0 : Double.parseDouble(value);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(value(key));
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }
}
