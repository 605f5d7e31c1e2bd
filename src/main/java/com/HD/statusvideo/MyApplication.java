package com.HD.statusvideo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.example.util.TrackerManager;

/**
 * The app's Application: the process-wide instance, the signed-in user and the notification
 * setting, kept in SharedPreferences.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private SharedPreferences prefs;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before anything else runs, because AppHelper's static block reads it.
        instance = this;
        super.onCreate();
        prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        TrackerManager.initialize(this);
        TrackerManager.getInstance().getTracker(TrackerManager.TrackerTarget.APP);
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("logged_in", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("logged_in", loggedIn).apply();
    }

    /**
     * Not named getUserId: Context has a hidden int getUserId() that this must not override.
     */
    public String getLoggedInUserId() {
        return prefs.getString("user_id", "");
    }

    public void setLoggedInUserId(String userId) {
        prefs.edit().putString("user_id", userId).apply();
    }

    public boolean isNotificationEnabled() {
        return prefs.getBoolean("notification", true);
    }

    public void setNotificationEnabled(boolean enabled) {
        prefs.edit().putBoolean("notification", enabled).apply();
    }
}
