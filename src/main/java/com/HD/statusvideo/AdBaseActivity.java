/*
 * Base activity for screens that show GreedyGame banner and interstitial ads and that load
 * InAppManager content only once runtime permissions are granted. Subclasses call loadInterstitial
 * or loadInterstitialAd early, then showInterstitialThen to display that ad before moving to the
 * next screen; when no ad is ready, the move happens at once. The state field, set in onStart and
 * onStop, stops showInterstitialThen from acting while the activity is stopped. Permission
 * requests use request code 1, which onRequestPermissionsResult matches, and a refused request
 * loops back through showPermissionDialog to loadInAppIfPermitted.
 */
package com.HD.statusvideo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.HD.InApps.InAppManager;
import com.example.util.AppHelper;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class AdBaseActivity extends AppCompatActivity {

    /**
     * Lifecycle marker with two values; STOP makes showInterstitialThen return without showing an
     * ad or moving on.
     */
    private static enum ActivityState{
        START,STOP
    }


    /**
     * Reused across loadInterstitialAd calls; a new ad object replaces it only when
     * isInterstitialLoaded reports false.
     */
    private GGInterstitialAd interstitialAd;
    /**
     * Holds the banner made by the latest loadBannerAd or loadBannerAdWithListener call and stays
     * null until one of them runs, which is why the a and d callbacks check it before use.
     */
    private GGAdview bannerAd = null;
    private ActivityState state = ActivityState.START;

    /**
     * Listener shared by loadBannerAdWithListener. Its a and d callbacks pass this same listener
     * back to bannerAd.v, and l makes the banner visible, because the banner is added hidden.
     */
    private com.greedygame.core.adview.a.a bannerListener = new com.greedygame.core.adview.a.a(){
        @Override
        public void a(com.greedygame.core.adview.modals.a a) {
            Log.d("ADS", "Ad Load Failed " + a);

            if (bannerAd != null){
                bannerAd.v(bannerListener);
            }
        }

        @Override
        public void b() {
            Log.d("ADS", "Uii Opened");
        }

        @Override
        public void c() {
            Log.d("ADS", "Uii closed");
        }

        @Override
        public void d() {
            Log.d("ADS", "Ad Ready for refresh");

            if (bannerAd != null){
                bannerAd.v(bannerListener);
            }
        }

        @Override
        public void l() {
            Log.d("ADS", "Banner Ad Loaded");

            bannerAd.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Gathers each listed permission that is not yet granted and requests them all together under
     * request code 1, returning true only when none is missing. For example, on API 28 with only
     * CAMERA denied, the list holds just CAMERA, a request starts and false is returned, so the
     * caller relies on onRequestPermissionsResult to continue.
     */
    private boolean checkAndRequestPermissions() {
        int readStorageCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int internetCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int networkStateCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        int cameraCheck= ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();

        // WRITE_EXTERNAL_STORAGE is checked only below Android 10 (API 29); from Q on it is never
        // requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (readStorageCheck!= PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (internetCheck!= PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.INTERNET);

        if (networkStateCheck!= PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);

        if (cameraCheck!= PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.CAMERA);



        if (!listPermissionsNeeded.isEmpty()) {
            // This request code must stay equal to the 1 tested in onRequestPermissionsResult, or
            // a grant would never reach loadInAppContent.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),1);
            return false;
        }

        return true;
    }

    /**
     * Returns false when no ad object has been created yet; otherwise the answer comes from
     * interstitialAd.a().
     */
    private boolean isInterstitialLoaded(){
        if (interstitialAd == null){
            return false;
        }

        return interstitialAd.a();
    }

    /**
     * Passes an AppConfig built with AppHelper.adAppId to GreedyGameAds.r. It is called from
     * onStart, loadInterstitialAd and loadBannerAd, so it runs many times over the activity's
     * life.
     */
    private void initGreedyGameAds(){
        GreedyGameAds.r(new AppConfig.Builder(this).withAppId(AppHelper.adAppId).build(),null);
    }

    /**
     * A null intent ends this activity instead of opening another, so showInterstitialThen(null)
     * closes the screen once the ad is done.
     */
    private void proceedTo(Intent nextScreen){
        if (nextScreen == null){
            finish();
        }else{
            startActivity(nextScreen);
        }
    }

    private void loadInAppContent(){
        InAppManager manager = InAppManager.getInstance(this);
        manager.requestUpdate();
    }

    /**
     * Shown whenever a permission result is not a grant. Pressing ok runs the check and request
     * again, so the user is asked repeatedly until the first result is granted.
     */
    private void showPermissionDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("Please provide this permission inorder to user the app");
        dialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadInAppIfPermitted();
            }
        });
        dialog.create().show();
    }


    /**
     * Below Android 6 (API 23) permissions are granted at install, so content loads directly. From
     * M on, it loads here only when checkAndRequestPermissions returns true; otherwise it loads
     * later from onRequestPermissionsResult.
     */
    public void loadInAppIfPermitted(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkAndRequestPermissions()){
                loadInAppContent();
            }
        }else{
            loadInAppContent();
        }

    }

    public void loadInterstitial(String unitId){
        loadInterstitialAd(unitId,null);
    }

    /**
     * When an interstitial is already loaded, this only calls GreedyGameAds.r and logs, and the
     * given listener is ignored. Otherwise a new GGInterstitialAd replaces the old one and
     * receives either the caller's listener or a default that only logs.
     */
    public void loadInterstitialAd(String unitId, com.greedygame.core.interstitial.general.a listener){
        initGreedyGameAds();
        Log.e("GGADS","loading Ads");
        if (!isInterstitialLoaded()){
            interstitialAd = new GGInterstitialAd(this,unitId);
            interstitialAd.d(listener == null ? new com.greedygame.core.interstitial.general.a() {
                @Override
                public void a(com.greedygame.core.adview.modals.a a) {
                    Log.d("GGADS", "Ad Load Failed " + a);
                }

                @Override
                public void l() {
                    Log.d("GGADS", "Ad Loaded");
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
                    Log.d("GGADS", "Ad Closed");
                }
            } : listener);
        }
    }

    /**
     * Builds a listener whose three callbacks only log, and hands it with unitId to
     * GreedyGameAds.w; nothing is kept in this activity.
     */
    public void prefetchAd(String unitId){

        com.greedygame.core.h.c_2 adFetchListener = new com.greedygame.core.h.c_2() {

            /* Called when the Ad was successfully prefetched. */
            @Override
            public void b(String unit_id) { // unit_id = UnitID of the Ad completed loading.
                Log.e("ADS","Ad successfully prefetched  unit id = "+unit_id);

            }

            /* Called if the Ad fails to fetch.
             * unit_id = UnitID of the failed Ad.
             */
            @Override
            public void c(String unit_id, com.greedygame.core.adview.modals.a error) {
                Log.e("ADS","Ad prefetched failed unit id = "+unit_id + " cause : " + error);
            }

            /* Called after completing the prefetch process.
             */
            @Override
            public void a() {
                Log.e("ADS","Ad prefetched process completed");
            }

        };


        GreedyGameAds.w(adFetchListener,unitId);
    }

    /**
     * Returns without opening nextScreen while the activity is stopped. If an ad is loaded, a
     * listener whose a and s callbacks call proceedTo is passed to interstitialAd.b_4.o, and then
     * h is called. Without a loaded ad, proceedTo runs at once.
     */
    public void showInterstitialThen(final Intent nextScreen){

        if (state == ActivityState.STOP){
            return;
        }

        if (isInterstitialLoaded()){
            interstitialAd.b_4.o(new com.greedygame.core.interstitial.general.a(){
                @Override
                public void a(com.greedygame.core.adview.modals.a a) {
                    Log.d("ADS", "Ad Load Failed " + a);
                    proceedTo(nextScreen);
                }

                @Override
                public void l() {
                    Log.d("ADS", "Ad Loaded");
                }

                @Override
                public void p() {
                    Log.d("ADS", "Ad Opened");
                }

                @Override
                public void q() {
                    Log.d("ADS", "Ad Left Application");
                }

                @Override
                public void s() {
                    Log.d("ADS", "Ad Closed");
                    proceedTo(nextScreen);
                }
            });
            interstitialAd.h();
        }else{
            Log.e("TAG","No inst");
            proceedTo(nextScreen);
        }
    }

    /**
     * The banner starts hidden, uses height as both its layout height and its setAdsMaxHeight
     * limit, and is then added to parent. Its l callback later shows both the banner and parent,
     * so parent may start hidden. The a and d callbacks hand the same listener back to bannerAd.v.
     */
    public void loadBannerAd(ViewGroup parent,int height,String unitId){
        initGreedyGameAds();

        bannerAd = new GGAdview(this);
        bannerAd.setUnitId(unitId);
        bannerAd.setAdsMaxHeight(height);
        bannerAd.setVisibility(View.GONE);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

        parent.addView(bannerAd,layoutParams);

        bannerAd.v(new com.greedygame.core.adview.a.a() {

            @Override
            public void a(com.greedygame.core.adview.modals.a a) {
                Log.d("ADS", "Native Ad Load Failed " + a);

                if (bannerAd != null){
                    bannerAd.v(this);
                }
            }

            @Override
            public void b() {
                Log.d("ADS", "Uii Opened");
            }

            @Override
            public void c() {
                Log.d("ADS", "Uii closed");
            }

            @Override
            public void d() {
                Log.d("ADS", "Ad Ready for refresh");

                if (bannerAd != null){
                    bannerAd.v(this);
                }
            }

            @Override
            public void l() {
                Log.d("ADS", "Native Ad Loaded");

                bannerAd.setVisibility(View.VISIBLE);
                parent.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Uses the same view setup as loadBannerAd but attaches the shared bannerListener. That
     * listener's l callback shows only the banner, so parent's visibility stays as the caller set
     * it.
     */
    public void loadBannerAdWithListener(ViewGroup parent,int height,String unitId){

        bannerAd = new GGAdview(this);
        bannerAd.setUnitId(unitId);
        bannerAd.setAdsMaxHeight(height);
        bannerAd.setVisibility(View.GONE);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

        parent.addView(bannerAd,layoutParams);

        bannerAd.v(bannerListener);
    }


    /**
     * Only request code 1 is handled, and only the first entry of grantResults decides. An empty
     * array, as when the request is cancelled, counts as a refusal and brings back the dialog
     * together with a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 1){

            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                loadInAppContent();
            }else{
                showPermissionDialog();
                Toast.makeText(this,"PERMISSION NOT GRANTED",Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Setting START on each start re-enables showInterstitialThen after a stop, and
     * GreedyGameAds.r is called again each time.
     */
    @Override
    protected void onStart() {
        Log.e("ADS","Start");
        initGreedyGameAds();
        state = ActivityState.START;
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.e("ADS","Stopped");
        state = ActivityState.STOP;
        super.onStop();
    }
}
