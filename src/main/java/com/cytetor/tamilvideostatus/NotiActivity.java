/*
 * Lists admin notifications fetched from the server's getNoti endpoint, with a banner below the
 * list. onCreate sets up the toolbar, asks the application object to prepare its interstitials,
 * attaches the banner and starts LoadNotificationsTask. The task shows the Lottie animation, posts
 * the stored token off the UI thread, then hides the animation and either fills the RecyclerView
 * or shows the no-data view. Back presses from the device button and from the toolbar arrow share
 * a counter kept in Preferences, which decides whether a StartApp interstitial plays before the
 * activity finishes.
 */
package com.cytetor.tamilvideostatus;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.cytetor.tamilvideostatus.adapter.AdapterNoti;
import com.cytetor.tamilvideostatus.model.DataNoti;
import com.cytetor.tamilvideostatus.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotiActivity extends AppCompatActivity {
    AlertDialog.Builder dialogBuilder;
    AlertDialog b;
    /**
     * LoadNotificationsTask uses this on its background thread to post the request and parse the
     * reply.
     */
    JSONParser jsonParser = new JSONParser();
    private RecyclerView cardwalletList;
    private AdapterNoti mAdapter;
    private RelativeLayout nodata;
    /**
     * Shown while the notification request runs and hidden once its result arrives.
     */
    LottieAnimationView animation_view;
    private RewardedVideoAd mwitRewardedVideoAd;
    private AdView mAdView;
    private  MyApplication admobcatApp;
    private com.facebook.ads.AdView adView;
    /**
     * Created with this activity as its context during field initialisation, and used only when
     * backing out.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Milliseconds to wait after a qualifying back press before asking StartApp to show its
     * interstitial.
     */
    private final int AD_DELAY_MS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Admin Notification Message");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        // Works only if MyApplication is the declared application class; any other class makes the
        // cast throw.
        admobcatApp = (MyApplication) getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();
        // A 50dp-high banner, built with the application context.
        adView = new com.facebook.ads.AdView(getApplicationContext(), getString(R.string.ad_banner_fb), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContaine = findViewById(R.id.adview2);
        // Shown before loading so the banner has space; onError collapses it so a failed banner
        // leaves no gap.
        adContaine.setVisibility(View.VISIBLE);
        adContaine.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adContaine.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // The load completes asynchronously and reports through the listener registered just
        // above.
        adView.loadAd();
        animation_view = findViewById(R.id.animation_view);
        // animation_view is assigned first because onPreExecute shows it at once.
        new LoadNotificationsTask().execute();

    }
    private void loadRewardedVideoAd() {
        mwitRewardedVideoAd.loadAd(getResources().getString(R.string.admob_publisher_witreward_id),
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }
    @Override
    protected void onDestroy() {
        // Frees the banner before the activity's own teardown.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Read, increment, save, then re-read. A stored 5 becomes 6, and 6 % 3 == 0 shows the ad;
        // a stored 6 becomes 7, and the activity finishes at once.
        int homeInterstial = Preferences.getHomeInterstial(getApplicationContext());
        Preferences.setHomeInterstial(getApplicationContext(), homeInterstial+1);
        // Show an interstitial on every third back press
        if(Preferences.getHomeInterstial(getApplicationContext())%3==0) {
            // After a delay of AD_DELAY_MS milliseconds the ad is attempted, and the
            // activity stays open until a callback runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The activity closes only through adHidden or adNotDisplayed; the other two
                    // callbacks are empty.
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            finish();
                        }



                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            finish();
                        }
                    });
                }
            }, AD_DELAY_MS);
        }else {
            finish();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home arrow goes through onBackPressed, so it also counts toward the
            // interstitial.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the JSONObject result crosses from the background thread to the UI thread; the Params
     * and Progress types go unused.
     */
    private class LoadNotificationsTask extends AsyncTask<Object, String, JSONObject> {
        private String amount;
        AlertDialog alertDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            animation_view.setVisibility(View.VISIBLE);
        }
        /**
         * Executes off the UI thread and posts the stored token under the field name "key".
         */
        protected JSONObject doInBackground(Object... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("key", Preferences.getTocken(getApplicationContext())));

            // The endpoint path is appended straight onto the stored base URL.
            return jsonParser.makeHttpRequest(
                    Preferences.getVideoeWebService(getApplicationContext()) + "PunjabiData/getNoti", "POST", params);
        }
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected void onPostExecute(final JSONObject json) {
            super.onPostExecute(json);
            // Hidden first, so the animation goes away whatever the reply turns out to be.
            animation_view.setVisibility(View.GONE);
            List<DataNoti> notifications = new ArrayList<>();
            if (json != null) {
                try {
                    Log.d("json_data2", "result="+json);
                    // "1" builds the list and "2" shows the no-data view. A null reply or any
                    // other code leaves the area blank.
                    if (json.getString("success").equals("1")) {
                        JSONArray dataArray = json.getJSONArray("data");
                        // Each entry needs created_at, notification and title. One missing key
                        // throws before the adapter is attached, so no rows appear.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject entry = dataArray.getJSONObject(i);
                            DataNoti item = new DataNoti();
                            item.t_datetime = entry.getString("created_at");
                            item.notification = entry.getString("notification");
                            item.title = entry.getString("title");
                            notifications.add(item);
                        }
                        Log.d("walletData", "walletData="+notifications);
                        cardwalletList = findViewById(R.id.walletList);
                        mAdapter = new AdapterNoti(NotiActivity.this, notifications);
                        cardwalletList.setAdapter(mAdapter);
                        // Without this layout manager the RecyclerView would lay out none of its
                        // rows.
                        cardwalletList.setLayoutManager(new LinearLayoutManager(NotiActivity.this));
                    } else if (json.getString("success").equals("2")) {
                        nodata = findViewById(R.id.noData);
                        nodata.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
