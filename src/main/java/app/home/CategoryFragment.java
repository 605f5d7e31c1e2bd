/*
 * Downloads the category list as JSON on a background task, shows it in a two-column grid, and
 * opens a category's videos on tap. onCreateView builds the grid, attaches a tap listener and,
 * when connected, starts LoadCategoriesTask, whose onPostExecute fills categoryList and sets the
 * adapter. A tap records the chosen category in static AppHelper fields and stacks a
 * CategoryVideoFragment over this one, passing on the listener given through setupAdapter.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HD.statusvideo.MainActivity;
import com.example.util.AppHelper;
import com.example.util.NetworkHelper;
import com.example.util.RecyclerTapListener;
import com.example.util.SpacingItemDecoration;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import app.callback.IntentCallback;
import app.model.CategoryItem;
import app.ui.adapter.CategoryAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the category list (AppHelper.catListUrl) in a two-column grid; a tap shows that
 * category's videos in a CategoryVideoFragment.
 */
public class CategoryFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Tap positions index this list directly, which lines up with the grid because the adapter is
     * built from this same list.
     */
    ArrayList<CategoryItem> categoryList;
    CategoryAdapter adapter;
    private ProgressBar progressBar;
    private IntentCallback listener;

    /**
     * The activity becomes the listener handed on to the category video lists.
     */
    public void setupAdapter(MainActivity activity) {
        // Only stores the listener; it is read at each tap, so it must be set before taps begin.
        this.listener = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_video, container, false);
        categoryList = new ArrayList<>();

        ((MainActivity) requireActivity()).setToolbarSubtitle(getString(R.string.menu_category));

        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.rv_video);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(requireActivity(), R.dimen.item_offset));
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(), recyclerView, new RecyclerTapListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CategoryItem category = categoryList.get(position);
                // These static fields must be set before the new fragment is created, because
                // CategoryVideoFragment reads them in listUrl and subtitle while building its
                // view.
                AppHelper.selectedCategoryId = category.getCid();
                AppHelper.selectedCategoryName = category.getCategoryName();
                CategoryVideoFragment categoryVideoFragment = new CategoryVideoFragment();
                categoryVideoFragment.setListener(listener);
                FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                // Hiding instead of replacing keeps this fragment's view and loaded list; popping
                // the back stack reverses the transaction and shows it again without reloading.
                fragmentTransaction.hide(CategoryFragment.this);
                // The category name serves as both the fragment tag and the back-stack entry name.
                fragmentTransaction.add(R.id.Container, categoryVideoFragment, AppHelper.selectedCategoryName);
                fragmentTransaction.addToBackStack(AppHelper.selectedCategoryName);
                fragmentTransaction.commit();

                ((MainActivity) requireActivity()).setToolbarSubtitle(AppHelper.selectedCategoryName);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Without a connection no task starts and the grid stays empty.
        if (NetworkHelper.isNetworkConnected(requireActivity())) {
            new LoadCategoriesTask().execute(AppHelper.catListUrl);
        }

        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadCategoriesTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return NetworkHelper.fetchUrlContent(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (result == null || result.length() == 0) {
                // The toast is skipped when the fragment is no longer attached, since getString
                // needs it.
                if (isAdded())
                    showToast(getString(R.string.no_data));
            } else {
                try {
                    // Categories come under the same ALL_IN_ONE_VIDEO key as video lists, one
                    // object per category with cid, category_image and category_name.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("ALL_IN_ONE_VIDEO");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        CategoryItem item = new CategoryItem();
                        item.setCid(obj.getString("cid"));
                        item.setCategoryImage(obj.getString("category_image"));
                        item.setCategoryName(obj.getString("category_name"));
                        categoryList.add(item);
                    }
                } catch (JSONException e) {
                    // On a parse error the categories read so far are kept and still shown.
                    e.printStackTrace();
                }
                // If the activity is gone by the time loading ends, no adapter is set.
                if (getActivity() != null) {
                    adapter = new CategoryAdapter(getActivity(), categoryList);
                    recyclerView.setAdapter(adapter);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar shows and the grid hides until onPostExecute reverses both.
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
