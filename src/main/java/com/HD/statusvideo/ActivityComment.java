/*
 * Lists the comments of one video. onCreate builds the screen and, only when a network connection
 * is present, starts CommentLoader on the detail URL for AppHelper.commentVideoId. The loader
 * fetches the text off the main thread, then on the main thread collects the user_comments of
 * every ALL_IN_ONE_VIDEO entry into commentList and hands that list to a CommentAdapter. Without a
 * connection nothing is requested and the screen stays as laid out.
 */
package com.HD.statusvideo;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.util.AppHelper;
import com.example.util.NetworkHelper;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import app.model.TextPair;
import app.ui.adapter.CommentAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All comments of the video whose id is in AppHelper.commentVideoId, read from its details.
 */
public class ActivityComment extends AppCompatActivity {
    RecyclerView commentRecycler;
    ProgressBar progressBar;
    TextView noCommentText;
    /**
     * Created empty in onCreate and filled only by CommentLoader.onPostExecute.
     */
    ArrayList<TextPair> commentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_comments));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        commentList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        noCommentText = findViewById(R.id.txt_comment_no);
        commentRecycler = findViewById(R.id.rv_comment);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));

        if (NetworkHelper.isNetworkConnected(this)) {
            // The id is appended to the detail URL as is, without encoding; for example an id of
            // 15 gives videoDetailUrl followed by 15.
            new CommentLoader().execute(AppHelper.videoDetailUrl + AppHelper.commentVideoId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's views and list; it keeps
     * a reference to the activity until the task finishes.
     */
    @SuppressLint("StaticFieldLeak")
    private class CommentLoader extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            return NetworkHelper.fetchUrlContent(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // An absent or empty body only shows the no-data toast; control then still reaches the
            // empty-list check below, so the no-comment text also appears.
            if (result == null || result.length() == 0) {
                Toast.makeText(ActivityComment.this, getString(R.string.no_data), Toast.LENGTH_LONG).show();
            } else {
                try {
                    // A missing key or a wrong type throws JSONException and stops parsing at that
                    // point; comments added before it stay in the list and are still shown.
                    JSONArray videoDetail = new JSONObject(result).getJSONArray("ALL_IN_ONE_VIDEO");
                    for (int i = 0; i < videoDetail.length(); i++) {
                        JSONArray comments = videoDetail.getJSONObject(i).getJSONArray("user_comments");
                        for (int j = 0; j < comments.length(); j++) {
                            JSONObject commentObj = comments.getJSONObject(j);
                            TextPair comment = new TextPair();
                            // Each TextPair carries the video id as its hint, the user name as its
                            // key and the comment text as its value.
                            comment.setHint(commentObj.getString("video_id"));
                            comment.setKey(commentObj.getString("user_name"));
                            comment.setValue(commentObj.getString("comment_text"));
                            commentList.add(comment);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (commentList.isEmpty()) {
                noCommentText.setVisibility(View.VISIBLE);
            }
            // The adapter is set even when the list is empty, so the recycler is attached in every
            // case.
            commentRecycler.setAdapter(new CommentAdapter(ActivityComment.this, commentList));
        }
    }
}
