/*
 * Searches videos for the text in the "search" extra and shows them in a two-column grid. onCreate
 * puts the query in the toolbar title, loads an interstitial when the search-interstitial setting
 * is on and, only with a network connection, starts SearchTask on the search URL plus the encoded
 * query. The task parses each ALL_IN_ONE_VIDEO object into a VideoItem, then shows either the grid
 * or the no-data text. Both back and the up arrow go through onBackPressed.
 */
package com.HD.statusvideo;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.util.AppHelper;
import com.example.util.AppPrefs;
import com.example.util.NetworkHelper;
import com.example.util.SpacingItemDecoration;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import app.model.VideoItem;
import app.ui.adapter.AllVideoAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Videos matching the "search" extra in a two-column grid; a tap opens the video's details.
 */
public class ActivitySearch extends AdBaseActivity {
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView noDataText;
    ArrayList<VideoItem> videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        String query = getIntent().getStringExtra("search");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(query);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This is the same setting onBackPressed checks, so an ad is loaded here only when leaving
        // the screen will go through showInterstitialThen.
        if (AppPrefs.isShowSearchInst(this)) {
            loadInterstitial(AppHelper.searchInstUnit);
        }

        videoList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        noDataText = findViewById(R.id.txt_no_data);
        recyclerView = findViewById(R.id.rv_video);
        // Tells RecyclerView that its own size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, R.dimen.item_offset));

        if (NetworkHelper.isNetworkConnected(this)) {
            // Uri.encode escapes the query, so a search for love song is sent as love%20song.
            new SearchTask().execute(AppHelper.searchUrl + Uri.encode(query));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed rather than finish, so both ways out pass
            // the interstitial check.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With the search interstitial on, the screen closes through the ad.
        if (AppPrefs.isShowSearchInst(this)) {
            showInterstitialThen(null);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SearchTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // The grid is hidden while loading and made visible again only when at least one video
            // was parsed.
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            return NetworkHelper.fetchUrlContent(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // A null or empty body skips parsing and leads straight to the no-data text.
            if (result != null && result.length() != 0) {
                try {
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("ALL_IN_ONE_VIDEO");
                    // Every field is read with getString, so a missing key throws and ends the
                    // loop; videos added before that point are still shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        VideoItem item = new VideoItem();
                        item.setId(obj.getString("id"));
                        item.setCategoryName(obj.getString("category_name"));
                        item.setCatId(obj.getString("cat_id"));
                        item.setVideoUrl(obj.getString("video_url"));
                        item.setVideoId(obj.getString("video_id"));
                        item.setVideoTitle(obj.getString("video_title"));
                        item.setVideoDuration(obj.getString("video_duration"));
                        item.setVideoDescription(obj.getString("video_description"));
                        item.setVideoThumbnail(obj.getString("video_thumbnail_b"));
                        item.setVideoType(obj.getString("video_type"));
                        item.setRateAvg(obj.getString("rate_avg"));
                        item.setTotalViewer(obj.getString("totel_viewer"));

                        videoList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // An empty list leaves the grid hidden, as onPreExecute left it, and shows the no-data
            // text instead.
            if (videoList.isEmpty()) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new AllVideoAdapter(ActivitySearch.this, videoList));
            }
        }
    }
}
