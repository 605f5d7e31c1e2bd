/*
 * Builds the home screen: a banner slider fed from one URL, then horizontal lists of latest
 * videos, all videos, categories and in-app items fed from a second URL. onCreateView binds the
 * views, sets up the lists and buttons, and starts LoadSliderTask when the network is up. That
 * task fills sliderItems and calls setupSlider, which starts the auto-scroll and only then
 * launches LoadHomeDataTask. LoadHomeDataTask fills the three lists and calls setupRecyclerViews,
 * which builds the adapters and the category tap handling. Each navigation hides this fragment and
 * adds another to R.id.Container on the back stack, passing along the IntentCallback given through
 * setListener.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HD.InApps.InAppAdapter;
import com.HD.InApps.InAppManager;
import com.HD.InApps.model.AppInfo;
import com.HD.statusvideo.MainActivity;
import com.HD.statusvideo.TrendingActivity;
import com.example.util.AppHelper;
import com.example.util.AppPrefs;
import com.example.util.EnchantedViewPager;
import com.example.util.NetworkHelper;
import com.example.util.RecyclerTapListener;
import com.example.util.SpacingItemDecoration;
import com.honeydew.videostatuslyrical.statusdownloader.R;
import com.squareup.picasso.Picasso;

import app.callback.IntentCallback;
import app.model.CategoryItem;
import app.model.VideoItem;
import app.ui.adapter.HomeCategoryAdapter;
import app.ui.adapter.HomeAllVideoAdapter;
import app.ui.adapter.HomeLatestVideoAdapter;
import ui.decoration.EdgeSpacingDecoration;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements InAppAdapter.ItemClickListener so that the InAppAdapter built in setupRecyclerViews
 * can report taps back to onItemClick here.
 */
public class HomeFragment extends Fragment implements InAppAdapter.ItemClickListener {
    /**
     * Shared instance handed out by getInstance; nothing in this class resets it once it is
     * created.
     */
    static HomeFragment sInstance;
    /**
     * All four lists are created empty in onCreateView and only appended to by the two load tasks,
     * so each new view starts from empty data and reloads it.
     */
    ArrayList<VideoItem> sliderItems, allVideos, latestVideos;
    ArrayList<CategoryItem> categories;
    /**
     * Tick counter for the slider auto-scroll; it only grows, and the page is taken modulo the
     * page count, so the pages wrap around.
     */
    int sliderPage = 0;
    EnchantedViewPager viewPager;
    SliderAdapter sliderAdapter;
    CircleIndicator indicator;
    RecyclerView latestVideoList, allVideoList, categoryList, inAppList;
    Button allVideoButton, latestVideoButton, categoryButton, inAppButton;
    ProgressBar progressBar;
    ScrollView scrollView;
    HomeLatestVideoAdapter latestVideoAdapter;
    HomeAllVideoAdapter allVideoAdapter;
    HomeCategoryAdapter categoryAdapter;
    /**
     * Category most recently tapped in categoryList; its id and name are copied into AppHelper
     * fields when it is chosen.
     */
    CategoryItem selectedCategory;
    TextView latestCountText, allCountText, categoryCountText, inAppCountText;
    /**
     * The activity's support fragment manager, captured in onCreateView; every navigation
     * transaction here uses it, so the button and tap handlers depend on onCreateView having run
     * first.
     */
    private FragmentManager fragmentManager;

