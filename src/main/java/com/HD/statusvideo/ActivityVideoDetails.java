/*
 * Shows one video's details, fetched as JSON for the id in AppHelper.selectedVideoId, and lets the
 * user play, favourite or share that video. When the device is online, onCreate wires the views
 * and starts VideoDetailsLoader. Its onPostExecute fills videoList, relatedList and commentList
 * and then calls populateDetails, which sets currentVideo to the first parsed video. The play,
 * share and menu handlers all read currentVideo. Sharing and local playback need the file in
 * AppHelper.appDirectory; when it is missing, it is downloaded first and the download callback
 * repeats the original action. Navigation goes through launchIntent, which raises the shared
 * AppHelper.screenPassCount and may show an interstitial before starting the target.
 */
package com.HD.statusvideo;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AllVideoAdapter;
import app.ui.adapter.CommentAdapter;
import app.database.FavouriteDatabase;
import ui.decoration.GridSpacingDecoration;
import app.model.TextPair;
import app.model.VideoItem;

import com.example.dailymotion.DailyMotionPlay;
import com.example.dailymotion.DailyMotionPlayNoPip;
import com.example.serverlocal.NoPipServerActivity;
import com.example.serverlocal.PipServerActivity;
import com.example.util.AppHelper;
import com.example.util.AppPrefs;
import com.example.util.NetworkHelper;
import com.example.vimeo.Vimeo;
import com.example.vimeo.VimeoNoPip;
import com.example.youtube.YoutubePlay;
import com.honeydew.videostatuslyrical.statusdownloader.R;
import com.squareup.picasso.Picasso;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as its own FileDownloader.DownloadListener, used by ensureVideoDownloaded so that a
 * finished download goes on to playback. Serves as its own View.OnClickListener for the six share
 * buttons registered in onCreate.
 */
public class ActivityVideoDetails extends AdBaseActivity implements FileDownloader.DownloadListener, View.OnClickListener {
    ImageView playButton;
    AllVideoAdapter relatedAdapter;
    ArrayList<VideoItem> relatedList;
    RecyclerView relatedRecycler;
    LinearLayout adLayout;
    ImageView shareFbButton;
    ImageView shareMessengerButton;
    ImageView shareInstaButton;
    ImageView shareSnapButton;
    ImageView shareTwitterButton;
    ImageView shareWhatsAppButton;
    ImageView thumbnail;
    LinearLayout mainLayout;
    /**
     * Set in onCreateOptionsMenu; item 0 of menu_detail is treated as the favourite toggle by
     * updateFavouriteIcon and onOptionsItemSelected.
     */
    Menu optionsMenu;
    RingProgressBar playProgress;
    ProgressBar progressBar;
    WebView descWebView;
    NetworkHelper networkHelper;
    Toolbar toolbar;
    /**
     * Holds every video parsed from the response, but only index 0 is ever shown or acted on.
     */
    ArrayList<VideoItem> videoList;
    TextView commentAllText;
    CommentAdapter commentAdapter;
    ArrayList<TextPair> commentList;
    RecyclerView commentRecycler;
    FavouriteDatabase favouriteDb;
    TextView noCommentText;
    TextView timeText;
    /**
     * Read from the "isNotification" intent extra; when true the bottom ad is skipped and back
     * navigation reopens MainActivity.
     */
    boolean fromNotification;
    /**
     * Stays null until populateDetails runs, so it is still null when the load fails, finds no
     * video or never starts; onClick and onOptionsItemSelected check for that.
     */
    VideoItem currentVideo;
    TextView titleText;

