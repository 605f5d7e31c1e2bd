/*
 * Keeps app settings in one private SharedPreferences file through static getters and setters.
 * ActivateCompleteListener fills each static setter's key from remote config. When nothing has
 * been stored, getters return fallbacks: ad unit ids, links and the server URL fall back to
 * AppHelper fields, and flags fall back to fixed booleans. A key must always be read with the same
 * type its setter wrote. The inapp version and JSON accessors are instance methods, so they need
 * an AppPrefs object.
 */
package com.example.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    /**
     * Only read in this file; getHasRated returns false until the key holds a value.
     */
    private static String  hasRatedKey        = "hasRated";
    /**
     * Apart from updateAvailableKey, each public key below also names the remote config parameter
     * that ActivateCompleteListener reads. Renaming one of these values therefore changes both the
     * stored key and the fetched parameter.
     */
    public static String forceUpdateKey = "force_update";
    /**
     * Stored from the version comparison in ActivateCompleteListener, not read from remote config.
     */
    public static String updateAvailableKey = "update_available";
    public static String appIdKey = "app_id";
    public static String splashInstKey = "splash_inst";
    public static String trendInstKey = "trend_inst";
    public static String mainInstKey = "main_inst";
    public static String mainNativeKey = "main_native";
    public static String searchInstKey = "search_inst";
    public static String videoInstKey = "video_inst";
    public static String videoDetailNativeKey = "video_detail_native";
    public static String videoDetailNativeBottomKey = "video_detail_native_bottom";
    public static String devLinkMarketKey = "dev_link_market";
    public static String devLinkBrowserKey = "dev_link_browser";
    public static String privacyPolicyKey = "privacy_policy";
    public static String showTrendingAppsKey = "show_trending_apps";
    public static String trendNativeBigKey = "trend_native_big";
    public static String trendNativeBig2Key = "trend_native_big2";
    /**
     * These are instance fields, unlike the static keys above, so only the instance accessors
     * setInappVersion, getInappVersion, setInappJson and getInappJson can reach them.
     */
    private String inappVersionKey = "inapp_version";
    private String inappJsonKey = "inapp_json";

    /**
     * Every accessor goes through this file name in private mode, so all keys share one namespace and
     * cannot repeat across features.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("com.honeydew.videostatuslyrical.statusdownloader", Context.MODE_PRIVATE);
    }


    /**
     * Each string getter returns the stored value, or the matching AppHelper field when the key
     * has never been written. Once a remote value is stored, that stored value wins over the
     * AppHelper default.
     */
    public static String getAppId(Context context) {
        return getPrefs(context).getString(appIdKey, AppHelper.adAppId);
    }

    public static String getSplashInst(Context context) {
        return getPrefs(context).getString(splashInstKey, AppHelper.splashInstUnit);
    }

    public static String getTrendInst(Context context) {
        return getPrefs(context).getString(trendInstKey, AppHelper.trendInstUnit);
    }

    public static String getMainInst(Context context) {
        return getPrefs(context).getString(mainInstKey, AppHelper.mainInstUnit);
    }

    public static String getSearchInst(Context context) {
        return getPrefs(context).getString(searchInstKey, AppHelper.searchInstUnit);
    }

    public static String getVideoInst(Context context) {
        return getPrefs(context).getString(videoInstKey, AppHelper.videoInstUnit);
    }

    public static String getMainNative(Context context) {
        return getPrefs(context).getString(mainNativeKey, AppHelper.mainNativeUnit);
    }

    public static String getVideoDetailNative(Context context) {
        return getPrefs(context).getString(videoDetailNativeKey, AppHelper.videoDetailNativeUnit);
    }

    public static String getVideoDetailNativeBottom(Context context) {
        return getPrefs(context).getString(videoDetailNativeBottomKey, AppHelper.videoDetailNativeBottomUnit);
    }

    public static String getDevLinkMarket(Context context) {
        return getPrefs(context).getString(devLinkMarketKey, AppHelper.marketSearchUrl);
    }

    public static String getDevLinkBrowser(Context context) {
        return getPrefs(context).getString(devLinkBrowserKey, AppHelper.developerPageUrl);
    }

    public static String getPrivacyPolicy(Context context) {
        return getPrefs(context).getString(privacyPolicyKey, AppHelper.websiteUrl);
    }

    /**
     * Defaults to false until ActivateCompleteListener stores the remote value.
     */
    public static boolean isShowTrendingApps(Context context) {
        return getPrefs(context).getBoolean(showTrendingAppsKey, false);
    }

    public static boolean isForceUpdate(Context context) {
        return getPrefs(context).getBoolean(forceUpdateKey, false);
    }

    public static String getTrendNativeBig(Context context) {
        return getPrefs(context).getString(trendNativeBigKey, AppHelper.trendNativeBigUnit);
    }

    public static String getTrendNativeBig2(Context context) {
        return getPrefs(context).getString(trendNativeBig2Key, AppHelper.trendNativeBig2Unit);
    }

    public static boolean isUpdateAvailable(Context context) {
        return getPrefs(context).getBoolean(updateAvailableKey, false);
    }


    public static boolean getHasRated(Context context){
        return getPrefs(context).getBoolean(hasRatedKey,false);
    }


    /**
     * String, int and long setters use apply, which updates the in-memory map at once and writes
     * to disk in the background.
     */
    public static void setAppId(Context context, String id) {
        getPrefs(context).edit().putString(appIdKey, id).apply();
    }

    public static void setTrendInst(Context context, String id) {
        getPrefs(context).edit().putString(trendInstKey, id).apply();
    }

    public static void setSplashInst(Context context, String id) {
        getPrefs(context).edit().putString(splashInstKey, id).apply();
    }

    public static void setMainInst(Context context, String id) {
        getPrefs(context).edit().putString(mainInstKey, id).apply();
    }
    public static void setSearchInst(Context context, String id) {
        getPrefs(context).edit().putString(searchInstKey, id).apply();
    }

    public static void setVideoInst(Context context, String id) {
        getPrefs(context).edit().putString(videoInstKey, id).apply();
    }

    public static void setMainNative(Context context, String id) {
        getPrefs(context).edit().putString(mainNativeKey, id).apply();
    }

    public static void setVideoDetailNative(Context context, String id) {
        getPrefs(context).edit().putString(videoDetailNativeKey, id).apply();
    }

    public static void setVideoDetailNativeBottom(Context context, String id) {
        getPrefs(context).edit().putString(videoDetailNativeBottomKey, id).apply();
    }

    public static void setDevLinkMarket(Context context, String id) {
        getPrefs(context).edit().putString(devLinkMarketKey, id).apply();
    }

    public static void setDevLinkBrowser(Context context, String id) {
        getPrefs(context).edit().putString(devLinkBrowserKey, id).apply();
    }

    public static void setPrivacyPolicy(Context context, String id) {
        getPrefs(context).edit().putString(privacyPolicyKey, id).apply();
    }

    /**
     * Boolean setters use commit, which writes to disk before returning and so blocks the calling
     * thread. Either way, a later getter sees the new value.
     */
    public static void setShowTrendingApps(Context context, boolean id) {
        getPrefs(context).edit().putBoolean(showTrendingAppsKey, id).commit();
    }

    public static void setForceUpdate(Context context, boolean fUpdate){
        getPrefs(context).edit().putBoolean(forceUpdateKey, fUpdate).commit();
    }

    public static void setTrendNativeBig(Context context, String id){
        getPrefs(context).edit().putString(trendNativeBigKey, id).apply();
    }

    public static void setTrendNativeBig2(Context context, String id){
        getPrefs(context).edit().putString(trendNativeBig2Key, id).apply();
    }

    public static void setUpdateAvailable(Context context, boolean updateAvail){
        getPrefs(context).edit().putBoolean(updateAvailableKey, updateAvail).commit();
    }

    /**
     * Stored as a long, so getInappVersion must keep using getLong; it returns 0 until a version
     * is written.
     */
    public void setInappVersion(Context context, long version) {
        getPrefs(context).edit().putLong(inappVersionKey, version).apply();
    }

    public long getInappVersion(Context context) {
        return getPrefs(context).getLong(inappVersionKey,0);
    }

    public void setInappJson(Context context, String val) {
        getPrefs(context).edit().putString(inappJsonKey, val).apply();
    }

    /**
     * Returns an empty string until setInappJson has stored a value.
     */
    public String getInappJson(Context context) {
        return getPrefs(context).getString(inappJsonKey, "");
    }

    /**
     * The show flags use literal keys shared with ActivateCompleteListener. Splash, trend and
     * video default to true, while main, search, share panel and main banner default to false.
     * Before the first config is stored, only the first group is on.
     */
    public static boolean isShowSplashInst(Context context) {
        return getPrefs(context).getBoolean("show_splash_inst",true);
    }
    public static void setShowSplashInst(Context context, boolean showSplashInst) {
        getPrefs(context).edit().putBoolean("show_splash_inst", showSplashInst).commit();
    }

    public static boolean isShowTrendInst(Context context) {
        return getPrefs(context).getBoolean("show_trend_inst",true);
    }
    public static void setShowTrendInst(Context context, boolean showTrendInst) {
        getPrefs(context).edit().putBoolean("show_trend_inst", showTrendInst).commit();
    }

    public static boolean isShowMainInst(Context context) {
        return getPrefs(context).getBoolean("show_main_inst",false);
    }
    public static void setShowMainInst(Context context, boolean showMainInst) {
        getPrefs(context).edit().putBoolean("show_main_inst", showMainInst).commit();
    }

    public static boolean isShowSearchInst(Context context) {
        return getPrefs(context).getBoolean("show_search_inst",false);
    }
    public static void setShowSearchInst(Context context, boolean showSearchInst) {
        getPrefs(context).edit().putBoolean("show_search_inst", showSearchInst).commit();
    }

    public static boolean isShowVideoInst(Context context) {
        return getPrefs(context).getBoolean("show_video_inst",true);
    }
    public static void setShowVideoInst(Context context, boolean showVideoInst) {
        getPrefs(context).edit().putBoolean("show_video_inst", showVideoInst).commit();
    }
    /**
     * Until a limit is stored, the default is AppHelper.screenPassCountLimit.
     */
    public static int getScreenPassCountLimit(Context context) {
        return getPrefs(context).getInt("screen_pass_count_limit",AppHelper.screenPassCountLimit);
    }
    /**
     * The cast truncates toward zero: 3.0 stores 3 and 4.9 stores 4. The key must stay an int,
     * because getInt throws ClassCastException on a value stored under another type.
     */
    public static void setScreenPassCountLimit(Context context, double screen_pass_count_limit) {
        getPrefs(context).edit().putInt("screen_pass_count_limit", (int) screen_pass_count_limit).apply();
    }
    public static boolean isShowSharePanel(Context context) {
        return getPrefs(context).getBoolean("show_share_panel",false);
    }
    public static void setShowSharePanel(Context context, boolean showSharePanel) {
        getPrefs(context).edit().putBoolean("show_share_panel", showSharePanel).commit();
    }
    public static boolean isShowMainBanner(Context context) {
        return getPrefs(context).getBoolean("show_main_banner",false);
    }
    public static void setShowMainBanner(Context context, boolean showMainBanner) {
        getPrefs(context).edit().putBoolean("show_main_banner", showMainBanner).commit();
    }
    /**
     * Falls back to AppHelper.baseUrl until ActivateCompleteListener stores the server_url
     * parameter.
     */
    public static String getServerUrl(Context context) {
        return getPrefs(context).getString("server_url", AppHelper.baseUrl);
    }
    public static void setServerUrl(Context context, String url) {
        getPrefs(context).edit().putString("server_url", url).apply();
    }
}
