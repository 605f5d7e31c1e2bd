/*
 * Downloads a JSON list of videos on a background task and shows it in a two-column grid whose
 * rows open through the IntentCallback. onCreateView builds the grid and, when a network is
 * connected, starts LoadVideosTask with listUrl(). onPreExecute swaps the grid for the progress
 * bar, doInBackground fetches the text, and onPostExecute parses it into videoList and attaches
 * the adapter. listUrl and subtitle are the points a subclass overrides, as CategoryVideoFragment
 * does to load one category.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HD.statusvideo.MainActivity;
import com.example.util.AppHelper;
import com.example.util.NetworkHelper;
import com.example.util.SpacingItemDecoration;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import app.callback.IntentCallback;
import app.model.VideoItem;
import app.ui.adapter.VideoListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows all videos (AppHelper.allVideosUrl) in a two-column grid, like VideoListFragment.
 */
public class AllVideoFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Recreated empty on each onCreateView, so a rebuilt view loads its videos again rather than
     * appending to old ones.
     */
    ArrayList<VideoItem> videoList;
    VideoListAdapter adapter;
    private ProgressBar progressBar;
    private IntentCallback listener;

    private void setupAdapter() {
        if (getActivity() != null) {
            // listener is read here, when loading finishes, so setListener must be called before
            // then for rows to open anything.
            adapter = new VideoListAdapter(getActivity(), videoList, this.listener);
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_video, container, false);
        videoList = new ArrayList<>();

        ((MainActivity) requireActivity()).setToolbarSubtitle(subtitle());

        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.rv_video);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(requireActivity(), R.dimen.item_offset));

        // Without a connection no task runs, so the grid stays empty and no message is shown.
        if (NetworkHelper.isNetworkConnected(requireActivity())) {
            new LoadVideosTask().execute(listUrl());
        }

        return rootView;
    }

    public void setListener(IntentCallback mListener) {
        this.listener = mListener;
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadVideosTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; a null or empty return is treated as no data in
            // onPostExecute.
            return NetworkHelper.fetchUrlContent(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (result == null || result.length() == 0) {
                // The toast needs getString from an attached fragment, so it is skipped if the
                // fragment was removed while loading.
                if (isAdded())
                    showToast(getString(R.string.no_data));
            } else {
                try {
                    // Expects an object whose ALL_IN_ONE_VIDEO array holds one object per video;
                    // every listed key must exist, as getString throws otherwise.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("ALL_IN_ONE_VIDEO");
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
                    // A parse error stops the loop but keeps the items added before it, and the
                    // adapter is still set with that partial list.
                    e.printStackTrace();
                }
                setupAdapter();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the subtitle again when the fragment returns to the foreground, since another screen
     * may have changed it meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setToolbarSubtitle(subtitle());
    }

    protected String listUrl() {
        return AppHelper.allVideosUrl;
    }

    protected String subtitle() {
        return getString(R.string.menu_video);
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
