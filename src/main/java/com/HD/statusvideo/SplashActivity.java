/*
 * Shows a splash screen that starts the ad SDK, handles a "redirect" extra, fetches remote config
 * and prefetches ads while a spinner runs, then moves on to TrendingActivity. The move comes from
 * the interstitial callback that logs "Ad Loaded" or from the skip button, which appears after
 * 9000 ms; both use openTrendingActivity. A redirect opens a store page and finishes this screen,
 * and openTrendingActivity then does nothing.
 */
package com.HD.statusvideo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.example.util.AppHelper;
import com.example.util.AppPrefs;
import com.example.util.UpdateChecker;
import com.github.ybq.android.spinkit.h.d_2;
import com.google.android.material.button.MaterialButton;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.honeydew.videostatuslyrical.statusdownloader.R;

public class SplashActivity extends AdBaseActivity implements View.OnClickListener {

    /**
     * Scans every extra key and acts only on "redirect", whose value is passed as a package name;
     * finish() does not stop onCreate, which goes on setting up the screen.
     */
    private void handleRedirect() {
        Log.e("TAG", "function");
        if (getIntent().getExtras() != null) {
            Log.e("TAG", "extras");
            for (String key : getIntent().getExtras().keySet()) {
                if (key.equals("redirect")) {
                    Log.e("TAG", "redirect");
                    AppHelper.openPlayStoreApp(this, String.valueOf(getIntent().getExtras().get(key)));
                    finish();
                }
            }
        } else {
            Log.e("TAG", "no redirect");
        }
    }

    private void openTrendingActivity() {
        // A redirect has already finished this screen for the store page, so nothing follows it.
        if (isFinishing())
            return;
        Intent trendIntent = new Intent(this, TrendingActivity.class);
        trendIntent.putExtra("action", 1);
        // Clearing the task leaves the splash screen out of the back stack once the trending
        // screen opens.
        trendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (AppPrefs.isShowSplashInst(this)) {
            showInterstitialThen(trendIntent);
        } else {
            startActivity(trendIntent);
        }
    }

    @Override
    public void onBackPressed() {
        showInterstitialThen(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_skip:
                openTrendingActivity();
                break;
            case R.id.button_more_apps:
                AppHelper.openDeveloperPage(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        AppHelper.loadAppInfo(this);

        GreedyGameAds.r(
                new AppConfig.Builder(this)
                        .withAppId(AppHelper.adAppId)
                        .build(),
                null);

        handleRedirect();
        UpdateChecker checker = new UpdateChecker(this);
        checker.fetchRemoteConfig();
        AppHelper.loadAppInfo(this);
        AppHelper.refreshBaseUrls(this);

        setContentView(R.layout.activity_splash);

        // Prefetches the trending screen's ads here so they can be ready when that screen opens.
        if (AppPrefs.isShowTrendInst(this)) prefetchAd(AppHelper.trendInstUnit);
        prefetchAd(AppHelper.trendNativeBigUnit);
        prefetchAd(AppHelper.trendNativeBig2Unit);

        if (AppPrefs.isShowSplashInst(this)) {
            // Only the callback that logs "Ad Loaded" moves on; a load failure is just logged,
            // leaving the skip button as the way forward.
            loadInterstitialAd(AppHelper.splashInstUnit, new com.greedygame.core.interstitial.general.a() {
                @Override
                public void a(com.greedygame.core.adview.modals.a errorModel) {
                    Log.d("GGADS", "Ad Load Failed " + errorModel);
                }

                @Override
                public void l() {
                    Log.d("GGADS", "Ad Loaded");
                    openTrendingActivity();
                }

                @Override
                public void p() {
                    Log.d("GGADS", "Ad Opened");
                }

                @Override
                public void q() {
                    Log.d("GGADS", "Ad Left Application");
                }

                @Override
                public void s() {
                }
            });
        }

        loadInAppIfPermitted();

        ProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setIndeterminateDrawable(new d_2());

        findViewById(R.id.button_more_apps).setOnClickListener(this);
        final MaterialButton skipButton = findViewById(R.id.button_skip);
        skipButton.setOnClickListener(this);
        skipButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.btnbgcolor));
        // After 9000 ms the skip button replaces the spinner, whether or not an ad has loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                skipButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }, 9000);

    }
}
