/*
 * Shows a two-column grid of videos fetched as JSON from a fixed URL. onCreateView builds the grid
 * and starts LoadVideosTask only when a network connection exists. onPreExecute shows the progress
 * bar, doInBackground downloads the text, and onPostExecute parses each object into a VideoItem
 * and hands the list to a VideoAdapter through setupAdapter. The listener given to setListener is
 * passed to that adapter, and getInstance hands out one shared fragment.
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
import app.ui.adapter.VideoAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends Fragment {
    public RecyclerView recyclerView;
    ArrayList<VideoItem> videoList;
    VideoAdapter adapter;
    private ProgressBar progressBar;

    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static VideoListFragment instance;
    private IntentCallback listener;

    private void setupAdapter() {
        // If getActivity() is null, no adapter is set and the grid stays empty.
        if (getActivity() != null) {
            // The listener is read only here, at construction, so setListener must run before the
            // download finishes for the adapter to receive it.
            adapter = new VideoAdapter(getActivity(), videoList, this.listener);
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    public static VideoListFragment getInstance() {
        if (instance == null) {
            instance = new VideoListFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_video, container, false);

        // A new list on each view creation, so items from an earlier view are not added a second
        // time.
        videoList = new ArrayList<>();

        ((MainActivity) requireActivity()).setToolbarSubtitle(getString(R.string.menu_latest));

        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.rv_video);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(requireActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);


        // With no connection no task starts, so the progress bar and the grid keep the visibility
        // set in the layout, and no toast appears.
        if (NetworkHelper.isNetworkConnected(requireActivity())) {
            new LoadVideosTask().execute(AppHelper.latestVideosUrl);
        }

        return rootView;
    }

    public void setListener(IntentCallback mListener) {
        this.listener = mListener;
    }


    /**
     * Inner task that reads the fragment's progressBar, recyclerView and videoList fields
     * directly, on the main thread before and after the download.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadVideosTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return NetworkHelper.fetchUrlContent(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A null or empty response sets no adapter, and shows a toast while the fragment is attached.
            if (result == null || result.length() == 0) {
                if (isAdded())
                    showToast(getString(R.string.no_data));
            } else {


                // A JSONException stops the loop at the failing item but keeps the items already
                // added. For example, if there are three objects and the second lacks video_title,
                // only the first is shown, because setupAdapter still runs after the catch.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The response must be an object holding this array key; if the key is
                    // missing, getJSONArray throws and the grid gets an empty adapter.
                    JSONArray jsonArray = jsonObject.getJSONArray("ALL_IN_ONE_VIDEO");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        VideoItem item = new VideoItem();
                        item.setId(obj.getString("id"));
                        item.setCategoryName(obj.getString("category_name"));
                        item.setCatId(obj.getString("cat_id"));
                        // setVideoUrl also derives the item's saved name from the last path
                        // segment of the URL.
                        item.setVideoUrl(obj.getString("video_url"));
                        item.setVideoId(obj.getString("video_id"));
                        item.setVideoTitle(obj.getString("video_title"));
                        item.setVideoDuration(obj.getString("video_duration"));
                        item.setVideoDescription(obj.getString("video_description"));
                        item.setVideoThumbnail(obj.getString("video_thumbnail_b"));
                        item.setVideoType(obj.getString("video_type"));
                        item.setRateAvg(obj.getString("rate_avg"));
                        // The value is read under this exact key spelling from the response.
                        item.setTotalViewer(obj.getString("totel_viewer"));


                        videoList.add(item);
                    }
                } catch (JSONException e) {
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

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setToolbarSubtitle(getString(R.string.menu_latest));
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
