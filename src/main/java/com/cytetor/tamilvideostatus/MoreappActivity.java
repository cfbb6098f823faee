/*
 * Shows a tabbed pager of promoted apps, one tab per ad type returned by the server, with native
 * and banner ads around it. onCreate sets up the toolbar, loads a horizontal strip of Facebook
 * native ads, and loads a Facebook banner that falls back to a StartApp banner when it fails. When
 * Confige reports a connection, a Retrofit call fetches the ad types, and their IDs and names fill
 * TypeID and TypeName. ViewPagerAdapter reads those two arrays for its count, its tab titles and
 * the FragmentAds page it builds for each ID. setupViewPager therefore runs only after both arrays
 * are filled.
 */
package com.cytetor.tamilvideostatus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.startapp.android.publish.ads.banner.Banner;
import com.cytetor.tamilvideostatus.fragment.FragmentAds;
import com.cytetor.tamilvideostatus.model.AdType;
import com.cytetor.tamilvideostatus.util.ApiClient;
import com.cytetor.tamilvideostatus.util.ApiInterface;
import com.cytetor.tamilvideostatus.util.Confige;
import com.cytetor.tamilvideostatus.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreappActivity extends AppCompatActivity {
    /**
     * These are parallel arrays: index i in each describes the same ad type. Both stay null until
     * a successful response fills them.
     */
    private String TypeName[],TypeID[];
    private TabLayout tabs;
    private ViewPager viewPager;
    private ProgressBar pbHeaderProgress;
    /**
     * Holds the list from the latest response. It is cleared before each refill so that a repeated
     * response does not duplicate tabs.
     */
    private List<AdType.AdTypeData> adTypeData = new ArrayList<>();
    private com.facebook.ads.AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapp);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("More Apps");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        final RelativeLayout nativefb = findViewById(R.id.nativefb);
        final LinearLayout hscrollContainer = findViewById(R.id.hscrollContainer);

        AdSettings.addTestDevice("4ca1afe4-5146-4b46-ab4c-d254918f4c4f");
        // Requests a single native ad for the horizontal scroll strip.
        final NativeAdsManager nativeAdsManagerr = new NativeAdsManager(getApplicationContext(), getApplicationContext().getString(R.string.ad_native_fb), 1);
        nativeAdsManagerr.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // The strip and its containers are made visible only after a successful load. On
                // error, both containers keep whatever visibility the layout gives them.
                if (nativeAdsManagerr.isLoaded()) {
                    nativefb.setVisibility(View.VISIBLE);
                    NativeAdScrollView horizontalScrollView = new NativeAdScrollView(getApplicationContext(), nativeAdsManagerr, NativeAdView.Type.HEIGHT_300);
                    hscrollContainer.addView(horizontalScrollView);
                    hscrollContainer.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onAdError(AdError adError) {

            }
        });
        nativeAdsManagerr.loadAds();
        adView = new com.facebook.ads.AdView(getApplicationContext(), getString(R.string.ad_banner_fb), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContaine = findViewById(R.id.adview2);
        adContaine.setVisibility(View.VISIBLE);
        adContaine.addView(adView);
        // The StartApp banner is hidden up front and shown only from onError, so it replaces the
        // Facebook banner rather than sitting beside it.
        final Banner startAppBanner = findViewById(R.id.startAppBanner1);
        startAppBanner.hideBanner();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("fberror", "error="+adError.getErrorMessage());
                adContaine.setVisibility(View.GONE);
                startAppBanner.showBanner();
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
        adView.loadAd();

        viewPager = findViewById(R.id.pager);
        pbHeaderProgress = findViewById(R.id.pbHeaderProgress);
        TextView adBy = findViewById(R.id.adsByAppodesk);
        tabs = findViewById(R.id.tabs);

        // LinkMovementMethod makes links inside the HTML text clickable, and the click listener
        // separately opens the terms page under the stored base URL.
        adBy.setMovementMethod(LinkMovementMethod.getInstance());
        adBy.setText(Html.fromHtml(getResources().getString(R.string.adby)));
        adBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW,Uri.parse(Preferences.getVideoeWebService(getApplicationContext())+"punjabiterms.html"));
                startActivity(browserIntent);
            }
        });
        // Without a connection no request is made, so the progress bar never shows and the pager
        // gets no tabs and no message.
        if (Confige.isConnected(getApplicationContext())) {
            pbHeaderProgress.setVisibility(View.VISIBLE);

            // Sends the stored token and this app's package name. Retrofit delivers both callbacks
            // on the main thread, which lets them update views directly.
            ApiClient.getClient(getApplicationContext()).create(ApiInterface.class).GetAdsType(Preferences.getTocken(getApplicationContext()),getPackageName()).enqueue(new Callback<AdType>() {
                @Override
                public void onResponse(Call<AdType> call, Response<AdType> response) {
                    // A tab set is built only when there is a body, its data list is present and
                    // success equals 1; every other reply shows "No Data".
                    if ((response.body() != null) && (response.body().getData() != null) && (response.body().getSuccess() == 1)) {
                        if(adTypeData !=null) {
                            adTypeData.clear();
                        }
                        // Array sizes come from the data list, not the reported count, so every
                        // entry gets a tab and no tab is empty.
                        TypeID = new String[response.body().getData().size()];
                        TypeName = new String[response.body().getData().size()];
                        adTypeData.addAll(response.body().getData());
                        // For example, a reply holding types with IDs "3" and "7" gives TypeID =
                        // {"3","7"}, together with their two names at the same indexes in
                        // TypeName.
                        for (int i = 0; i < adTypeData.size(); i++) {
                            TypeID[i] = adTypeData.get(i).getTypeID();
                            TypeName[i] = adTypeData.get(i).getTypeName();
                        }
                        // The adapter is attached before the tabs are linked, so
                        // setupWithViewPager can read each title from getPageTitle.
                        setupViewPager(viewPager);
                        tabs.setupWithViewPager(viewPager);
                        pbHeaderProgress.setVisibility(View.GONE);
                    }else {
                        pbHeaderProgress.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_LONG).show();
                    }
                }

                // A failed call hides the progress bar and says so.
                @Override
                public void onFailure(Call<AdType> call, Throwable t) {
                    pbHeaderProgress.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Server Not Connected", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeping as many offscreen pages as there are types retains every tab's fragment once it
        // has been created. ViewPager treats any value below 1 as 1, so zero types still works.
        viewPager.setOffscreenPageLimit(TypeID.length);
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes immediately, with no interstitial counter.
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Reads TypeID and TypeName from the enclosing activity, so both must be filled before an
     * instance is attached to the pager.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount() - 1, which is always a valid index into TypeName.
            return TypeName[position];
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only when a page has no fragment yet; it builds one
            // page per ad type ID.
            return new FragmentAds(TypeID[i]);
        }

        @Override
        public int getCount() {
            // The tab count follows the array length; for example, three types give three tabs.
            return TypeID.length;
        }
    }
}
