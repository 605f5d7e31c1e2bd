/*
 * Plays a Dailymotion video inside this WebView: setVideoId turns on JavaScript and playback
 * without a tap, then loads the embed URL, and handleBackPress blanks the page before finishing
 * the given activity.
 */
package com.example.dailymotion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebView that plays one Dailymotion video in Dailymotion's embed player.
 */
public class DMWebVideoView extends WebView {

    public DMWebVideoView(Context context) {
        super(context);
    }

    public DMWebVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setVideoId(String videoId, boolean autoPlay) {
        getSettings().setJavaScriptEnabled(true);
        // Without this setting, the autoplay request in the URL would wait for a tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setWebChromeClient(new WebChromeClient());
        loadUrl("https://www.dailymotion.com/embed/video/" + videoId + "?autoplay=" + (autoPlay ? 1 : 0));
    }

    /**
     * Stops playback and closes the activity.
     */
    public void handleBackPress(Activity activity) {
        loadUrl("about:blank");
        activity.finish();
    }
}
