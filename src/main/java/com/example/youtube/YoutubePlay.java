/*
 * Plays a YouTube video full-screen in a WebView through the embed URL with autoplay, keeping the
 * screen on; back blanks the page to stop playback, then finishes.
 */
package com.example.youtube;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.honeydew.videostatuslyrical.statusdownloader.R;

/**
 * Plays the YouTube video of the "id" extra in YouTube's embed player, like DailyMotionPlayNoPip.
 */
public class YoutubePlay extends Activity {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.youtube_play);
        webView = findViewById(R.id.videoWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Needed so the player may start without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("id") + "?autoplay=1");
    }

    @Override
    public void onBackPressed() {
        webView.loadUrl("about:blank");
        finish();
    }
}
