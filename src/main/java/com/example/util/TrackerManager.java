/*
 * Lazily creates one analytics tracker per TrackerTarget from the app_tracker XML config and
 * caches it in a map, so repeated getTracker calls for a target return the same object. The static
 * methods synchronize on the class and getTracker on the instance, so concurrent calls still
 * create each tracker only once.
 */
package com.example.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder of analytics trackers. initialize must run exactly once before
 * getInstance; calling initialize twice, or getInstance first, throws IllegalStateException.
 */
public class TrackerManager {
    private final Context appContext;
    private static TrackerManager instance;
    private final Map<TrackerTarget, Tracker> trackers = new HashMap<>();

    public static enum TrackerTarget {
        APP
    }
    private TrackerManager(Context context) {
        // Keeps the application context, so the singleton never holds an Activity alive.
        appContext = context.getApplicationContext();
    }
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }
        instance = new TrackerManager(context);
    }

    public static synchronized TrackerManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return instance;
    }

    /**
     * Builds the tracker on first request and stores it, and later calls return the cached one.
     * The default case throws IllegalArgumentException for any enum value that has no case here.
     */
    public synchronized Tracker getTracker(TrackerTarget target) {
        if (!trackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(appContext)
                            .newTracker(R.xml.app_tracker);
                    trackers.put(target, tracker);

                    break;
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }

        }
        return trackers.get(target);
    }
}
