/*
 * Shows the transfer history in a one-page ViewPager with a toolbar, and below it an adaptive
 * banner ad area that is only requested when a network is connected or connecting. The banner
 * layout and a fallback text view are toggled by the ad listener, and the text stays visible until
 * an ad loads. Leaving by back or the toolbar home button sometimes shows a rate-us dialog instead
 * of finishing.
 */
package com.evvavex.fast.filetransfer.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evvavex.fast.filetransfer.R;

import d.d.b.b.e.a.yy1;
import shared.transfer.app.core.RateUsDialog;
import shared.transfer.app.core.adapter.HistoryPagerAdapter;
import shared.transfer.app.core.activity.BaseActivity;
import shared.transfer.app.core.fragment.HistoryPageFragment;

import java.util.Random;

public class HistoryActivity extends BaseActivity
{
	public ViewPager historyPager;
	public HistoryPagerAdapter historyAdapter;
    public TextView bannerTextView;
    public RelativeLayout bannerLayout;
    public LinearLayout adContainer;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        // On API 23 and later the status bar is drawn opaque in colorSecondary, with
        // light-status-bar mode for dark icons.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(getResources().getColor(R.color.colorSecondary));
        }

		yy1.a0();
		setContentView(R.layout.activity_history);
		
		setSupportActionBar(findViewById(R.id.toolbar));
		// Enables the toolbar up arrow, whose press is handled as android.R.id.home in
		// onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
		
		historyPager = findViewById(R.id.history_view);
		historyAdapter = new HistoryPagerAdapter(this, getSupportFragmentManager());
		// The history pager holds a single HistoryPageFragment entry with id 0 and no arguments.
		historyAdapter.entries.add(new HistoryPagerAdapter.PageEntry(0L, HistoryPageFragment.class, null));
		historyPager.setAdapter(historyAdapter);


        // The display width and density are read here so the banner can be sized to the screen.
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);



        try {
            bannerTextView = findViewById(R.id.text_view_google_banner);
            bannerLayout = findViewById(R.id.relative_layout_google);
            adContainer = findViewById(R.id.liner_layout_main_google); // for banner ad

            // load banner ad
            boolean checkOnline = false; // boolean for check is online or not
            try {
                ConnectivityManager connectivityManager =(ConnectivityManager)getSystemService (Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo ();
                // A missing active network or any exception while querying leaves checkOnline
                // false, so no ad is requested.
                checkOnline = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting ();
            } catch (Exception e) {
                e.printStackTrace ();
            }

            // Both branches start with the fallback text shown and the ad layout hidden; only the
            // online branch requests an ad.
            if (checkOnline) {
                bannerTextView.setVisibility(View.VISIBLE);
                bannerLayout.setVisibility(View.GONE);
                loadBannerAd(this, outMetrics.widthPixels, outMetrics.density);
            }else {
                bannerTextView.setVisibility(View.VISIBLE);
                bannerLayout.setVisibility(View.GONE);
            }

            //banner end
        }catch (Exception e){
            e.printStackTrace ();
        }
    }

    public final void  loadBannerAd(Context context, float widthPixels, float density) {
        AdView adView = new AdView (context);
        adView.setAdUnitId (SplashActivity.bannerAdUnitId);
        // The AdView is placed in the container before loading, and its visibility is governed by
        // bannerLayout through the listener.
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build ();
        // The adaptive banner width is in dp, found by dividing pixels by density; 1080 px at
        // density 3.0 gives 360 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize (this, ((int) (widthPixels / density)));
        adView.setAdSize (adSize);
        adView.setAdListener (new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // On failure the fallback text is shown again; on load the ad layout replaces it.
                bannerLayout.setVisibility(View.GONE);
                bannerTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {

                bannerTextView.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);
    }

    public void onBackPressed()
    {
        // nextInt(2) yields 0 or 1, so about half the presses show the rate-us dialog when the
        // rateus preference is still false, leaving the activity open; in every other case the
        // activity finishes.
        SharedPreferences applicationConfigs = PreferenceManager.getDefaultSharedPreferences(this);
        Random rd = new Random();
        int randomNumber = rd.nextInt(2);
        Log.e("eeeeeeeeeeeeeee","random...........   "+randomNumber);

        if(randomNumber==0){

            if(!applicationConfigs.getBoolean("rateus", false)) {
                new RateUsDialog(this).show();
            } else
                finish();

        } else
            finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home arrow follows the same random rate-us or finish choice as back, and every item
        // still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            SharedPreferences applicationConfigs = PreferenceManager.getDefaultSharedPreferences(this);
            Random rd = new Random();
            int randomNumber = rd.nextInt(2);
            Log.e("eeeeeeeeeeeeeee","random...........   "+randomNumber);

            if(randomNumber==0){

                if(!applicationConfigs.getBoolean("rateus", false)) {
                    new RateUsDialog(this).show();
                } else
                    finish();

            } else
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
