/*
 * Keeps the in-app promotion list. It fetches a JSON list through ApiRequest, stores it in
 * preferences with its version, and downloads each entry's graphic and icon into the shared
 * folder. getInAppItems serves the stored copy, or starts a fetch when nothing is stored. The
 * fetch answers through onResponse, and a new list replaces the stored one only when its version
 * is higher.
 */
package com.HD.InApps;

import android.content.Context;
import android.util.Log;

import com.HD.InApps.callback.InAppCallback;
import com.HD.InApps.model.AppInfo;
import com.HD.InApps.model.AppListResponse;
import com.HD.InApps.network.ApiRequest;
import com.HD.statusvideo.VideoStatusUtil;
import com.example.util.AppHelper;
import com.example.util.AppPrefs;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;

public class InAppManager implements InAppCallback {

    /**
     * Static instance
     */
    private static InAppManager instance;

    /**
     * Variables
     */
    private Context context;
    private ApiRequest requester;
    private Gson parser;
    private AppPrefs prefs;

    private InAppManager(Context context) {
        requester = new ApiRequest(context, this);
        prefs = new AppPrefs();
        parser = new Gson();
        this.context = context;
    }

    /**
     * Starts two FileDownloader tasks per item, one for the graphic and one for the icon. Each
     * file is named by the text from the last slash, so "apps/a.png" is saved as "/a.png" under
     * otherDirectory. A path without a slash throws here, and handleResponse catches it before
     * anything is saved.
     */
    private void downloadItems(ArrayList<AppInfo> list) {
        for (AppInfo item: list) {

            FileDownloader downloader = new FileDownloader(
                    context,
                    AppHelper.accountApiBase + item.appGraphics,
                    item.appGraphics.substring(item.appGraphics.lastIndexOf("/")),
                    AppHelper.otherDirectory
            );
            downloader = new FileDownloader(
                    context,
                    AppHelper.accountApiBase + item.icon,
                    item.icon.substring(item.icon.lastIndexOf("/")),
                    AppHelper.otherDirectory
            );
        }
    }

    public static InAppManager getInstance(Context context) {
        // The context from the first call is kept for the life of the process; later contexts are
        // ignored.
        if (instance == null) {
            instance = new InAppManager(context);
        }
        return instance;
    }

    /**
     * Handle AppListResponse
     */
    private void handleResponse(String response) {
        try {
            AppListResponse appListResponse = parser.fromJson(response, AppListResponse.class);
            // Version gate: with 3 stored, a received 4 downloads, saves and records 4, while a
            // received 3 or less changes nothing. The version is written last, so a failure before
            // that leaves the next response free to try again.
            if (appListResponse.version > prefs.getInappVersion(context)) {
                downloadItems(appListResponse.list);
                saveResponse(appListResponse);
                prefs.setInappVersion(context, appListResponse.version);
            }
            else {
                Log.e("TAG", "response updated ");
            }
        }
        catch (Exception e) {
            VideoStatusUtil.handleError(context);
        }

    }
    private void saveResponse(AppListResponse appListResponse) {
        String json = parser.toJson(appListResponse);
        Log.e("TAG", "Response = "+json);
        prefs.setInappJson(context, json);
    }
    @Override
    public void onError(VolleyError error, int method) {
        VideoStatusUtil.handleError(context);
    }

    @Override
    public void onResponse(String response, int method) {
        // Code 1 is the list fetch sent by requestUpdate; responses with other codes are ignored.
        if (method == 1) {
            handleResponse(response);
        }
    }


    /**
     * Return list saved in preferences
     */
    public ArrayList<AppInfo> getInAppItems() {
        Log.e("TAG", "GetInAppItemList");
        ArrayList<AppInfo> list = null;
        Log.e("TAG", "response from prefs = "+prefs.getInappJson(context));
        if (!prefs.getInappJson(context).isEmpty()) {
            Log.e("TAG", "response from prefs = "+prefs.getInappJson(context));
            list = parser.fromJson(prefs.getInappJson(context), AppListResponse.class).list;
            for (AppInfo appInfo: list) {
                // Each stored path is cut to its last segment so the adapter can join it to
                // otherDirectory or to the server's icon path.
                appInfo.appGraphics = appInfo.appGraphics.substring(appInfo.appGraphics.lastIndexOf("/"));
                appInfo.icon = appInfo.icon.substring(appInfo.icon.lastIndexOf("/"));
            }
        }
        else {
            requestUpdate();
        }
        Log.e("TAG", "list = "+parser.toJson(list));
        return list == null? new ArrayList<AppInfo>() : list;
    }
    public void requestUpdate() {
        requester.fetch(AppHelper.inAppsUrl, 1);
    }
}
