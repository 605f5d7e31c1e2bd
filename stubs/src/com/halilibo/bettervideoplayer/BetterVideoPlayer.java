// Stand-in for BetterVideoPlayer: android's VideoView under an AppCompat Toolbar.
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

/**
 * A VideoView fills the frame under a top Toolbar; setSource starts playback at once.
 */
public class BetterVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final Toolbar toolbar;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        toolbar = new Toolbar(context);
        toolbar.setTitleTextColor(Color.WHITE);
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setSource(Uri source) {
        videoView.setVideoURI(source);
        videoView.start();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void pause() {
        videoView.pause();
    }
}
