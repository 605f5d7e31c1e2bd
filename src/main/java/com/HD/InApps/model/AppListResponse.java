package com.HD.InApps.model;

import java.util.ArrayList;

/**
 * The in-app list response as read by Gson: a version number and the entries.
 */
public class AppListResponse {
    public long version;
    public ArrayList<AppInfo> list;
}