    /**
     * Runs from LoadHomeDataTask.onPostExecute after the lists are parsed. The isAdded check comes
     * first because getResources() throws when the fragment is detached, which can happen while
     * the request is in flight.
     */
    private void setupRecyclerViews() {
        if (!isAdded())
            return;
        // The count text is the list size followed by a string resource; for example, 12 parsed
        // items give "12 " plus the total_video text.
        latestCountText.setText(latestVideos.size() + " " + getResources().getString(R.string.total_video));
        allCountText.setText(allVideos.size() + " " + getResources().getString(R.string.total_video));
        categoryCountText.setText(categories.size() + " " + getResources().getString(R.string.total_category));
        // The in-app count comes from the InAppManager instance for the activity, not from the
        // home response, and its suffix is a literal string rather than a resource.
        inAppCountText.setText(InAppManager.getInstance(getActivity()).getInAppItems().size() + " New Apps");

        // Each adapter is created only while getActivity() is non-null; when it is null that list keeps its
        // previous adapter.
        if (getActivity() != null) {
            latestVideoAdapter = new HomeLatestVideoAdapter(getActivity(), latestVideos, listener);
            latestVideoList.setAdapter(latestVideoAdapter);
        }
        if (getActivity() != null) {
            allVideoAdapter = new HomeAllVideoAdapter(getActivity(), allVideos, listener);
            allVideoList.setAdapter(allVideoAdapter);
        }

        if (getActivity() != null) {
            categoryAdapter = new HomeCategoryAdapter(getActivity(), categories);
            categoryList.setAdapter(categoryAdapter);
        }

        if (getActivity() != null) {
            InAppAdapter inAppAdapter = new InAppAdapter(getActivity(), this);
            inAppList.setAdapter(inAppAdapter);
        }


        // open the tapped category's videos
        categoryList.addOnItemTouchListener(new RecyclerTapListener(getActivity(), categoryList, new RecyclerTapListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id and name go into static AppHelper fields before the category fragment is
                // built; the name is also passed to add() and addToBackStack() and becomes the toolbar subtitle.
                selectedCategory = categories.get(position);
                AppHelper.selectedCategoryId = selectedCategory.getCid();
                AppHelper.selectedCategoryName = selectedCategory.getCategoryName();
                CategoryVideoFragment categoryVideoFragment = new CategoryVideoFragment();
                categoryVideoFragment.setListener(listener);
                // hide() is used instead of replace(), so this fragment and its view stay alive
                // under the new one; popping the back stack reverses both the add and the hide and
                // shows the home screen again without reloading.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.hide(HomeFragment.this);

                fragmentTransaction.add(R.id.Container, categoryVideoFragment, AppHelper.selectedCategoryName);
                fragmentTransaction.addToBackStack(AppHelper.selectedCategoryName);
                fragmentTransaction.commit();

                ((MainActivity) requireActivity()).setToolbarSubtitle(AppHelper.selectedCategoryName);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Called from LoadSliderTask.onPostExecute. With no banners, no slider adapter is set and no
     * auto-scroll starts, but the home data request below still goes ahead.
     */
    private void setupSlider() {
        Log.e("TAG", "setResultSlider called");
        if (!isAdded())
            return;
        Log.e("TAG", "setResultSlider not returned");
        if (!sliderItems.isEmpty()) {
            sliderAdapter = new SliderAdapter();
            viewPager.setAdapter(sliderAdapter);
            indicator.setViewPager(viewPager);
            autoScrollSlider(viewPager);
        }
        // The home data request is chained here rather than started in onCreateView, so it begins only after
        // the banner response is handled and only when the network is up at that moment.
        if (NetworkHelper.isNetworkConnected(getActivity()))
            new LoadHomeDataTask().execute(AppHelper.homeVideosUrl);
    }

    /**
     * Posts a task that runs 2500 ms later, shows page sliderPage % count and then posts itself
     * again, so the loop keeps going while an adapter with at least one page is set. With 3
     * banners the ticks show pages 0, 1, 2, 0, 1 and so on; the first tick sets page 0, which is
     * already showing, so the first visible move comes at 5000 ms.
     */
    private void autoScrollSlider(final androidx.viewpager.widget.ViewPager viewPager) {
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the count is zero or an exception is thrown before the repost, the chain
                    // ends and nothing here restarts it, apart from another call to setupSlider.
                    if (sliderAdapter != null && viewPager.getAdapter().getCount() > 0) {
                        int currentPage = sliderPage % sliderAdapter.getCount();
                        sliderPage++;
                        viewPager.setCurrentItem(currentPage);
                        autoScrollSlider(viewPager);
                    }
                } catch (Exception e) {
                    Log.e("TAG", "auto scroll pager error.", e);
                }
            }
        }, 2500);
    }

    /**
     * Creates the instance on first use and returns that same object on every later call.
     */
    public static HomeFragment getInstance() {
        return sInstance == null ? (sInstance = new HomeFragment()) : sInstance;

    }

    /**
     * May be null; the slider click falls back to startActivity in that case, and the value is
     * handed as-is to the list adapters and child fragments.
     */
    private IntentCallback listener;

    public void setListener(IntentCallback listener) {
        this.listener = listener;
    }

    /**
     * Called from the load tasks only after they have checked isAdded(), since getString in those
     * callers needs the fragment to be attached.
     */
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }


    /**
     * Called by InAppAdapter when an in-app row is tapped; AppHelper.openLink opens the link
     * stored on the item.
     */
    @Override
    public void onItemClick(AppInfo item) {
        AppHelper.openLink(getActivity(), item.link);
    }

    /**
     * Pager adapter that reads sliderItems directly, so getCount always reflects the list's
     * current size and no copy is kept.
     */
    private class SliderAdapter extends androidx.viewpager.widget.PagerAdapter {
        private LayoutInflater inflater;

        private SliderAdapter() {
            // The inflater is only captured while isAdded() is true.
            if (isAdded()) {
                // When the fragment is not added, inflater stays null; instantiateItem checks
                // isAdded() again before it uses the inflater.
                inflater = HomeFragment.this.getActivity().getLayoutInflater();
            }
        }

        @Override
        public int getCount() {
            return sliderItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so comparing the
            // view with the key identifies the page.
            return view.equals(o);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added for this position.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            // Returns null instead of a page when isAdded() is false.
            if (!isAdded())
                return null;
            // Inflated with attachToRoot false because the view is added to the container by hand
            // at the end of this method.
            View imageLayout = inflater.inflate(R.layout.row_slider_item, view, false);

            ImageView imageView = imageLayout.findViewById(R.id.image);
            TextView textView = imageLayout.findViewById(R.id.text);
            LinearLayout root = imageLayout.findViewById(R.id.rootLayout);

            // A one-element array lets the anonymous click listener reassign the item; the
            // listener reloads sliderItems.get(position) at click time rather than keeping the
            // item from when the page was built.
            final VideoItem[] videoItem = {sliderItems.get(position)};
            textView.setText(videoItem[0].getVideoTitle());

            // set image
            Picasso.get().load(videoItem[0].getVideoThumbnail()).into(imageView);

            // The tag joins a fixed prefix with the position; for example, position 2 gives
            // "ENCHANTED_VIEWPAGER_POSITION2".
            imageLayout.setTag("ENCHANTED_VIEWPAGER_POSITION" + position);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty URL shows a toast; otherwise a VIEW intent goes to the listener if
                    // one is set, and to startActivity only when none is.
                    videoItem[0] = sliderItems.get(position);
                    String url = videoItem[0].getVideoUrl();
                    if (url.isEmpty()) {
                        Toast.makeText(HomeFragment.this.getActivity(), getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                    } else {
                        if (listener != null) {
                            listener.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                }
            });

            // Adding the page at index 0 and returning the same view keeps it in step with
            // destroyItem, which removes that view, and with isViewFromObject.
            view.addView(imageLayout, 0);
            return imageLayout;
        }
    }

    /**
     * Binds the views and wires the buttons before any data arrives. Data loading starts only at
     * the end of this method, through LoadSliderTask, and only if the network is connected.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        sliderItems = new ArrayList<>();
        allVideos = new ArrayList<>();
        latestVideos = new ArrayList<>();
        categories = new ArrayList<>();

        // requireActivity() throws when there is no host activity; that cannot happen during
        // onCreateView, which is why the manager is captured here and not when the fragment is
        // constructed.
        fragmentManager = requireActivity().getSupportFragmentManager();
        progressBar = view.findViewById(R.id.progressBar);
        scrollView = view.findViewById(R.id.scrollView);
        viewPager = view.findViewById(R.id.viewPager);
        indicator = view.findViewById(R.id.indicator_unselected_background);
        latestVideoList = view.findViewById(R.id.rv_latest_video);
        allVideoList = view.findViewById(R.id.rv_all_video);
        categoryList = view.findViewById(R.id.rv_cat_video);
        inAppList = view.findViewById(R.id.rv_all_inapp);

        LinearLayout lay1 = view.findViewById(R.id.lay_1);
        LinearLayout lay2 = view.findViewById(R.id.lay_2);
        LinearLayout lay3 = view.findViewById(R.id.lay_3);
        LinearLayout lay4 = view.findViewById(R.id.lay_4);

        latestVideoButton = view.findViewById(R.id.btn_latest_video);
        allVideoButton = view.findViewById(R.id.btn_all_video);
        categoryButton = view.findViewById(R.id.btn_cat_video);
        inAppButton = view.findViewById(R.id.btn_all_inapp);

        latestCountText = view.findViewById(R.id.txt_latest_video_no);
        allCountText = view.findViewById(R.id.txt_all_video_no);
        categoryCountText = view.findViewById(R.id.txt_cat_video_no);
        inAppCountText = view.findViewById(R.id.txt_all_inapp_number);

        latestVideoList.setHasFixedSize(false);
        latestVideoList.setNestedScrollingEnabled(false);
        latestVideoList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A single SpacingItemDecoration, sized from R.dimen.item_offset, is shared by the latest,
        // all-video and category lists.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(
                requireActivity(), R.dimen.item_offset);
        latestVideoList.addItemDecoration(itemDecoration);

        allVideoList.setHasFixedSize(false);
        allVideoList.setNestedScrollingEnabled(false);
        allVideoList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        allVideoList.addItemDecoration(itemDecoration);

        categoryList.setHasFixedSize(false);
        categoryList.setNestedScrollingEnabled(false);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryList.addItemDecoration(itemDecoration);

        inAppList.setHasFixedSize(false);
        inAppList.setNestedScrollingEnabled(false);
        inAppList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The in-app list gets its own EdgeSpacingDecoration, built from an item width that
        // AppHelper.computeItemWidth computes for 3 items with an argument of 8, a span count of
        // 3, and 8 dp of spacing converted by AppHelper.dpToPx.
        int itemCount = 3;
        int spanCount = 3;
        float spacing = 8.0F;
        int itemWidth = AppHelper.computeItemWidth(getActivity(), itemCount, 8);
        int edgePadding = AppHelper.dpToPx(getActivity(), spacing);
        inAppList.addItemDecoration(new EdgeSpacingDecoration(itemWidth, spanCount, edgePadding, true));

        // When the preference turns trending apps off, only the header and the list are hidden;
        // setupRecyclerViews still sets their count text and adapter.
        if (!AppPrefs.isShowTrendingApps(getContext())){
            view.findViewById(R.id.lay_all_text_inapp).setVisibility(View.GONE);
            inAppList.setVisibility(View.GONE);
        }

        latestVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other buttons, this one does nothing unless getActivity() is a MainActivity.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setDrawerSelection(1, getString(R.string.menu_latest));
                    VideoListFragment videoListFragment = VideoListFragment.getInstance();
                    videoListFragment.setListener(listener);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.hide(HomeFragment.this);

                    fragmentTransaction.add(R.id.Container, videoListFragment, getString(R.string.menu_latest));
                    fragmentTransaction.addToBackStack(getString(R.string.menu_latest));
                    fragmentTransaction.commit();

                    ((MainActivity) getActivity()).setToolbarSubtitle(getString(R.string.menu_latest));
                }

            }
        });

        // Casts the host to MainActivity with no check, so a different host activity would throw
        // ClassCastException when the button is tapped; the same holds for the category button
        // below.
        allVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) requireActivity()).setBottomSelection(2);

                AllVideoFragment allVideoFragment = new AllVideoFragment();
                allVideoFragment.setListener(listener);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.hide(HomeFragment.this);

                // The menu_video string serves as the fragment tag, the back-stack entry name and
                // the toolbar subtitle.
                fragmentTransaction.add(R.id.Container, allVideoFragment, getString(R.string.menu_video));
                fragmentTransaction.addToBackStack(getString(R.string.menu_video));
                fragmentTransaction.commit();

                ((MainActivity) requireActivity()).setToolbarSubtitle(getString(R.string.menu_video));
            }
        });

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) requireActivity()).setBottomSelection(1);

                // CategoryFragment receives the MainActivity through setupAdapter before it is
                // added, and unlike the other destinations it is not given the IntentCallback
                // listener.
                CategoryFragment categoryFragment = new CategoryFragment();
                categoryFragment.setupAdapter((MainActivity) requireActivity());
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.hide(HomeFragment.this);

                fragmentTransaction.add(R.id.Container, categoryFragment, getString(R.string.menu_category));
                fragmentTransaction.addToBackStack(getString(R.string.menu_category));
                fragmentTransaction.commit();

                ((MainActivity) requireActivity()).setToolbarSubtitle(getString(R.string.menu_category));
            }
        });

        inAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens TrendingActivity directly instead of adding a fragment, so the home
                // fragment is not hidden and no back-stack entry is added.
                Intent intent = new Intent(getActivity(), TrendingActivity.class);
                startActivity(intent);
            }
        });

        // When offline at this point, no task runs, so neither the slider nor the lists load for
        // this view.
        if (NetworkHelper.isNetworkConnected(requireActivity())) {
            Log.e("TAG", "homefragment jsonutils slider request");
            new LoadSliderTask().execute(AppHelper.homeBannerUrl);
        }
        viewPager.configurePaging();
        viewPager.configurePageTransform();
        return view;
    }

    /**
     * Fetches the banner JSON on a background thread. onPreExecute shows the progress bar and
     * hides the content, and this task never reverses that; only LoadHomeDataTask.onPostExecute
     * does.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadSliderTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return NetworkHelper.fetchUrlContent(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null or empty body shows the no-data toast (while attached) and skips setupSlider,
            // so the slider stays empty and no home data is requested.
            if (null != s && s.length() != 0) {
                // A JSONException stops the loop but keeps the banners already added, and
                // setupSlider still runs. If the third banner lacks a key, for example, two
                // banners are shown; if the top-level key is missing, none are.
                try {
                    JSONObject mainObject = new JSONObject(s);
                    // Here "ALL_IN_ONE_VIDEO" is an array of banner objects. getString throws when
                    // a key is absent, so each of the four keys is required.
                    JSONArray slider = mainObject.getJSONArray("ALL_IN_ONE_VIDEO");
                    for (int i = 0; i < slider.length(); i++) {
                        JSONObject banner = slider.getJSONObject(i);
                        VideoItem video = new VideoItem();
                        video.setId(banner.getString("id"));
                        video.setVideoTitle(banner.getString("banner_name"));
                        video.setVideoThumbnail(banner.getString("banner_image"));
                        video.setVideoUrl(banner.getString("banner_url"));
                        sliderItems.add(video);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("TAG", "task completed");
                setupSlider();
            } else {
                if (isAdded())
                    showToast(getString(R.string.no_data));
            }
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            super.onPreExecute();
        }
    }

    /**
     * Fetches the home JSON, where the same top-level key holds an object with the arrays
     * latest_video, all_video and category; the field mapping is identical for latest and all
     * videos.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadHomeDataTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return NetworkHelper.fetchUrlContent(params[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The progress bar is hidden and the content shown before the body is checked, so the
            // screen is revealed even when the response is empty.
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            if (null == s || s.length() == 0) {
                if (isAdded())
                    showToast(getString(R.string.no_data));
            } else {
                // One try covers all three arrays. An exception while reading latest_video leaves
                // all_video and category unread, and an exception partway through an array keeps
                // the items parsed before it.
                try {
                    JSONObject mainObject = new JSONObject(s);
                    JSONObject detail = mainObject.getJSONObject("ALL_IN_ONE_VIDEO");

                    //Latest
                    JSONArray latest = detail.getJSONArray("latest_video");
                    for (int i = 0; i < latest.length(); i++) {
                        JSONObject detailObject = latest.getJSONObject(i);
                        VideoItem videoItem = new VideoItem();

                        videoItem.setId(detailObject.getString("id"));
                        videoItem.setCategoryName(detailObject.getString("category_name"));
                        videoItem.setCatId(detailObject.getString("cat_id"));
                        videoItem.setVideoUrl(detailObject.getString("video_url"));
                        videoItem.setVideoId(detailObject.getString("video_id"));
                        videoItem.setVideoTitle(detailObject.getString("video_title"));
                        videoItem.setVideoDuration(detailObject.getString("video_duration"));
                        videoItem.setVideoDescription(detailObject.getString("video_description"));
                        videoItem.setVideoThumbnail(detailObject.getString("video_thumbnail_b"));
                        videoItem.setVideoType(detailObject.getString("video_type"));
                        videoItem.setRateAvg(detailObject.getString("rate_avg"));
                        videoItem.setTotalViewer(detailObject.getString("totel_viewer"));

                        // Parsed items are appended; the lists were created empty in onCreateView,
                        // so they are not cleared here.
                        latestVideos.add(videoItem);
                    }

                    //All Videos
                    JSONArray jsonArray = detail.getJSONArray("all_video");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject detailObject = jsonArray.getJSONObject(i);
                        VideoItem videoItem = new VideoItem();

                        videoItem.setId(detailObject.getString("id"));
                        videoItem.setCategoryName(detailObject.getString("category_name"));
                        videoItem.setCatId(detailObject.getString("cat_id"));
                        videoItem.setVideoUrl(detailObject.getString("video_url"));
                        videoItem.setVideoId(detailObject.getString("video_id"));
                        videoItem.setVideoTitle(detailObject.getString("video_title"));
                        videoItem.setVideoDuration(detailObject.getString("video_duration"));
                        videoItem.setVideoDescription(detailObject.getString("video_description"));
                        videoItem.setVideoThumbnail(detailObject.getString("video_thumbnail_b"));
                        videoItem.setVideoType(detailObject.getString("video_type"));
                        videoItem.setRateAvg(detailObject.getString("rate_avg"));
                        videoItem.setTotalViewer(detailObject.getString("totel_viewer"));

                        allVideos.add(videoItem);
                    }

                    //Category List
                    JSONArray array = detail.getJSONArray("category");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject dataobj = array.getJSONObject(i);
                        CategoryItem categoryItem = new CategoryItem();
                        categoryItem.setCid(dataobj.getString("cid"));
                        categoryItem.setCategoryImage(dataobj.getString("category_image"));
                        categoryItem.setCategoryName(dataobj.getString("category_name"));
                        categories.add(categoryItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs even after a JSONException and builds the adapters from whatever was
                // parsed; it is skipped only when the response body is null or empty.
                setupRecyclerViews();
            }
        }
    }
}
