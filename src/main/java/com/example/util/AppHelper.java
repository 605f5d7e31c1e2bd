/*
 * Holds process-wide mutable settings for the app: server endpoint strings, ad unit ids, store
 * links and storage directories, plus a few screen and intent helpers. Endpoint strings are built
 * by joining baseUrl to fixed query prefixes, first at class load and again in refreshBaseUrls.
 * loadAppInfo overwrites the store links and ad units from AppPrefs. The static block runs once,
 * on first use of the class, and picks the storage directory by Android version. Every field is a
 * public static shared by all callers, so the last assignment wins for every reader.
 */
package com.example.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Display;

import com.HD.statusvideo.MyApplication;

import java.io.Serializable;
import java.util.List;

public class AppHelper implements Serializable {

    public static String accountApiBase = "https://api.statusvideo.example/acc/";
    /**
     * Final and built once from the initial accountApiBase, so later changes to accountApiBase do
     * not alter it.
     */
    public static final String inAppsUrl = accountApiBase + "getInApps.php";

    /**
     * Root for every endpoint below. Each derived string is fixed at class load, so changing
     * baseUrl alone leaves them on the old root until refreshBaseUrls runs.
     */
    public static String baseUrl = "https://api.statusvideo.example/videostatus/php/";
    public static String imagesUrl = baseUrl + "images/";
    public static String catListUrl = baseUrl + "api.php?cat_list";
    /**
     * Prefixes ending in "=" expect the caller to append the value; for example, catVideosUrl +
     * "12" requests category 12.
     */
    public static String catVideosUrl = baseUrl + "api.php?cat_id=";
    public static String latestVideosUrl = baseUrl + "api.php?latest_video";
    public static String homeVideosUrl = baseUrl + "api.php?home_videos";
    public static String homeBannerUrl = baseUrl + "api.php?home_banner";
    public static String allVideosUrl = baseUrl + "api.php?All_videos";
    public static String videoDetailUrl = baseUrl + "api.php?video_id=";
    public static String searchUrl = baseUrl + "api.php?search_text=";
    public static String settingsUrl = baseUrl + "api.php?settings";
    /**
     * The login, register and comment prefixes stop at their first parameter's "=", so any further
     * parameters must be appended after that value.
     */
    public static String loginUrl = baseUrl + "api.php?users_login&email=";
    public static String userStatusUrl = baseUrl + "api.php?user_status&user_id=";
    public static String registerUrl = baseUrl + "api.php?user_register&name=";
    public static String commentUrl = baseUrl + "api.php?video_comment&comment_text=";
    public static String forgotPassUrl = baseUrl + "api.php?forgot_pass&email=";
    public static int screenPassCountLimit = 4;
    public static int screenPassCount = 0;
    public static String selectedCategoryId;
    public static String selectedCategoryName;
    /**
     * Id of the video whose details screen is being opened.
     */
    public static String selectedVideoId;
    /**
     * The account status from userStatusUrl; 0 signs the user out. Counts as active until read.
     */
    public static int userStatus = 1;

