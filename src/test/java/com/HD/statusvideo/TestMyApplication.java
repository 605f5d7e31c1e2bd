package com.HD.statusvideo;

import com.example.util.AppHelper;

import org.robolectric.util.ReflectionHelpers;

/**
 * Each Robolectric test is a fresh process for the app: MyApplication starts with the process-wide
 * singletons and AppHelper's state as a new process has them (robolectric.properties names this).
 */
public class TestMyApplication extends MyApplication {
    private static final String[][] SINGLETONS = {
            {"com.example.util.TrackerManager", "instance"},
            {"com.HD.InApps.InAppManager", "instance"},
            {"app.home.HomeFragment", "sInstance"},
            {"app.home.VideoListFragment", "instance"},
            {"com.google.firebase.remoteconfig.FirebaseRemoteConfig", "instance"},
    };

    @Override
    public void onCreate() {
        try {
            for (String[] field : SINGLETONS) {
                ReflectionHelpers.setStaticField(Class.forName(field[0]), field[1], null);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ReflectionHelpers.<java.util.List<?>>getStaticField(com.google.firebase.FirebaseApp.class, "apps").clear();
        // FileProvider keeps each authority's roots, made from the files directory of the first test.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        super.onCreate();
        AppHelper.appDirectory = getFilesDir().getPath() + "/Status App/";
        AppHelper.otherDirectory = AppHelper.appDirectory + ".other/";
        AppHelper.screenPassCount = 0;
        AppHelper.refreshBaseUrls(this);
        AppHelper.loadAppInfo(this);
    }
}
