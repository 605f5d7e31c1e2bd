/*
 * Plays the media at the intent's "path" extra in a BetterVideoPlayer. Picture-in-picture can be
 * entered with a button or starts on its own when the user leaves the activity. onCreate and
 * onNewIntent share loadSourceFromIntent, so a new intent swaps the source in the same activity.
 * The inPictureInPicture field holds the last state reported by onPictureInPictureModeChanged.
 * onConfigurationChanged reads it so that size changes inside picture-in-picture leave the button
 * alone. Playback is paused when the activity stops.
 */
package com.example.serverlocal;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.honeydew.videostatuslyrical.statusdownloader.R;

public class PipServerActivity extends AppCompatActivity {
	String path;
	private BetterVideoPlayer videoPlayer;
	private Button pipButton;
	private final PictureInPictureParams.Builder pipParamsBuilder = new PictureInPictureParams.Builder();
	/**
	 * Only the mode-change callback sets this field, so it stays false until the first change.
	 */
	boolean inPictureInPicture = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_video);
		videoPlayer = findViewById(R.id.bvp);
		loadSourceFromIntent(getIntent());

		pipButton = findViewById(R.id.pip);
		pipButton.setOnClickListener(pipClickListener);
	}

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

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int orientation = getResources().getConfiguration().orientation;
		// While in picture-in-picture the button stays as the mode callback left it, whatever the
		// orientation.
		if (inPictureInPicture)
			return;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			pipButton.setVisibility(View.GONE);
		} else {
			pipButton.setVisibility(View.VISIBLE);
		}
	}

	private void enterPictureInPicture() {
		// The ratio is the player's current pixel size, so a 1280 by 720 player gives 16:9.
		Rational aspectRatio = new Rational(videoPlayer.getWidth(), videoPlayer.getHeight());
		pipParamsBuilder.setAspectRatio(aspectRatio).build();
		enterPictureInPictureMode(pipParamsBuilder.build());
	}

	private void loadSourceFromIntent(Intent intent) {
		intent.getStringExtra("id");
		intent.getStringExtra("title");
		path = intent.getStringExtra("path");
		Log.e("TAG", "uri = " + path);
		// The path extra must be present, because Uri.parse does not accept null.
		videoPlayer.setSource(Uri.parse(path));
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadSourceFromIntent(intent);
		// The flag is set on the received intent after its source is loaded; the activity stays
		// open to play it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Override
	public void onPictureInPictureModeChanged(boolean inPictureInPicture, Configuration newConfig) {
		Log.e("TAG", "Pip toggeled = " + inPictureInPicture);
		this.inPictureInPicture = inPictureInPicture;
		if (inPictureInPicture) {
			pipButton.setVisibility(View.GONE);
		} else {
			pipButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStop() {
		// Playback pauses whenever the activity stops. The check skips the pause call when the
		// player is already idle.
		if (videoPlayer.isPlaying()){
			videoPlayer.pause();
		}
		super.onStop();
	}

	@Override
	public void onUserLeaveHint() {
		// The user is leaving, so picture-in-picture starts with the player's current ratio unless
		// it is already active.
		if (!isInPictureInPictureMode()) {
			Rational aspectRatio = new Rational(videoPlayer.getWidth(), videoPlayer.getHeight());
			pipParamsBuilder.setAspectRatio(aspectRatio).build();
			enterPictureInPictureMode(pipParamsBuilder.build());
		}
	}

}