    /**
     * Fetches the detail URL on a background thread and parses it on the UI thread, adding into
     * the activity's three lists.
     */
    @SuppressLint("StaticFieldLeak")
    private class VideoDetailsLoader extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // strings[0] is the detail URL with the selected video id appended, as built in
            // onCreate.
            return NetworkHelper.fetchUrlContent(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner is hidden and the layout shown before the result is checked, so the
            // screen leaves the loading state on failure too.
            progressBar.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            // A null or empty body is treated as no data and nothing is parsed.
            if (result == null || result.length() == 0) {
                showToast(getString(R.string.no_data));
                return;
            }
            try {
                // Expects a top-level object whose "ALL_IN_ONE_VIDEO" key holds an array of video
                // objects.
                JSONArray videoDetail = new JSONObject(result).getJSONArray("ALL_IN_ONE_VIDEO");
                for (int i = 0; i < videoDetail.length(); i++) {
                    JSONObject videObj = videoDetail.getJSONObject(i);
                    VideoItem video = new VideoItem();
                    // getString throws JSONException when a key is missing, which ends all parsing
                    // at that point; the keys must match the server's spelling exactly.
                    video.setId(videObj.getString("id"));
                    video.setCategoryName(videObj.getString("category_name"));
                    video.setCatId(videObj.getString("cat_id"));
                    video.setVideoUrl(videObj.getString("video_url"));
                    video.setVideoId(videObj.getString("video_id"));
                    video.setVideoTitle(videObj.getString("video_title"));
                    video.setVideoDuration(videObj.getString("video_duration"));
                    video.setVideoDescription(videObj.getString("video_description"));
                    video.setVideoThumbnail(videObj.getString("video_thumbnail_b"));
                    video.setVideoType(videObj.getString("video_type"));
                    video.setRateAvg(videObj.getString("rate_avg"));
                    video.setTotalViewer(videObj.getString("totel_viewer"));
                    // The main video is added before its "related" and "user_comments" arrays are
                    // read, so a failure in those arrays still leaves the video in videoList.
                    videoList.add(video);
                    JSONArray relatedObjArray = videObj.getJSONArray("related");
                    for (int j = 0; j < relatedObjArray.length(); j++) {
                        JSONObject relatedObj = relatedObjArray.getJSONObject(j);
                        VideoItem relatedVideo = new VideoItem();
                        relatedVideo.setId(relatedObj.getString("id"));
                        relatedVideo.setCategoryName(relatedObj.getString("category_name"));
                        relatedVideo.setCatId(relatedObj.getString("cat_id"));
                        relatedVideo.setVideoUrl(relatedObj.getString("video_url"));
                        relatedVideo.setVideoId(relatedObj.getString("video_id"));
                        relatedVideo.setVideoTitle(relatedObj.getString("video_title"));
                        relatedVideo.setVideoDuration(relatedObj.getString("video_duration"));
                        relatedVideo.setVideoDescription(relatedObj.getString("video_description"));
                        relatedVideo.setVideoThumbnail(relatedObj.getString("video_thumbnail_b"));
                        relatedVideo.setVideoType(relatedObj.getString("video_type"));
                        relatedVideo.setRateAvg(relatedObj.getString("rate_avg"));
                        relatedVideo.setTotalViewer(relatedObj.getString("totel_viewer"));
                        relatedList.add(relatedVideo);
                    }
                    JSONArray commentObjArray = videObj.getJSONArray("user_comments");
                    // at most three comments are shown on this screen
                    int length = commentObjArray.length() < 3 ? commentObjArray.length() : 3;
                    int count = 0;
                    // For example, 5 comments give length 3 and indexes 0 to 2 are read, 2
                    // comments are both read, and an empty array adds none.
                    while (count < length) {
                        JSONObject commentObj = commentObjArray.getJSONObject(count);
                        TextPair comment = new TextPair();
                        // The comment's video_id goes into the hint, the user name into the key
                        // and the text into the value of each TextPair.
                        comment.setHint(commentObj.getString("video_id"));
                        comment.setKey(commentObj.getString("user_name"));
                        comment.setValue(commentObj.getString("comment_text"));
                        commentList.add(comment);
                        count++;
                    }
                }
            } catch (JSONException e) {
                // A parse error only logs; items added before it stay in the lists and the checks
                // below still run.
                e.printStackTrace();
            }
            // Also covers a well-formed response whose array was empty, which otherwise would make
            // populateDetails fail on get(0).
            if (videoList.isEmpty()) {
                showToast(getString(R.string.no_data));
                return;
            }
            // Reached only with at least one video, which populateDetails requires.
            populateDetails();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the content while the request runs so stale or empty views are not shown.
            progressBar.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Attached to the play button only in populateDetails, so currentVideo is set whenever it
     * runs. It first maps the type string to an index, then the index to the player intent.
     */
    class PlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String videoType = currentVideo.getVideoType();
            // Any type outside the five known strings keeps -1 and reaches the default case, which
            // returns without opening anything.
            int typeIndex = -1;
            Intent intent;
            switch (videoType) {
                case "server_url":
                    typeIndex = 0;
                    break;
                case "youtube":
                    typeIndex = 1;
                    break;
                case "local":
                    typeIndex = 2;
                    break;
                case "vimeo":
                    typeIndex = 3;
                    break;
                case "dailymotion":
                    typeIndex = 4;
                    break;
                default:
                    break;
            }
            switch (typeIndex) {
                case 0:
                    // On API 26 (O) and later the Pip player class is used; older devices get a
                    // pip_not_support toast and the NoPip class.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = new Intent();
                        intent.setClass(ActivityVideoDetails.this, PipServerActivity.class);
                    } else {
                        Toast.makeText(ActivityVideoDetails.this, getString(R.string.pip_not_support), Toast.LENGTH_SHORT).show();
                        intent = new Intent();
                        intent.setClass(ActivityVideoDetails.this, NoPipServerActivity.class);
                    }
                    // Server videos are played from their remote URL without downloading; the
                    // player receives it under "path".
                    intent.putExtra("path", currentVideo.getVideoUrl());
                    intent.putExtra("title", currentVideo.getVideoTitle());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 1:
                    intent = new Intent(ActivityVideoDetails.this, YoutubePlay.class);
                    intent.putExtra("id", currentVideo.getVideoId());
                    break;
                case 2:
                    // Local videos must be on disk first; playback then starts from onSuccess, so
                    // this returns instead of reaching launchIntent.
                    ensureVideoDownloaded();
                    return;
                case 3:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = new Intent(ActivityVideoDetails.this, Vimeo.class);
                        intent.putExtra("id", currentVideo.getVideoId());
                    } else {
                        Toast.makeText(ActivityVideoDetails.this, getString(R.string.pip_not_support), Toast.LENGTH_SHORT).show();
                        intent = new Intent(ActivityVideoDetails.this, VimeoNoPip.class);
                        intent.putExtra("id", currentVideo.getVideoId());
                    }
                    break;
                case 4:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = new Intent(ActivityVideoDetails.this, DailyMotionPlay.class);
                        intent.putExtra("id", currentVideo.getVideoId());
                    } else {
                        Toast.makeText(ActivityVideoDetails.this, getString(R.string.pip_not_support), Toast.LENGTH_SHORT).show();
                        intent = new Intent(ActivityVideoDetails.this, DailyMotionPlayNoPip.class);
                        intent.putExtra("id", currentVideo.getVideoId());
                    }
                    break;
                default:
                    return;
            }
            // Goes through launchIntent, so every play counts toward the interstitial limit.
            launchIntent(intent);
        }
    }

    class CommentClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The id is handed over through the static AppHelper.commentVideoId instead of an
            // intent extra.
            AppHelper.commentVideoId = currentVideo.getId();
            openActivity(ActivityComment.class);
        }
    }

    /**
     * downloadVideo calls onAdClosed only after a successful download; downloadThenShare and the
     * share menu item use it to repeat their action.
     */
    public interface AdCloseListener {
        void onAdClosed();
    }

    /**
     * Creates AppHelper.appDirectory when it is absent, before ensureVideoDownloaded writes into
     * it.
     */
    private void createDirectory() {
        String TAG = "TAG";
        File file = new File(AppHelper.appDirectory);
        if (!file.exists()) {
            file.mkdir();
            Log.e(TAG, "Directory created");
            return;
        }
        Log.e(TAG, "Directory present");
    }

    private void ensureVideoDownloaded() {
        createDirectory();
        // The path is built by plain string concatenation, so AppHelper.appDirectory is expected
        // to end with a path separator; the same rule holds for every other file built this way
        // here.
        File videoFile = new File(AppHelper.appDirectory + currentVideo.getSavedName());
        // Hidden while the download runs; onSuccess or onFailure shows it again.
        playButton.setVisibility(View.GONE);
        if (!videoFile.exists()) {
            // Passes this activity as the listener, so completion goes to the class's onSuccess,
            // which starts playback, or onFailure.
            new FileDownloader(this, currentVideo.getVideoUrl(),
                    currentVideo.getSavedName(), AppHelper.appDirectory, playProgress, this);
        } else {
            // An existing file skips the download and goes straight to playback.
            onSuccess();
        }
    }

    /**
     * Downloads unconditionally; both callers check that the file is missing before calling it.
     */
    private void downloadVideo(final AdCloseListener closeListener) {
        playButton.setVisibility(View.GONE);
        new FileDownloader(this, currentVideo.getVideoUrl(),
                currentVideo.getSavedName(), AppHelper.appDirectory, playProgress,
                new FileDownloader.DownloadListener() {
                    @Override
                    public void onSuccess() {
                        playButton.setVisibility(View.VISIBLE);
                        playProgress.setVisibility(View.GONE);
                        // Only success calls the listener, so a failed download ends the retry
                        // instead of repeating it.
                        if (closeListener != null) closeListener.onAdClosed();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        playButton.setVisibility(View.VISIBLE);
                        playProgress.setVisibility(View.GONE);
                    }
                });
    }

    private File getVideoFile() {
        // Same path rule as the inline File objects in onClick and onOptionsItemSelected.
        return new File(AppHelper.appDirectory + currentVideo.getSavedName());
    }

    private void updateFavouriteIcon() {
        // Keyed by AppHelper.selectedVideoId rather than currentVideo, so it works when the menu
        // is created before the details finish loading.
        if (favouriteDb.isFavourite(AppHelper.selectedVideoId)) {
            this.optionsMenu.getItem(0).setIcon(R.drawable.heart_filled);
        } else {
            this.optionsMenu.getItem(0).setIcon(R.drawable.heart_outlined);
        }
    }

    /**
     * Sends the downloaded file as a content URI together with a text message, with the chooser
     * limited to one target package through setPackage.
     */
    private void shareToInstagram(File videoFile) {
        Intent instaIntent = new Intent(Intent.ACTION_SEND);
        instaIntent.setType("video/mp4");
        // The authority string must match a FileProvider declared in the manifest, and the file
        // must lie under one of its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        instaIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, "com.honeydew.videostatuslyrical.statusdownloader", videoFile));
        // The text is the title, a newline, the video URL, a newline, then share_msg followed
        // directly by the package name with no separator; every share method builds the same text.
        instaIntent.putExtra(Intent.EXTRA_TEXT,
                currentVideo.getVideoTitle() + "\n" +
                        currentVideo.getVideoUrl() + "\n" +
                        getResources().getString(R.string.share_msg) +
                        getPackageName());
        // Without this grant the receiving app could not open the content URI.
        instaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        instaIntent.setPackage("com.instagram.android");
        try {
            startActivity(Intent.createChooser(instaIntent, "Share to"));
        } catch (ActivityNotFoundException ex) {
            showToast("Instagram not installed");
        }
    }

    /**
     * Follows the same pattern as shareToInstagram, but with a different target package and
     * failure message.
     */
    private void shareToTwitter(File videoFile) {
        Intent tweetIntent = new Intent();
        tweetIntent.setAction(Intent.ACTION_SEND);
        tweetIntent.putExtra(Intent.EXTRA_TEXT,
                currentVideo.getVideoTitle() + "\n" +
                        currentVideo.getVideoUrl() + "\n" +
                        getResources().getString(R.string.share_msg) +
                        getPackageName());
        tweetIntent.setPackage("com.twitter.android");
        tweetIntent.setType("video/mp4");
        tweetIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, "com.honeydew.videostatuslyrical.statusdownloader", videoFile));
        tweetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(tweetIntent, "Share to"));
        } catch (ActivityNotFoundException ex) {
            showToast("Twitter not installed");
        }
    }

    private void populateDetails() {
        // Only the first parsed video is displayed; VideoDetailsLoader guarantees the list is not
        // empty here.
        currentVideo = videoList.get(0);
        titleText.setText(currentVideo.getVideoTitle());
        descWebView.setBackgroundColor(Color.TRANSPARENT);
        // Making the WebView non-focusable keeps it from taking focus while it sits inside the
        // scrolling layout.
        descWebView.setFocusableInTouchMode(false);
        descWebView.setFocusable(false);
        descWebView.getSettings().setDefaultFontSize(14);
        descWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        String mimeType = "text/html;charset=UTF-8";
        String encoding = "utf-8";
        // The description string is placed as-is into the HTML body, styled with a font file
        // bundled in the app's assets.
        String htmlText = "<html><head><style type=\"text/css\">"
                + "@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/Poppins-Medium_0.ttf\")}"
                + "body{font-family: MyFont;color: #666666;line-height:1.4}"
                + "</style></head>"
                + "<body>" + currentVideo.getVideoDescription() + "</body></html>";
        descWebView.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);
        timeText.setText(currentVideo.getVideoDuration());
        // Repeats the type mapping in PlayClickListener; a new type string must be added to both
        // switches.
        int typeIndex = -1;
        switch (currentVideo.getVideoType()) {
            case "server_url":
                typeIndex = 0;
                break;
            case "youtube":
                typeIndex = 1;
                break;
            case "local":
                typeIndex = 2;
                break;
            case "vimeo":
                typeIndex = 3;
                break;
            case "dailymotion":
                typeIndex = 4;
                break;
            default:
                break;
        }
        // server_url, local and vimeo use the thumbnail from the response; youtube and dailymotion
        // build a thumbnail URL from the video id; an unknown type loads no image.
        switch (typeIndex) {
            case 0:
            case 2:
            case 3:
                Picasso.get().load(currentVideo.getVideoThumbnail()).into(thumbnail);
                break;
            case 1:
                Picasso.get().load("http://img.youtube.com/vi/" + currentVideo.getVideoId() + "/hqdefault.jpg").into(thumbnail);
                break;
            case 4:
                Picasso.get().load("http://www.dailymotion.com/thumbnail/video/" + currentVideo.getVideoId()).into(thumbnail);
                break;
            default:
                break;
        }
        // Attached only once data exists, so taps on play before loading finishes do nothing.
        playButton.setOnClickListener(new PlayClickListener());
        relatedAdapter = new AllVideoAdapter(this, relatedList);
        relatedRecycler.setAdapter(relatedAdapter);
        // The no-comment text is shown only when zero comments were parsed; its default visibility
        // comes from the layout.
        if (commentList.size() == 0) {
            noCommentText.setVisibility(View.VISIBLE);
        }
        commentAdapter = new CommentAdapter(this, commentList);
        commentRecycler.setAdapter(commentAdapter);
        commentAllText.setOnClickListener(new CommentClickListener());
    }

    /**
     * Same pattern as the other share methods; it also logs the generated content URI.
     */
    private void shareToWhatsApp(File videoFile) {
        Intent whatsappIntent = new Intent();
        whatsappIntent.setAction(Intent.ACTION_SEND);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT,
                currentVideo.getVideoTitle() + "\n" +
                        currentVideo.getVideoUrl() + "\n" +
                        getResources().getString(R.string.share_msg) +
                        getPackageName());
        whatsappIntent.setType("video/mp4");
        whatsappIntent.setPackage("com.whatsapp");
        Uri fileUri = FileProvider.getUriForFile(this, "com.honeydew.videostatuslyrical.statusdownloader", videoFile);
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Log.e("TAG", "uri = " + fileUri);
        try {
            startActivity(Intent.createChooser(whatsappIntent, "Share to"));
        } catch (ActivityNotFoundException ex) {
            showToast("Whatsapp not installed");
        }
    }

    private void openActivity(Class<?> activityClass) {
        // Uses the application context and passes through launchIntent, so it also counts toward
        // the interstitial limit.
        launchIntent(new Intent(getApplicationContext(), activityClass));
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with Calligraphy so the views inflated in this activity get its
        // custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    /**
     * A failed download only restores the play controls; no message is shown.
     */
    @Override
    public void onFailure(int errorCode) {
        playButton.setVisibility(View.VISIBLE);
        playProgress.setVisibility(View.GONE);
    }

    /**
     * Runs both for an existing local file and after a finished download started by
     * ensureVideoDownloaded.
     */
    @Override
    public void onSuccess() {
        playButton.setVisibility(View.VISIBLE);
        // Raises the counter here because this path calls startActivity or showInterstitialThen
        // directly instead of launchIntent, so each play is counted once.
        AppHelper.screenPassCount++;
        playProgress.setVisibility(View.GONE);
        Intent intent = new Intent();
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setClass(this, PipServerActivity.class);
            // Both branches build the same file; they differ only in the player class and the
            // toast.
            file = new File(AppHelper.appDirectory + currentVideo.getSavedName());
            // The remote URL goes under "id" and the saved name under "title", while the local
            // file goes under "path".
            intent.putExtra("id", currentVideo.getVideoUrl());
            intent.putExtra("title", currentVideo.getSavedName());
        } else {
            Toast.makeText(this, getString(R.string.pip_not_support), Toast.LENGTH_SHORT).show();
            intent.setClass(this, NoPipServerActivity.class);
            intent.putExtra("id", currentVideo.getVideoUrl());
            intent.putExtra("title", currentVideo.getSavedName());
            file = new File(AppHelper.appDirectory + currentVideo.getSavedName());
        }
        intent.putExtra("path", Uri.fromFile(file).toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // For example, with a limit of 3, counts 1 and 2 start the player directly, and from 3 on
        // every play goes through the interstitial, since nothing here lowers the counter.
        if (AppPrefs.isShowVideoInst(this) && AppHelper.screenPassCount >= AppPrefs.getScreenPassCountLimit(this)) {
            loadInterstitial(AppHelper.videoInstUnit);
            showInterstitialThen(intent);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification, the activity may have nothing behind it, so MainActivity is
        // started with CLEAR_TOP and this one is finished.
        if (this.fromNotification) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchIntent(intent);
            finish();
            return;
        }
        // Passing null makes launchIntent either finish the activity or hand null to
        // showInterstitialThen when the limit is reached.
        launchIntent(null);
    }

    @Override
    public void onClick(View view) {
        // Nothing is loaded to share when the load failed, found no video or never ran.
        if (currentVideo == null) {
            return;
        }
        // Checked on every click, so once one share has downloaded the file, later shares use it
        // directly.
        File file = new File(AppHelper.appDirectory + currentVideo.getSavedName());
        switch (view.getId()) {
            case R.id.shareFb:
                // Every branch has the same shape: an existing file is shared at once, and a
                // missing one is downloaded, after which onClick runs again for the same view and
                // finds the file.
                if (file.exists()) {
                    // Shows the play button again, since downloadVideo hides it while a download
                    // runs.
                    playButton.setVisibility(View.VISIBLE);
                    shareToFacebook(getVideoFile());
                    return;
                } else {
                    downloadThenShare(view);
                    return;
                }
            case R.id.shareFbMessenger:
                if (file.exists()) {
                    playButton.setVisibility(View.VISIBLE);
                    shareToMessenger(getVideoFile());
                    return;
                } else {
                    downloadThenShare(view);
                    return;
                }
            case R.id.shareInsta:
                if (file.exists()) {
                    playButton.setVisibility(View.VISIBLE);
                    shareToInstagram(getVideoFile());
                    return;
                } else {
                    downloadThenShare(view);
                    return;
                }
            case R.id.shareSnap:
                if (file.exists()) {
                    playButton.setVisibility(View.VISIBLE);
                    shareToSnapchat(getVideoFile());
                    return;
                } else {
                    downloadThenShare(view);
                    return;
                }
            case R.id.shareTwitter:
                if (file.exists()) {
                    playButton.setVisibility(View.VISIBLE);
                    shareToTwitter(getVideoFile());
                    return;
                } else {
                    downloadThenShare(view);
                    return;
                }
            case R.id.shareWhatsApp:
                if (file.exists()) {
                    playButton.setVisibility(View.VISIBLE);
                    shareToWhatsApp(getVideoFile());
                    return;
                } else {
                    downloadThenShare(view);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The view is captured so the repeated onClick dispatches on the same button id and reaches
     * the same share method.
     */
    private void downloadThenShare(final View view) {
        downloadVideo(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                onClick(view);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The interstitial is prefetched only when video interstitials are enabled, matching the
        // check in launchIntent and onSuccess.
        if (AppPrefs.isShowVideoInst(this)) {
            prefetchAd(AppHelper.videoInstUnit);
        }
        CardView sharePanel = findViewById(R.id.sharePanel);
        // The share panel's visibility follows a stored preference; its buttons stay registered
        // either way.
        if (AppPrefs.isShowSharePanel(this)) {
            sharePanel.setVisibility(View.VISIBLE);
        } else {
            sharePanel.setVisibility(View.GONE);
        }
        networkHelper = new NetworkHelper(this);
        networkHelper.applyRtlLayout(getWindow());
        shareFbButton = findViewById(R.id.shareFb);
        shareFbButton.setOnClickListener(this);
        shareMessengerButton = findViewById(R.id.shareFbMessenger);
        shareMessengerButton.setOnClickListener(this);
        shareInstaButton = findViewById(R.id.shareInsta);
        shareInstaButton.setOnClickListener(this);
        shareSnapButton = findViewById(R.id.shareSnap);
        shareSnapButton.setOnClickListener(this);
        shareTwitterButton = findViewById(R.id.shareTwitter);
        shareTwitterButton.setOnClickListener(this);
        shareWhatsAppButton = findViewById(R.id.shareWhatsApp);
        shareWhatsAppButton.setOnClickListener(this);
        // The lists must exist before VideoDetailsLoader starts, since onPostExecute adds to them.
        videoList = new ArrayList<>();
        relatedList = new ArrayList<>();
        commentList = new ArrayList<>();
        favouriteDb = new FavouriteDatabase(this);
        MyApplication.getInstance();
        descWebView = findViewById(R.id.web_desc);
        titleText = findViewById(R.id.text);
        playButton = findViewById(R.id.image_play);
        thumbnail = findViewById(R.id.image);
        mainLayout = findViewById(R.id.lay_main);
        timeText = findViewById(R.id.text_time);
        progressBar = findViewById(R.id.progressBar);
        adLayout = findViewById(R.id.ad_view);
        relatedRecycler = findViewById(R.id.rv_most_video);
        relatedRecycler.setHasFixedSize(false);
        relatedRecycler.setNestedScrollingEnabled(false);
        // A one-column grid with 8 dp item spacing, so the related videos show as a single
        // vertical list.
        GridLayoutManager relatedLayoutManager = new GridLayoutManager(this, 1);
        relatedRecycler.setLayoutManager(relatedLayoutManager);
        relatedRecycler.addItemDecoration(new GridSpacingDecoration(AppHelper.computeItemWidth(this, 1, 8), 1, AppHelper.dpToPx(this, 8.0f), false));
        commentAllText = findViewById(R.id.txt_comment_all);
        noCommentText = findViewById(R.id.txt_comment_no);
        LinearLayout relatedLayout = findViewById(R.id.lay_detail);
        playProgress = findViewById(R.id.image_play_progress);
        commentRecycler = findViewById(R.id.rv_comment_video);
        commentRecycler.setHasFixedSize(false);
        commentRecycler.setNestedScrollingEnabled(false);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        loadBannerAd(findViewById(R.id.nativeCardLayout), 250, AppHelper.videoDetailNativeUnit);
        // Read before the bottom ad decision below, which depends on it.
        fromNotification = getIntent().getBooleanExtra("isNotification", false);
        if (!fromNotification) {
            loadBannerAdWithListener(adLayout, 120, AppHelper.videoDetailNativeBottomUnit);
        }
        // When offline no request is made, currentVideo stays null, and the share and menu
        // handlers return early.
        if (NetworkHelper.isNetworkConnected(this)) {
            // The request URL is the detail base URL with the selected id appended directly.
            new VideoDetailsLoader().execute(new String[]{AppHelper.videoDetailUrl + AppHelper.selectedVideoId});
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        this.optionsMenu = menu;
        // Sets the heart icon right away, even if the details have not loaded yet.
        updateFavouriteIcon();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Before details load only home is handled; other items return false, so no unloaded video
        // is favourited or shared.
        if (currentVideo == null && item.getItemId() != android.R.id.home) {
            return false;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_fav:
                try {
                    ContentValues values = new ContentValues();
                    String msg;
                    // Toggles the favourite: an existing entry is removed, otherwise a row built
                    // from currentVideo is inserted.
                    if (favouriteDb.isFavourite(AppHelper.selectedVideoId)) {
                        favouriteDb.removeFavourite(AppHelper.selectedVideoId);
                        this.optionsMenu.getItem(0).setIcon(R.drawable.heart_outlined);
                        msg = getString(R.string.favourite_remove);
                    } else {
                        values.put("id", AppHelper.selectedVideoId);
                        values.put("title", currentVideo.getVideoTitle());
                        values.put("image", currentVideo.getVideoThumbnail());
                        // The "rate" column receives the total viewer value, not rateAvg.
                        values.put("rate", currentVideo.getTotalViewer());
                        values.put("type", currentVideo.getVideoType());
                        values.put("playid", currentVideo.getVideoId());
                        values.put("time", currentVideo.getVideoDuration());
                        values.put("cname", currentVideo.getCategoryName());
                        this.favouriteDb.insert("favourite", values, null);
                        this.optionsMenu.getItem(0).setIcon(R.drawable.heart_filled);
                        msg = getString(R.string.favourite_add);
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    return true;
                } catch (Exception e) {
                    return true;
                }
            case R.id.menu_share:
                // The generic share needs the file on disk, like the share buttons.
                File videoFile = new File(AppHelper.appDirectory + currentVideo.getSavedName());
                if (!videoFile.exists()) {
                    // After the download succeeds the same MenuItem is dispatched again, which now
                    // finds the file; exceptions in that repeat are ignored.
                    downloadVideo(new AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                onOptionsItemSelected(item);
                            } catch (Exception ignored) {
                            }
                        }
                    });
                } else {
                    this.playButton.setVisibility(View.VISIBLE);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(this, "com.honeydew.videostatuslyrical.statusdownloader", getVideoFile()));
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            currentVideo.getVideoTitle() + "\n" +
                                    currentVideo.getVideoUrl() + "\n" +
                                    getResources().getString(R.string.share_msg) +
                                    getPackageName());
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("video/mp4");
                    // Starts the send intent directly, with no chooser, target package or
                    // ActivityNotFoundException handling.
                    startActivity(shareIntent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void shareToFacebook(File videoFile) {
        Intent shareToFb = new Intent(Intent.ACTION_VIEW);
        shareToFb.setType("video/*");
        shareToFb.setAction(Intent.ACTION_SEND);
        shareToFb.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, "com.honeydew.videostatuslyrical.statusdownloader", videoFile));
        shareToFb.setPackage("com.facebook.katana");
        shareToFb.putExtra(Intent.EXTRA_TEXT,
                currentVideo.getVideoTitle() + "\n" +
                        currentVideo.getVideoUrl() + "\n" +
                        getResources().getString(R.string.share_msg) +
                        getPackageName());
        shareToFb.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(shareToFb, "Choose app"));
        } catch (ActivityNotFoundException ex) {
            showToast("Please Install Facebook Messenger");
        }
    }

    /**
     * Same pattern as shareToFacebook, limited to another target package.
     */
    public void shareToMessenger(File videoFile) {
        Intent shareToMsg = new Intent();
        shareToMsg.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, "com.honeydew.videostatuslyrical.statusdownloader", videoFile));
        shareToMsg.setAction(Intent.ACTION_SEND);
        shareToMsg.putExtra(Intent.EXTRA_TEXT,
                currentVideo.getVideoTitle() + "\n" +
                        currentVideo.getVideoUrl() + "\n" +
                        getResources().getString(R.string.share_msg) +
                        getPackageName());
        shareToMsg.setType("video/*");
        shareToMsg.setPackage("com.facebook.orca");
        shareToMsg.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(shareToMsg, "Choose app"));
        } catch (ActivityNotFoundException ex) {
            showToast("Please Install Facebook Messenger");
        }
    }

    /**
     * Same as the other share methods apart from its target package and chooser title.
     */
    public void shareToSnapchat(File videoFile) {
        Intent shareToSnap = new Intent(Intent.ACTION_SEND);
        shareToSnap.setType("video/mp4");
        shareToSnap.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, "com.honeydew.videostatuslyrical.statusdownloader", videoFile));
        shareToSnap.putExtra(Intent.EXTRA_TEXT,
                currentVideo.getVideoTitle() + "\n" +
                        currentVideo.getVideoUrl() + "\n" +
                        getResources().getString(R.string.share_msg) +
                        getPackageName());
        shareToSnap.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareToSnap.setPackage("com.snapchat.android");
        try {
            startActivity(Intent.createChooser(shareToSnap, "Open Snapchat"));
        } catch (ActivityNotFoundException ex) {
            showToast("Snapchat not installed");
        }
    }

    public void showToast(String message) {
        // Uses LENGTH_LONG; the player-related toasts elsewhere use LENGTH_SHORT.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Every navigation from this screen raises screenPassCount first. With ads enabled and the
     * count at or above the limit, the intent, possibly null, goes to showInterstitialThen.
     * Otherwise a null intent finishes the activity and a non-null one is started. For example,
     * with a limit of 2 and a counter at 0, the first call makes it 1 and starts the intent
     * directly, and the second makes it 2 and shows the interstitial.
     */
    public void launchIntent(Intent intent) {
        AppHelper.screenPassCount++;
        if (AppPrefs.isShowVideoInst(this)) {
            if (AppHelper.screenPassCount >= AppPrefs.getScreenPassCountLimit(this)) {
                // The interstitial is loaded just before showInterstitialThen receives the intent
                // to open next.
                loadInterstitial(AppHelper.videoInstUnit);
                showInterstitialThen(intent);
                return;
            } else if (intent == null) {
                finish();
                return;
            }
        } else if (intent == null) {
            finish();
            return;
        }
        startActivity(intent);
    }
}
