/*
 * Copies the activated remote config values into AppPrefs after activation finishes, and decides
 * whether a newer build exists. RemoteConfigFetchListener creates it once a fetch completes and
 * passes itself in. That gives this class the config instance, the context and the version key,
 * all through fetchListener. The version check runs first inside the try. Each AppPrefs write
 * follows it. AppHelper.loadAppInfo and AppHelper.refreshBaseUrls are called last, after every
 * value has been stored.
 */
package com.example.util;

import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ActivateCompleteListener implements OnCompleteListener<Boolean> {
    /**
     * Holds the config instance, the context used for every write and the version key name; set
     * once in the constructor.
     */
    final RemoteConfigFetchListener fetchListener;

    ActivateCompleteListener(RemoteConfigFetchListener fetchListener) {
        this.fetchListener = fetchListener;
    }

    /**
     * The task's result is never read. Each getter returns whatever the config holds at this
     * point, and any key the fetch did not supply falls back to the defaults set in
     * UpdateChecker.fetchRemoteConfig.
     */
    @Override
    public void onComplete(Task<Boolean> task) {
        try {
            double latestVersionCode = fetchListener.remoteConfig
                    .getDouble(fetchListener.updateChecker.latestVersionCodeKey);
            boolean forceUpdate = fetchListener.remoteConfig
                    .getBoolean(AppPrefs.forceUpdateKey);
            // Compares the remote double with the installed integer versionCode. A remote 12.0
            // against an installed 11 stores true; 11.0 or 10.0 against 11 stores false.
            if(latestVersionCode > fetchListener.updateChecker.context
                    .getPackageManager()
                    .getPackageInfo(fetchListener.updateChecker.context.getPackageName(), 0).versionCode) {
                AppPrefs.setUpdateAvailable(fetchListener.updateChecker
                        .context, true);
            } else {
                AppPrefs.setUpdateAvailable(fetchListener.updateChecker
                        .context, false);
            }
            // Force update is stored on its own, apart from the version comparison, so it can be
            // true even when updateAvailable was stored false.
            AppPrefs.setForceUpdate(fetchListener.updateChecker.context, forceUpdate);
            AppPrefs.setDevLinkMarket(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.devLinkMarketKey));
            AppPrefs.setDevLinkBrowser(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.devLinkBrowserKey));
            AppPrefs.setPrivacyPolicy(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.privacyPolicyKey));
            AppPrefs.setAppId(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.appIdKey));
            AppPrefs.setSplashInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.splashInstKey));
            AppPrefs.setTrendInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.trendInstKey));
            AppPrefs.setMainInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.mainInstKey));
            AppPrefs.setSearchInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.searchInstKey));
            AppPrefs.setVideoInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.videoInstKey));
            AppPrefs.setVideoDetailNative(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.videoDetailNativeKey));
            AppPrefs.setVideoDetailNativeBottom(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.videoDetailNativeBottomKey));
            AppPrefs.setMainNative(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.mainNativeKey));
            AppPrefs.setTrendNativeBig(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.trendNativeBigKey));
            AppPrefs.setTrendNativeBig2(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getString(AppPrefs.trendNativeBig2Key));
            AppPrefs.setShowTrendingApps(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getBoolean(AppPrefs.showTrendingAppsKey));
            // These flags use literal keys, which must match the literals in the AppPrefs isShow
            // getters and setters, because AppPrefs has no constants for them.
            AppPrefs.setShowSplashInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getBoolean("show_splash_inst"));
            AppPrefs.setShowTrendInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .getBoolean("show_trend_inst"));
            AppPrefs.setShowMainInst(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .getBoolean("show_main_inst"));
            AppPrefs.setShowSearchInst(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .getBoolean("show_search_inst"));
            AppPrefs.setShowVideoInst(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .getBoolean("show_video_inst"));
            // setScreenPassCountLimit truncates the double to an int, so 4.9 is stored as 4.
            AppPrefs.setScreenPassCountLimit(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .getDouble("screen_pass_count_limit"));
            AppPrefs.setShowSharePanel(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .getBoolean("show_share_panel"));
            AppPrefs.setShowMainBanner(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .getBoolean("show_main_banner"));
            AppPrefs.setServerUrl(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .getString("server_url"));
            // Called only after every value above has been written.
            AppHelper.loadAppInfo(fetchListener.updateChecker.context);
            AppHelper.refreshBaseUrls(fetchListener.updateChecker.context);

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TAG", "Name not fond exception");
            e.printStackTrace();
        }
    }
}
