package com.example.util;

import android.content.pm.PackageManager;
import android.util.Log;

import e.e.b.e.j.d_2;
import e.e.b.e.j.i_2;

/**
 * Final step of the fetch chain. It copies the activated remote values into AppPrefs and then
 * refreshes AppHelper from them.
 */
class ActivateCompleteListener implements d_2<Boolean> {
    final RemoteConfigFetchListener fetchListener;

    ActivateCompleteListener(RemoteConfigFetchListener fetchListener) {
        this.fetchListener = fetchListener;
    }

    @Override
    public void a(i_2<Boolean> task) {
        try {
            // The remote value comes back as a double and is compared with the int versionCode.
            // For example, 12.0 against 11 marks an update.
            double latestVersionCode = fetchListener.remoteConfig
                    .h(fetchListener.updateChecker.latestVersionCodeKey);
            boolean forceUpdate = fetchListener.remoteConfig
                    .g(AppPrefs.forceUpdateKey);
            // Only a strictly greater remote code counts as an update. An equal code clears the
            // flag.
            if(latestVersionCode > fetchListener.updateChecker.context
                    .getPackageManager()
                    .getPackageInfo(fetchListener.updateChecker.context.getPackageName(), 0).versionCode) {
                AppPrefs.setUpdateAvailable(fetchListener.updateChecker
                        .context, true);
            } else {
                AppPrefs.setUpdateAvailable(fetchListener.updateChecker
                        .context, false);
            }
            AppPrefs.setForceUpdate(fetchListener.updateChecker.context, forceUpdate);
            AppPrefs.setDevLinkMarket(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.devLinkMarketKey));
            AppPrefs.setDevLinkBrowser(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.devLinkBrowserKey));
            AppPrefs.setPrivacyPolicy(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.privacyPolicyKey));
            AppPrefs.setAppId(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.appIdKey));
            AppPrefs.setSplashInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.splashInstKey));
            AppPrefs.setTrendInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.trendInstKey));
            AppPrefs.setMainInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.mainInstKey));
            AppPrefs.setSearchInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.searchInstKey));
            AppPrefs.setVideoInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.videoInstKey));
            AppPrefs.setVideoDetailNative(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.videoDetailNativeKey));
            AppPrefs.setVideoDetailNativeBottom(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.videoDetailNativeBottomKey));
            AppPrefs.setMainNative(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.mainNativeKey));
            AppPrefs.setTrendNativeBig(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.trendNativeBigKey));
            AppPrefs.setTrendNativeBig2(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .l(AppPrefs.trendNativeBig2Key));
            AppPrefs.setShowTrendingApps(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .g(AppPrefs.showTrendingAppsKey));
            AppPrefs.setShowSplashInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .g("show_splash_inst"));
            AppPrefs.setShowTrendInst(fetchListener.updateChecker.context, fetchListener.remoteConfig
                    .g("show_trend_inst"));
            AppPrefs.setShowMainInst(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .g("show_main_inst"));
            AppPrefs.setShowSearchInst(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .g("show_search_inst"));
            AppPrefs.setShowVideoInst(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .g("show_video_inst"));
            // The limit arrives as a double and is truncated to int by the setter, so 3.7 is
            // stored as 3.
            AppPrefs.setScreenPassCountLimit(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .h("screen_pass_count_limit"));
            AppPrefs.setShowSharePanel(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .g("show_share_panel"));
            AppPrefs.setShowMainBanner(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .g("show_main_banner"));
            AppPrefs.setServerUrl(fetchListener.updateChecker.context,fetchListener.remoteConfig
                    .l("server_url"));
            // These calls must follow the writes above. apply() updates the in-memory values
            // immediately, so AppHelper reads the freshly fetched values even before the disk
            // write completes.
            AppHelper.loadAppInfo(fetchListener.updateChecker.context);
            AppHelper.refreshBaseUrls(fetchListener.updateChecker.context);

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TAG", "Name not fond exception");
            e.printStackTrace();
        }
    }
}
