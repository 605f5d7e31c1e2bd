/*
 * Plays the media at the intent's "path" extra in a BetterVideoPlayer and uses the "title" extra
 * as the toolbar title. The toolbar's navigation icon acts as back. After creation a main-thread
 * handler runs a timed chain. onPostCreate schedules showControls for 100 ms later, which hides
 * the support action bar and, 300 ms after that, puts the player into immersive full-screen system
 * UI flags.
 */
package com.example.serverlocal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.util.NetworkHelper;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.honeydew.videostatuslyrical.statusdownloader.R;

public class NoPipServerActivity extends AppCompatActivity {
	String title;
	 String path;
	private BetterVideoPlayer videoPlayer;
	NetworkHelper networkHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_no_video);
		networkHelper = new NetworkHelper(this);
		networkHelper.applyRtlLayout(getWindow());

		Intent intent = getIntent();
		intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		path = intent.getStringExtra("path");
		videoPlayer = findViewById(R.id.bvp);
		// The path extra must be present, because Uri.parse does not accept null.
		videoPlayer.setSource(Uri.parse(path));

		videoPlayer.getToolbar().setTitle(title);
		videoPlayer.getToolbar().setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		// A tap on the toolbar arrow goes through the same onBackPressed as the system back.
		videoPlayer.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs showControls 100 ms after creation has finished.
		scheduleShowControls(100);
	}


	/**
	 * A Handler built with no arguments is bound to the looper of the thread that creates it, here
	 * the main thread, so every posted runnable runs on the UI thread.
	 */
	private final Handler handler = new Handler();

	private final Runnable hideSystemUiRunnable = new Runnable() {
		@SuppressLint("InlinedApi")
		@Override
		public void run() {
			// These flags hide the status and navigation bars, and sticky immersive mode lets a
			// swipe show them only for a moment. The layout flags keep the content from resizing
			// when the bars change.
			int flags = View.SYSTEM_UI_FLAG_LOW_PROFILE
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			videoPlayer.setSystemUiVisibility(flags);
		}
	};

	private final Runnable hideActionBarRunnable = new Runnable() {
		@Override
		public void run() {
			// Shows the action bar when it runs.
			androidx.appcompat.app.ActionBar ab = NoPipServerActivity.this.getSupportActionBar();
			if (ab != null) {
				ab.show();
			}
		}
	};

	private final Runnable showControlsRunnable = new Runnable() {
		@Override
		public void run() {
			showControls();
		}
	};
	private void scheduleShowControls(int delayMs) {
		// Removing the pending run before posting leaves at most one run queued, and each call
		// starts the delay again.
		handler.removeCallbacks(showControlsRunnable);
		handler.postDelayed(showControlsRunnable, delayMs);
	}
	private void showControls() {
		androidx.appcompat.app.ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.hide();
		}

		// Any queued run of the action-bar-showing runnable is cancelled so it cannot undo the
		// hide.
		handler.removeCallbacks(hideActionBarRunnable);
		handler.postDelayed(hideSystemUiRunnable, 300);
	}
}
