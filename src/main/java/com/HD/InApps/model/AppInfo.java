package com.HD.InApps.model;

/**
 * One in-app entry as read by Gson; the field names are the JSON keys.
 */
public class AppInfo {
    public String appId;
    public String appName;
    public String appRating;
    public String icon;
    public String appGraphics;
    public String link;
}
