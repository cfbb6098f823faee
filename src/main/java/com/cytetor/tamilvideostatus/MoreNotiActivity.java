/*
 * Shows a developer-page button above a list of notifications fetched from the server's
 * getMoreNoti endpoint, with a banner below. onCreate builds the toolbar, asks the application
 * object to prepare its interstitials, attaches the banner and starts LoadNotificationsTask. The
 * task shows the Lottie animation, posts the stored token on a background thread, then on the UI
 * thread hides the animation and either fills the RecyclerView or shows the no-data view. The
 * device back button and the toolbar arrow both go through one counter kept in Preferences, which
 * decides whether a StartApp interstitial plays before the activity finishes.
 */
package com.cytetor.tamilvideostatus;

import android.content.Intent;
import android.net.Uri;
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
import android.widget.Button;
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

public class MoreNotiActivity extends AppCompatActivity {
    AlertDialog.Builder dialogBuilder;
    AlertDialog b;
    /**
     * Used by LoadNotificationsTask on its background thread to send the request and parse the
     * reply into a JSONObject.
     */
    JSONParser jsonParser = new JSONParser();
    private RecyclerView cardwalletList;
    private AdapterNoti mAdapter;
    private RelativeLayout nodata;

    private RewardedVideoAd mwitRewardedVideoAd;
    private AdView mAdView;
    private MyApplication admobcatApp;
    private com.facebook.ads.AdView adView;
    /**
     * Delay in milliseconds between a qualifying back press and the StartApp interstitial being
     * shown.
     */
    private final int AD_DELAY_MS = 100;

    /**
     * Built at field initialisation with this activity as its context, and used only by
     * onBackPressed.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Visible while the notification request is in flight and hidden when its result arrives.
     */
    LottieAnimationView animation_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morenoti);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Go to Our Developer Page");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
        Button moreapp = findViewById(R.id.moreapp);

        // The cast only succeeds if the manifest names MyApplication as the application class;
        // otherwise it throws ClassCastException.
        admobcatApp = (MyApplication) getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();
        // The banner is a fixed 50dp high and is built with the application context rather than
        // the activity.
        adView = new com.facebook.ads.AdView(getApplicationContext(), getString(R.string.ad_banner_fb), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContaine = findViewById(R.id.adview2);
        // The container is shown before the load so the banner has room, and onError hides it so a
        // failed banner leaves no empty strip.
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
        // Loading is asynchronous, so the listener is set first and an early failure still reaches
        // onError.
        adView.loadAd();

        moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ACTION_VIEW intent on a web URL lets the system choose between a store app
                // and a browser to open it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                startActivity(i);
            }
        });
        animation_view = findViewById(R.id.animation_view);
        // animation_view must be assigned before this call because onPreExecute makes it visible
        // straight away.
        new LoadNotificationsTask().execute();

    }
    private void loadRewardedVideoAd() {
        mwitRewardedVideoAd.loadAd(getResources().getString(R.string.admob_publisher_witreward_id),
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }
    @Override
    protected void onDestroy() {
        // Releases the banner's resources before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The counter is read, incremented, saved and then read again. For example, a stored 2
        // becomes 3, and 3 % 3 == 0 takes the ad path; a stored 3 becomes 4, and the activity
        // finishes at once.
        int homeInterstial = Preferences.getHomeInterstial(getApplicationContext());
        Preferences.setHomeInterstial(getApplicationContext(), homeInterstial+1);
        // Show an interstitial on every third back press
        if(Preferences.getHomeInterstial(getApplicationContext())%3==0) {
            // The ad is shown after a short delay of AD_DELAY_MS milliseconds, and the
            // activity stays open until the ad is hidden or fails to display.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // adDisplayed and adClicked do nothing, so closing the screen depends entirely
                    // on adHidden and adNotDisplayed.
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
        // The toolbar's home arrow is routed through onBackPressed, so it also advances the
        // interstitial counter.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The Params and Progress types go unused. The only result passed from the background thread
     * to the UI thread is the parsed JSONObject.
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
         * Runs off the UI thread and sends the stored token as the single POST field "key".
         */
        protected JSONObject doInBackground(Object... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("key", Preferences.getTocken(getApplicationContext())));
            // The stored base URL and the endpoint path are joined directly, with no separator
            // added between them.
            return jsonParser.makeHttpRequest(
                    Preferences.getVideoeWebService(getApplicationContext()) + "PunjabiData/getMoreNoti", "POST", params);
        }
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected void onPostExecute(final JSONObject json) {
            super.onPostExecute(json);
            // The animation is hidden before the reply is checked, so it disappears even when the
            // reply is null or fails to parse.
            animation_view.setVisibility(View.GONE);
            List<DataNoti> notifications = new ArrayList<>();
            if (json != null) {
                try {
                    Log.d("json_data2", "result="+json);
                    // "success" is compared as a string. "1" fills the list, "2" shows the no-data
                    // view, and any other value leaves only the banner visible.
                    if (json.getString("success").equals("1")) {
                        JSONArray dataArray = json.getJSONArray("data");
                        // Every entry must have created_at, notification and title. If one is
                        // missing, getString throws, and because the adapter is attached only
                        // after the loop, no list appears at all.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject entry = dataArray.getJSONObject(i);
                            DataNoti item = new DataNoti();
                            item.t_datetime = entry.getString("created_at");
                            item.notification = entry.getString("notification");
                            item.title = entry.getString("title");
                            notifications.add(item);
                        }
                        Log.d("walletData", "walletData="+notifications);
                        // The RecyclerView is looked up only here, so it is touched only after a
                        // successful reply.
                        cardwalletList = findViewById(R.id.walletList);
                        mAdapter = new AdapterNoti(MoreNotiActivity.this, notifications);
                        cardwalletList.setAdapter(mAdapter);

                        // Without a layout manager the RecyclerView would lay out none of the
                        // adapter's rows.
                        cardwalletList.setLayoutManager(new LinearLayoutManager(MoreNotiActivity.this));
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
