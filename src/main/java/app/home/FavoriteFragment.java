/*
 * Shows the favourite videos stored in FavouriteDatabase as a two-column grid. onCreateView opens
 * the database and sets up the grid. onResume then reloads every row and attaches a fresh
 * VideoAdapter, so favourites added or removed on other screens show up when this fragment
 * returns.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HD.statusvideo.MainActivity;
import com.example.util.SpacingItemDecoration;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import app.callback.IntentCallback;
import app.database.FavouriteDatabase;
import app.ui.adapter.VideoAdapter;

/**
 * Shows the videos kept in FavouriteDatabase in a two-column grid, read again each time the
 * fragment is shown.
 */
public class FavoriteFragment extends Fragment {
    public RecyclerView recyclerView;
    VideoAdapter adapter;
    FavouriteDatabase database;
    private IntentCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_video, container, false);
        database = new FavouriteDatabase(requireActivity());

        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        // Reading the local database needs no loading indicator, so the progress bar is hidden at
        // once.
        progressBar.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.rv_video);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(requireActivity(), R.dimen.item_offset));
        return rootView;
    }

    public void setListener(IntentCallback mListener) {
        this.listener = mListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setToolbarSubtitle(getString(R.string.menu_favorite));
        // Runs after onCreateView, so database and recyclerView are already set; setListener must
        // be called before this point for the new adapter to get the listener.
        adapter = new VideoAdapter(getActivity(), database.getFavourites(), this.listener);
        recyclerView.setAdapter(adapter);
    }
}
