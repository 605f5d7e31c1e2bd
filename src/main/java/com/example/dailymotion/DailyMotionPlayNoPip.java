/*
 * Plays the video named by the intent's "id" extra in a DMWebVideoView, keeps the screen on, and
 * offers no picture-in-picture. The id is read only once, in onCreate. Back presses go to the
 * view's handleBackPress, and any menu item closes the activity.
 */
package com.example.dailymotion;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.honeydew.videostatuslyrical.statusdownloader.R;

public class DailyMotionPlayNoPip extends Activity{
     private DMWebVideoView webVideoView; 

    
    String videoId;
 
    public void onBackPressed() {
    	webVideoView.handleBackPress(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dailymotion_no_pip);
        videoId = getIntent().getStringExtra("id");
        webVideoView = findViewById(R.id.dmWebVideoView);
        webVideoView.setVideoId(videoId,true);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	this.finish();
        return true;
    }

}
