/*
 * Screen that shows a three-column grid of in-app items from InAppManager together with two banner
 * ads, each 250 pixels high. An "action" int extra decides whether a Next button appears; when it
 * does, the button opens MainActivity as a fresh task, going through an interstitial when
 * AppPrefs.isShowTrendInst allows one. Clicking a grid item passes its appId to
 * AppHelper.openPlayStoreApp.
 */
package com.HD.statusvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HD.InApps.InAppAdapter;
import com.HD.InApps.InAppManager;
import com.HD.InApps.model.AppInfo;
import com.example.util.AppHelper;
import com.example.util.AppPrefs;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import ui.decoration.GridSpacingDecoration;

public class TrendingActivity extends AdBaseActivity implements InAppAdapter.ItemClickListener {

    @Override
    public void onItemClick(AppInfo item) {
        AppHelper.openPlayStoreApp(this,item.appId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending);
        // A missing intent or extra leaves action at 0, which hides the Next button; any other
        // value wires the button up.
        int action = 0;
        Intent intent = getIntent();
        if (intent != null){
            action = intent.getIntExtra("action",0);
        }
        if (action == 0){
            Button btnNext = findViewById(R.id.btnNextScreen);
            btnNext.setVisibility(View.GONE);
        }else{

            // Loading the interstitial here gives it time to be ready before the click. If it is
            // not ready, showInterstitialThen simply moves on without it.
            if (AppPrefs.isShowTrendInst(this)){
                loadInterstitial(AppHelper.trendInstUnit);
            }


            Button btnNext = findViewById(R.id.btnNextScreen);
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preference is read again at click time, so a change after onCreate
                    // decides which path runs. Both paths use NEW_TASK with CLEAR_TASK, which
                    // clears the existing task so that MainActivity becomes its only activity and
                    // this screen is gone.
                    if (AppPrefs.isShowTrendInst(TrendingActivity.this)){
                        showInterstitialThen(new Intent(TrendingActivity.this,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }else{
                        startActivity(new Intent(TrendingActivity.this,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                }
            });
        }

        loadBannerAd(findViewById(R.id.bigBannerPlaceholder),250,AppHelper.trendNativeBigUnit);
        loadBannerAd(findViewById(R.id.bigBannerPlaceholder2),250,AppHelper.trendNativeBig2Unit);

        prefetchAd(AppHelper.mainNativeUnit);

        // This may start a permission request. The item count below is read right away in
        // onCreate, not after that request completes.
        loadInAppIfPermitted();
        InAppAdapter adapter = new InAppAdapter(this,this);
        RecyclerView rvTrending = findViewById(R.id.rvInApp);
        rvTrending.setLayoutManager(new GridLayoutManager(this,3));
        // The 3 columns given to computeItemWidth and to the decoration must match the
        // GridLayoutManager span; the gap between items is 16 dp converted to pixels.
        rvTrending.addItemDecoration(new GridSpacingDecoration(AppHelper.computeItemWidth(this,3,16), 3, AppHelper.dpToPx(this,16.0F),true));
        rvTrending.setHasFixedSize(true);
        rvTrending.setAdapter(adapter);

        if (!AppPrefs.isShowTrendingApps(this)){
            rvTrending.setVisibility(View.GONE);
        }

        TextView noTrendingAvailable = findViewById(R.id.noTrendingAppAvailable);
        // When items exist, the grid shows only if isShowTrendingApps allows it.
        if (InAppManager.getInstance(this).getInAppItems().size() == 0){
            noTrendingAvailable.setVisibility(View.VISIBLE);
            rvTrending.setVisibility(View.GONE);
        }else{
            noTrendingAvailable.setVisibility(View.GONE);
            rvTrending.setVisibility(AppPrefs.isShowTrendingApps(this) ? View.VISIBLE : View.GONE);
        }

    }
}
