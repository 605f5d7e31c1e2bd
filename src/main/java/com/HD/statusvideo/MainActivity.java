/*
 * Runs the app's main screen, where a navigation drawer and a bottom bar both swap fragments into
 * one container and a toolbar search box opens a search screen. onCreate styles the window, starts
 * ads, builds the views and, when online, starts SettingsFetchTask. That task parses the server
 * config into settingsList and calls applyVersionConfig, which copies the first entry into static
 * AppHelper fields, may start UserStatusFetchTask and then checks for a forced update.
 * UserStatusFetchTask sets AppHelper.userStatus, and checkLoginStatus acts on it. Searches leave
 * through handleIntent, which counts them and sometimes shows an interstitial first.
 */
package com.HD.statusvideo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.HD.InApps.InAppManager;
import com.example.util.AppHelper;
import com.example.util.AppPrefs;
import com.example.util.NetworkHelper;
import com.example.util.RateUsDialog;
import com.example.util.UpdateChecker;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import app.callback.IntentCallback;
import app.home.AllVideoFragment;
import app.home.CategoryFragment;
import app.home.FavoriteFragment;
import app.home.HomeFragment;
import app.home.VideoListFragment;
import app.home.SettingsFragment;
import app.model.VideoDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AdBaseActivity implements IntentCallback {
    Toolbar toolbar;
    BottomNavigationView bottomNavigation;
    NavigationView navigationView;
    MyApplication app;
    private DrawerLayout drawerLayout;
    private FragmentManager fragmentManager;
    /**
     * Created empty in onCreate and only appended to by SettingsFetchTask; applyVersionConfig
     * reads only index 0.
     */
    ArrayList<VideoDetails> settingsList;
    NetworkHelper networkHelper;
    /**
     * Holds the "msg" text of the last user-status entry that carried one.
     */
    String serverMessage;
    LinearLayout adContainer;

    /**
     * Compares the code set from the server's app_version_code in applyVersionConfig, so it must
     * run after that assignment; for example 11 shows the update dialog and 10 shows nothing.
     */
    private void checkForceUpdate() {

        if (AppHelper.appVersionCode > 10) {
            showUpdateDialog();
        }
    }

    /**
     * Runs on the main thread from SettingsFetchTask.onPostExecute, after at least one entry has
     * been parsed.
     */
    private void applyVersionConfig() {
        // Reads the first parsed entry; SettingsFetchTask calls this only when there is one.
        VideoDetails item = settingsList.get(0);
        // These getters return the server config keys that SettingsFetchTask stored under the
        // same setters. Each getter must stay paired with the setter that holds the intended key.
        AppHelper.bannerAdId = item.getThumbnail();
        AppHelper.interstitialAdId = item.getViewCount();
        AppHelper.bannerAdSetting = item.getSavedName();
        AppHelper.interstitialAdSetting = item.getRating();
        AppHelper.publisherId = item.getUploader();
        AppHelper.interstitialAdClickSetting = item.getOwnerName();
        AppHelper.appVersionCode = item.getResolution();
        // The user-status check needs both a logged-in user and a connection; otherwise
        // AppHelper.userStatus keeps its earlier value and checkLoginStatus is not reached from
        // here.
        if (app.isLoggedIn() && NetworkHelper.isNetworkConnected(this)) {
            new UserStatusFetchTask().execute(AppHelper.userStatusUrl + app.getLoggedInUserId());
        }
        // Runs right after the user-status task is started, without waiting for it, so the update
        // dialog can appear before checkLoginStatus sends the user to sign-in.
        checkForceUpdate();
    }

    /**
     * Fetches the user-status URL in the background and handles the reply on the main thread,
     * ending in checkLoginStatus unless the reply is empty.
     */
    @SuppressLint("StaticFieldLeak")
    private class UserStatusFetchTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... arg0) {
            // arg0[0] is the full URL that applyVersionConfig builds from AppHelper.userStatusUrl
            // and the logged-in user id.
            return NetworkHelper.fetchUrlContent(arg0[0]);
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // An empty or null reply returns before checkLoginStatus, so the user stays signed in
            // and only sees the toast and the error dialog.
            if (response == null || response.length() == 0) {
                showToast(getString(R.string.no_data));
                showServerErrorDialog();
                return;
            }
            try {
                // Expects an object whose "ALL_IN_ONE_VIDEO" key holds an array of status entries.
                JSONArray arr = new JSONObject(response).getJSONArray("ALL_IN_ONE_VIDEO");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    // "msg" is optional but "success" is read in both branches. Each entry
                    // overwrites AppHelper.userStatus, so the last one wins:
                    // [{"success":1},{"success":0}] leaves 0.
                    int status;
                    if (obj.has("msg")) {
                        serverMessage = obj.getString("msg");
                        status = obj.getInt("success");
                    } else {
                        status = obj.getInt("success");
                    }
                    AppHelper.userStatus = status;
                }
            } catch (JSONException e) {
                // A parse error stops the loop partway, and checkLoginStatus still runs on
                // whatever userStatus holds at that point.
                e.printStackTrace();
            }
            checkLoginStatus();
        }
    }

    private void showServerErrorDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.server_error_dialog);
        // The transparent window background lets only the layout's own drawing show around the
        // dialog content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button btn_ok = dialog.findViewById(R.id.btn_close);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The update button opens the store page and leaves the dialog up; only the cancel button
     * dismisses it.
     */
    private void showUpdateDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.update_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button okBtn = dialog.findViewById(R.id.btn_update);
        Button cancelBtn = dialog.findViewById(R.id.btn_cancel);
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String appPackageName = getPackageName();
                AppHelper.openPlayStoreApp(MainActivity.this, appPackageName);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets views inflated in this activity pick up
        // its font settings.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void handleIntent(Intent intent) {
        // The counter is static on AppHelper, so every navigation routed through here adds to the
        // same count. With screenPassCountLimit = 4, the 4th call shows an interstitial and resets
        // the count to 0. The count is only reset when an ad is shown.
        AppHelper.screenPassCount++;
        // The interstitial path needs both the main-interstitial preference and the count reaching
        // the limit; with the preference off the count keeps growing and never resets.
        if (AppPrefs.isShowMainInst(this) && AppHelper.screenPassCount >= AppHelper.screenPassCountLimit) {
            loadInterstitial(AppHelper.mainInstUnit);
            showInterstitialThen(intent);
            AppHelper.screenPassCount = 0;
        } else {
            startActivity(intent);
        }
    }

    /**
     * index is a position in the drawer menu, not an item id, so it depends on the order of the
     * menu resource.
     */
    public void setDrawerSelection(int index, String title) {
        navigationView.getMenu().getItem(index).setChecked(true);
        toolbar.setTitle(title);
    }

    public void setBottomSelection(int index) {
        bottomNavigation.getMenu().getItem(index).setChecked(true);
    }

    /**
     * Makes the new fragment the root of the container; tag both names the fragment and becomes
     * the toolbar subtitle.
     */
    public void replaceFragment(Fragment fragment, String tag, FragmentManager manager) {
        // popBackStack only queues a pop, so the count stays the same during the loop and one pop
        // is queued for each entry.
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }
        FragmentTransaction ft = manager.beginTransaction();
        // The replace is not added to the back stack, so Back after it reaches the rate dialog
        // unless other entries exist.
        ft.replace(R.id.Container, fragment,tag);
        ft.commit();
        setToolbarSubtitle(tag);
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer is closed first, then a back-stack entry is popped, and
        // only with nothing left does the rate dialog appear.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (fragmentManager.getBackStackEntryCount() != 0) {
            // The subtitle is set from the fragment at position count - 1 in getFragments(),
            // before the pop happens.
            Fragment fragment = fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount() - 1);
            setToolbarSubtitle(fragment.getTag());
            super.onBackPressed();
        } else {
            // The activity finishes only from onRated; otherwise it stays open after the dialog.
            RateUsDialog.show(this, new RateUsDialog.RateUsCallback() {
                @Override
                public void onRated() {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Status and navigation bar colours need API 21; earlier versions keep the theme's window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Drawable background = getResources().getDrawable(R.drawable.statusbar_gradient);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }

        // Both flags come from stored preferences, so the update prompt can appear before any
        // network call in this activity.
        if (AppPrefs.isUpdateAvailable(this)) {
            UpdateChecker checker = new UpdateChecker(this);
            checker.showUpdateDialog(AppPrefs.isForceUpdate(this));
        }

        // Fills the AppHelper values, such as the ad unit ids, that the prefetch and banner calls
        // below read.
        AppHelper.loadAppInfo(this);
        InAppManager.getInstance(this).requestUpdate();

        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().build());

        // Each interstitial unit is prefetched only when its preference is on, so handleIntent can
        // show it without waiting for a load.
        if (AppPrefs.isShowMainInst(this)) prefetchAd(AppHelper.mainInstUnit);
        if (AppPrefs.isShowVideoInst(this)) prefetchAd(AppHelper.videoInstUnit);

        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        app = MyApplication.getInstance();
        settingsList = new ArrayList<>();
        networkHelper = new NetworkHelper(this);
        networkHelper.applyRtlLayout(getWindow());
        fragmentManager = getSupportFragmentManager();
        navigationView = findViewById(R.id.navigation_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        adContainer = findViewById(R.id.ad_view);
        if (AppPrefs.isShowMainBanner(this)) {
            loadBannerAdWithListener(adContainer, 100, AppHelper.mainNativeUnit);
        }
        Log.e("TAG","Main show = "+AppPrefs.isShowMainBanner(this));
        // Offline, no settings fetch runs, so the AppHelper ad fields keep their earlier values
        // and neither the user-status check nor the force-update check happens.
        if (NetworkHelper.isNetworkConnected(this)) {
            new SettingsFetchTask().execute(AppHelper.settingsUrl);
        }
        // Each fragment case passes its menu title as the tag, so the toolbar subtitle follows the
        // drawer choice; unknown ids still return true.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                drawerLayout.closeDrawers();
                switch (menuItem.getItemId()) {
                    case R.id.menu_go_setting:
                        // Settings and Latest leave the bottom bar's checked item unchanged, while
                        // Category, Favourite and Home move it to match.
                        SettingsFragment settingFragment = new SettingsFragment();
                        replaceFragment(settingFragment, getString(R.string.menu_setting), fragmentManager);
                        toolbar.setTitle(getString(R.string.menu_setting));
                        return true;
                    case R.id.menu_go_category:
                        CategoryFragment categoryFragment = new CategoryFragment();
                        categoryFragment.setupAdapter(MainActivity.this);
                        replaceFragment(categoryFragment, getString(R.string.menu_category), fragmentManager);
                        setBottomSelection(1);
                        return true;
                    case R.id.menu_go_latest:
                        VideoListFragment latestFragment = VideoListFragment.getInstance();
                        latestFragment.setListener(MainActivity.this);
                        replaceFragment(latestFragment, getString(R.string.menu_latest), fragmentManager);
                        return true;
                    case R.id.menu_go_favourite:
                        FavoriteFragment favFragment = new FavoriteFragment();
                        favFragment.setListener(MainActivity.this);
                        replaceFragment(favFragment, getString(R.string.menu_favorite), fragmentManager);
                        setBottomSelection(3);
                        return true;
                    case R.id.menu_go_share:
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // The shared text is the share_msg string with the package name appended
                        // straight after it.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + getPackageName());
                        shareIntent.setType("text/plain");
                        startActivity(shareIntent);
                        return true;
                    case R.id.menu_go_rate:
                        String appPackageName = getPackageName();
                        AppHelper.openPlayStoreAppQuietly(MainActivity.this, appPackageName);
                        return true;
                    case R.id.menu_go_home:
                        HomeFragment homeFragment = HomeFragment.getInstance();
                        homeFragment.setListener(MainActivity.this);
                        replaceFragment(homeFragment, getString(R.string.menu_home), fragmentManager);
                        setBottomSelection(0);
                        return true;
                    default:
                        return true;
                }
            }
        });
        // syncState after adding the listener makes the toolbar's drawer icon match the drawer's
        // current state.
        ActionBarDrawerToggle drawer = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
        };
        drawerLayout.addDrawerListener(drawer);
        drawer.syncState();
        if (bottomNavigation != null) {
            // Selecting item 0 here loads the first screen through the same path a tap uses,
            // before any tap happens.
            selectBottomMenuItem(bottomNavigation.getMenu().getItem(0));
            bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    selectBottomMenuItem(item);
                    // Returning false would leave the tapped item unchecked, but
                    // selectBottomMenuItem has already called setChecked on it.
                    return false;
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the search collapses and the text is cleared, so the next open
                // starts empty.
                if (!hasFocus) {
                    searchItem.collapseActionView();
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }


            @Override
            public boolean onQueryTextSubmit(String query) {

                Intent intent = new Intent(MainActivity.this, ActivitySearch.class);
                intent.putExtra("search", query);
                // Going through handleIntent makes each submitted search count toward the
                // interstitial pass limit.
                handleIntent(intent);
                searchView.clearFocus();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home and Video leave fragment set and are replaced at the end; Category and Favourite
     * replace inside their case and leave fragment null, so they are not replaced twice. drawerIdx
     * and tagId then check the drawer item and set the title.
     */
    protected void selectBottomMenuItem(MenuItem menuItem) {
        Fragment fragment = null;
        int drawerIdx = 0;
        int tagId = R.string.menu_home;
        menuItem.setChecked(true);

        switch (menuItem.getItemId()) {
            case R.id.action_home:
                HomeFragment homeFragment = HomeFragment.getInstance();
                fragment = homeFragment;
                homeFragment.setListener(MainActivity.this);
                drawerIdx = 0;
                tagId = R.string.menu_home;
                break;
            case R.id.action_video:
                fragment = new AllVideoFragment();
                ((AllVideoFragment) fragment).setListener(MainActivity.this);
                drawerIdx = 0;
                tagId = R.string.menu_video;
                break;
            case R.id.action_category:
                CategoryFragment categoryFragment = new CategoryFragment();
                categoryFragment.setupAdapter(MainActivity.this);
                replaceFragment(categoryFragment, getString(R.string.menu_category), fragmentManager);
                drawerIdx = 2;
                tagId = R.string.menu_category;
                break;
            case R.id.action_favorite:
                FavoriteFragment favFragment = new FavoriteFragment();
                favFragment.setListener(MainActivity.this);
                replaceFragment(favFragment, getString(R.string.menu_favorite), fragmentManager);
                drawerIdx = 3;
                tagId = R.string.menu_favorite;
                break;
            default:
                // An unknown id returns after setChecked but before any fragment, drawer or title
                // change.
                return;
        }
        if (fragment != null) {
            replaceFragment(fragment, getString(tagId), fragmentManager);
        }
        setDrawerSelection(drawerIdx, getString(tagId));
    }

    public void checkLoginStatus() {
        // A status of 0 logs the user out, opens sign-in with CLEAR_TOP and finishes this screen;
        // any other value leaves everything as it is.
        if (AppHelper.userStatus == 0) {
            showToast(getString(R.string.error_login_failed));
            app.setLoggedIn(false);
            Intent intent = new Intent(getApplicationContext(), ActivitySignIn.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
    }

    public void setToolbarSubtitle(String strSub) {
        if (getSupportActionBar() != null) getSupportActionBar().setSubtitle(strSub);
    }

    public void showToast(String message) {
        Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
    }

    @SuppressLint("StaticFieldLeak")
    private class SettingsFetchTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... arg0) {
            return NetworkHelper.fetchUrlContent(arg0[0]);
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (response == null || response.length() == 0) {
                showToast(getString(R.string.no_data));
                showServerErrorDialog();
                return;
            }
            try {
                JSONArray arr = new JSONObject(response).getJSONArray("ALL_IN_ONE_VIDEO");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    VideoDetails item = new VideoDetails();
                    // getString throws when a key is missing, ending the loop with the entries
                    // parsed so far kept; for example, if the second entry lacks "publisher_id",
                    // the first is still applied.
                    item.setPreview(obj.getString("app_developed_by"));
                    item.setThumbnail(obj.getString("banner_ad_id"));
                    item.setViewCount(obj.getString("interstital_ad_id"));
                    item.setSavedName(obj.getString("banner_ad"));
                    item.setRating(obj.getString("interstital_ad"));
                    item.setUploader(obj.getString("publisher_id"));
                    item.setOwnerName(obj.getString("interstital_ad_click"));
                    // A non-numeric app_version_code throws NumberFormatException, which ends
                    // parsing like a JSONException.
                    item.setResolution(Integer.parseInt(obj.getString("app_version_code")));
                    Log.e("TAG", "Version code = " + item.getResolution());
                    settingsList.add(item);
                }

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
            // With no entry parsed there is no config to apply, so this goes as for an empty response.
            if (settingsList.isEmpty()) {
                showToast(getString(R.string.no_data));
                showServerErrorDialog();
                return;
            }
            applyVersionConfig();

        }
    }
}
