/*
 * Plays a Vimeo video full-screen in a WebView, keeping the screen on and asking the player to
 * autoplay. The button and onUserLeaveHint both call enterPictureInPicture, which shapes the small
 * window to the WebView's current aspect ratio, and onPictureInPictureModeChanged hides the button
 * while in that mode. Back and onStop both blank the page and finish the activity.
 */
package com.example.vimeo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import com.honeydew.videostatuslyrical.statusdownloader.R;

/**
 * Plays the Vimeo video of the "id" extra in Vimeo's embed player, like DailyMotionPlay; it can
 * shrink to picture-in-picture from the button or when the user leaves the app.
 */
public class Vimeo extends Activity {
    private WebView webView;
    private Button pipButton;
    /**
     * One builder serves every entry; its aspect ratio is set again on each call.
     */
    private final PictureInPictureParams.Builder pipParamsBuilder = new PictureInPictureParams.Builder();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.vimeo);
        webView = findViewById(R.id.videoWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://player.vimeo.com/video/" + getIntent().getStringExtra("id") + "?autoplay=1");

        pipButton = findViewById(R.id.pip);
        pipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterPictureInPicture();
            }
        });
    }

    private void enterPictureInPicture() {
        // The ratio follows the WebView's size at the moment of the call; for example 1080 by 608
        // pixels gives 1080:608.
        pipParamsBuilder.setAspectRatio(new Rational(webView.getWidth(), webView.getHeight()));
        enterPictureInPictureMode(pipParamsBuilder.build());
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPictureInPicture, Configuration newConfig) {
        pipButton.setVisibility(inPictureInPicture ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onUserLeaveHint() {
        // The check avoids asking for picture-in-picture again when the activity is already in it.
        if (!isInPictureInPictureMode()) {
            enterPictureInPicture();
        }
    }

    private void stopAndFinish() {
        // Loading a blank page stops the player before the activity finishes.
        webView.loadUrl("about:blank");
        finish();
    }

    @Override
    public void onBackPressed() {
        stopAndFinish();
    }

    @Override
    public void onStop() {
        // Closing the picture-in-picture window stops the activity, which ends playback.
        stopAndFinish();
        super.onStop();
    }
}