    /**
     * Multiplies by the display density and truncates toward zero; for example, 3dp at density 1.5
     * gives 4.5, which is returned as 4.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * Splits the screen width into equal columns after reserving columns + 1 padding gaps: one at
     * each edge and one between each pair of neighbours. For example, width 1080, 2 columns and
     * 8dp padding at density 3 give 24px per gap, so the result is (1080 - 72) / 2 = 504. The
     * context must be an Activity or the cast throws ClassCastException, and columns 0 divides by
     * zero. Integer division drops any remainder.
     */
    public static int computeItemWidth(Context context, int columns, int padding) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.e("Width", "" + width);
        Log.e("height", "" + height);
        return (width - (AppHelper.dpToPx(context, padding) * (columns + 1))) / columns;
    }

    /**
     * Opens the store page for packageName, preferring the Play Store app and otherwise sending a
     * web link to any app that handles it. When nothing handles market links,
     * queryIntentActivities returns an empty list and control goes straight to the browser
     * fallback.
     */
    public static void openPlayStoreApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        boolean marketFound = false;

        // find all applications able to handle our intent
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                intent.setComponent(componentName);
                context.startActivity(intent);
                // Marks success so the browser fallback below is skipped. The break uses only the
                // first matching activity and keeps the intent from being started twice.
                marketFound = true;
                break;

            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            Intent webIntent
                    = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(webIntent);
        }
    }

    /**
     * Same lookup as openPlayStoreApp but without a fallback. When no Play Store activity handles
     * the market link, the method returns without opening anything.
     */
    public static void openPlayStoreAppQuietly(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));

        // find all applications able to handle our intent
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                intent.setComponent(componentName);
                context.startActivity(intent);
                break;

            }
        }
    }

    /**
     * Opens the developer listing: the market search link in the Play Store app when present,
     * otherwise developerPageUrl in a browser. Both links are read at call time, so values
     * installed by loadAppInfo take effect.
     */
    public static void openDeveloperPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketSearchUrl));
        boolean marketFound = false;

        // find all applications able to handle our intent
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;

            }
        }

        // if GP not present on device, open the developer page in a browser
        if (!marketFound) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(developerPageUrl)));
        }
    }

    /**
     * Hands url to any app that handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException when no app does.
     */
    public static void openLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * loadAppInfo replaces these ad unit defaults with values from AppPrefs.
     */
    public static String adAppId = "YOUR_APP_ID";
    public static String splashInstUnit = "YOUR_FLOAT_SLOT_A";
    public static String trendInstUnit = "YOUR_FLOAT_SLOT_B";
    public static String mainInstUnit = "YOUR_FLOAT_SLOT_C";
    public static String searchInstUnit = "YOUR_FLOAT_SLOT_D";
    public static String videoInstUnit = "YOUR_FLOAT_SLOT_E";
    public static String mainNativeUnit = "YOUR_FLOAT_SLOT_F";
    public static String videoDetailNativeBottomUnit = "YOUR_FLOAT_SLOT_G";
    public static String videoDetailNativeUnit = "YOUR_FLOAT_SLOT_H";
    public static String trendNativeBigUnit = "YOUR_FLOAT_SLOT_I";
    public static String trendNativeBig2Unit = "YOUR_FLOAT_SLOT_J";
    /**
     * These ad settings and ids start as null, and loadAppInfo does not assign them.
     */
    public static String interstitialAdSetting;
    public static String publisherId;
    public static String interstitialAdClickSetting;

    /**
     * Store and site links; openDeveloperPage reads the first two, and loadAppInfo overwrites all
     * three.
     */
    public static String marketSearchUrl = "market://search?q=pub:ExampleDev";
    public static String developerPageUrl = "https://play.google.com/store/apps/developer?id=ExampleDev";
    public static String websiteUrl = "http://www.statusvideo.example";
    public static String bannerAdId;
    public static String interstitialAdId;
    public static String bannerAdSetting;
    public static String sharedLinkS;
    public static String sharedLinkR;

    public static int displayPaddingV;
    public static int appVersionCode;

    /**
     * The static block below reassigns both directories during class load.
     */
    public static String appDirectory = "";
    public static String otherDirectory = "";
    public static String commentVideoId = null;
    public static String extraPath;

    static {
        // Static initializers and static blocks run in source order, so these assignments
        // overwrite the values set by the field initializers above.
        accountApiBase = "https://api.statusvideo.example/acc/";
        appDirectory = "";
        otherDirectory = "";

        // From Android 10 (Q) on, the directory sits under the app's private files dir, which
        // needs MyApplication.getInstance() to return an instance when AppHelper first loads.
        // Older versions use the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appDirectory = MyApplication.getInstance().getFilesDir().getPath() + "/Status App/";
        } else {
            appDirectory = Environment.getExternalStorageDirectory() + "/Status App/";
        }
        Log.e(AppHelper.class.toString(), "Directory = " + appDirectory);

        // Derived only after appDirectory has its final value, so it always sits inside the chosen
        // directory.
        otherDirectory = appDirectory + ".other/";
    }

    /**
     * Replaces defaults with values stored in AppPrefs; fields not assigned here, such as
     * interstitialAd, keep their current values.
     */
    public static void loadAppInfo(Context context) {
        marketSearchUrl = AppPrefs.getDevLinkMarket(context);
        developerPageUrl = AppPrefs.getDevLinkBrowser(context);
        websiteUrl = AppPrefs.getPrivacyPolicy(context);
        adAppId = AppPrefs.getAppId(context);
        splashInstUnit = AppPrefs.getSplashInst(context);
        trendInstUnit = AppPrefs.getTrendInst(context);
        trendNativeBigUnit = AppPrefs.getTrendNativeBig(context);
        trendNativeBig2Unit = AppPrefs.getTrendNativeBig2(context);
        mainInstUnit = AppPrefs.getMainInst(context);
        searchInstUnit = AppPrefs.getSearchInst(context);
        videoInstUnit = AppPrefs.getVideoInst(context);
        mainNativeUnit = AppPrefs.getMainNative(context);
        videoDetailNativeBottomUnit = AppPrefs.getVideoDetailNativeBottom(context);
        videoDetailNativeUnit = AppPrefs.getVideoDetailNative(context);
    }

    /**
     * Reads the server root from AppPrefs and rebuilds every derived endpoint from it. The
     * suffixes repeat the initializers above, so endpoints keep the same shape whether or not this
     * has run. accountApiBase and inAppsUrl are left untouched.
     */
    public static void refreshBaseUrls(Context context) {
        baseUrl = AppPrefs.getServerUrl(context);
        imagesUrl = baseUrl + "images/";
        catListUrl = baseUrl + "api.php?cat_list";
        catVideosUrl = baseUrl + "api.php?cat_id=";
        latestVideosUrl = baseUrl + "api.php?latest_video";
        homeVideosUrl = baseUrl + "api.php?home_videos";
        homeBannerUrl = baseUrl + "api.php?home_banner";
        allVideosUrl = baseUrl + "api.php?All_videos";
        videoDetailUrl = baseUrl + "api.php?video_id=";
        searchUrl = baseUrl + "api.php?search_text=";
        settingsUrl = baseUrl + "api.php?settings";
        loginUrl = baseUrl + "api.php?users_login&email=";
        userStatusUrl = baseUrl + "api.php?user_status&user_id=";
        registerUrl = baseUrl + "api.php?user_register&name=";
        commentUrl = baseUrl + "api.php?video_comment&comment_text=";
        forgotPassUrl = baseUrl + "api.php?forgot_pass&email=";
    }
}
