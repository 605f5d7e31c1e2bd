/*
 * Plays a Vimeo video full-screen in a WebView with JavaScript on, the screen kept on and autoplay
 * requested in the player URL; back blanks the page to stop playback, then finishes.
 */
package com.example.vimeo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.honeydew.videostatuslyrical.statusdownloader.R;

/**
 * Same player as Vimeo but without picture-in-picture, like DailyMotionPlayNoPip.
 */
public class VimeoNoPip extends Activity {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.vimeo_no_pip);
        webView = findViewById(R.id.videoWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets the player start without a tap, so the autoplay=1 in the URL takes effect.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://player.vimeo.com/video/" + getIntent().getStringExtra("id") + "?autoplay=1");
    }

    @Override
    public void onBackPressed() {
        // Blanking the page first ends playback before the activity closes.
        webView.loadUrl("about:blank");
        finish();
    }
}
