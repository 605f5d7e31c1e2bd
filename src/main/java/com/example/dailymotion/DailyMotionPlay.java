/*
 * Plays a video, whose id comes from the intent's "id" extra, in a DMWebVideoView and keeps the
 * screen on while it plays. Picture-in-picture can be entered with a button or starts on its own
 * when the user leaves the activity. Both onCreate and onNewIntent go through loadVideoFromIntent,
 * so a later intent replaces the video in the same activity. The pip button is hidden in landscape
 * and inside the picture-in-picture window, and shown otherwise. Back presses and onStop both hand
 * control to the view's handleBackPress.
 */
package com.example.dailymotion;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Rational;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.honeydew.videostatuslyrical.statusdownloader.R;

public class DailyMotionPlay extends Activity{
     private DMWebVideoView webVideoView;
    private Button pipButton;
    /**
     * Switches on the clicked view's id, so only the pip button starts picture-in-picture and any
     * other id does nothing.
     */
    private final View.OnClickListener pipClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pip:
                    enterPictureInPicture();
                    break;
            }
        }
    };
    
    /**
     * One builder serves every picture-in-picture entry, and each entry overwrites its aspect
     * ratio.
     */
    private final PictureInPictureParams.Builder pipParamsBuilder = new PictureInPictureParams.Builder();
    
    String videoId;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resources rather than from newConfig.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	pipButton.setVisibility(View.GONE);
        } else {
        	pipButton.setVisibility(View.VISIBLE);
        }
    }
    
    private void enterPictureInPicture() {
    	// The ratio is the view's current pixel size, so a 1920 by 1080 view gives 16:9.
    	Rational aspectRatio = new Rational(webVideoView.getWidth(), webVideoView.getHeight());
    	pipParamsBuilder.setAspectRatio(aspectRatio).build();
    	enterPictureInPictureMode(pipParamsBuilder.build());
    }
    public void onBackPressed() {
    	// The superclass is not called, so whether the activity closes depends on handleBackPress.
    	webVideoView.handleBackPress(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dailymotion);
        
        webVideoView = findViewById(R.id.dmWebVideoView);
        loadVideoFromIntent(getIntent());

        
        pipButton = findViewById(R.id.pip);
        pipButton.setOnClickListener(pipClickListener);
    }
    
    @Override
    public void onNewIntent(Intent intent) {
    	// Loads the new intent's id into the view, which plays it in this activity.
    	loadVideoFromIntent(intent);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private void loadVideoFromIntent(Intent intent) {
    	// The id is null when the extra is missing, and it is passed on unchanged.
    	videoId = intent.getStringExtra("id");
        webVideoView.setVideoId(videoId,true);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Every menu item, the home or up item included, closes the activity and is reported as
    	// handled.
    	this.finish();
        return true;
    }
    @Override
    public void onPictureInPictureModeChanged(boolean inPictureInPicture, Configuration newConfig)
    {
    	if (inPictureInPicture) {   
        	pipButton.setVisibility(View.GONE);
        } else {
        	pipButton.setVisibility(View.VISIBLE);
        } 	
    }
    
    @Override
    public void onStop() {
    	// Stopping runs the same handling as a back press, whether the activity is closing or
    	// going to the background.
    	webVideoView.handleBackPress(this);
    	super.onStop();
    }
    
    @Override
    public void onUserLeaveHint()
    {
    		// The user is leaving, for example by pressing home, so picture-in-picture starts with
    		// the view's current ratio unless it is already active.
    		if (!isInPictureInPictureMode()) {
    			Rational aspectRatio = new Rational(webVideoView.getWidth(), webVideoView.getHeight());
    			pipParamsBuilder.setAspectRatio(aspectRatio).build();
    			enterPictureInPictureMode(pipParamsBuilder.build());
    		}
    }

}
