/*
 * Shows a single-column list of videos for one category, one tag or one search term, loads it a
 * page at a time, and opens a tapped video in WatchVideoActivity. onCreate reads CategoryType from
 * the intent and starts one of three AsyncTasks. Each task queues a Retrofit call whose callback
 * turns the page's ThumbData into Videomodel rows, appends them to the adapter's list and notifies
 * the adapter. PaginationScrollListener starts the same task for the next page as the user nears
 * the end. The page index cnt and the loading flag are shared by the listener, the callbacks and
 * pageFailed, so a new page is requested only after the previous one has arrived or failed. Most
 * taps open the video directly, but every third tap first shows a Facebook interstitial, or a
 * StartApp ad when none is loaded; a Facebook banner is shown and the StartApp banner replaces it
 * if the Facebook banner fails.
 */
package com.cytetor.tamilvideostatus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.cytetor.tamilvideostatus.adapter.AdapterVideo;
import com.cytetor.tamilvideostatus.model.ThumbData;
import com.cytetor.tamilvideostatus.model.ThumnailResponse;
import com.cytetor.tamilvideostatus.model.Videomodel;
import com.cytetor.tamilvideostatus.util.ApiClient;
import com.cytetor.tamilvideostatus.util.ApiInterface;
import com.cytetor.tamilvideostatus.util.Confige;
import com.cytetor.tamilvideostatus.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * AsyncTask runs onPreExecute on the main thread, and Retrofit's enqueue on Android delivers
 * callbacks there too, so the view changes and the list fields below are touched from the main
 * thread and use no locking.
 */
public class CategoryVideoActivity extends AppCompatActivity  {
    private static final int RESULT_SETTINGS = 1;
  /**
   * Copy of CategoryID, sent with category ("CAT") requests; the tag request sends CategoryID
   * itself.
   */
  private   int SendCategoryId;
    private  RewardedVideoAd mwitRewardedVideoAd;
    /**
     * Backing list passed to AdapterVideo; each successful page appends its rows here and the
     * adapter is then notified. It is never cleared, so earlier pages stay on screen.
     */
    private List<Videomodel> Videomodels = new ArrayList<>();
    private LottieAnimationView animation_view, animation_view_bottom;
    /**
     * Zero-based page index sent with every request. The scroll listener raises it before a later
     * page is requested and pageFailed lowers it again, so a failed page keeps its number. A value
     * of 0 also selects the full-screen spinner and decides when the no-data view may show.
     */
    private int cnt = 0;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True while a page is awaited. It starts true because the first request from onCreate is
     * already in flight when scrolling can begin.
     */
    private boolean loading = true;
    /**
     * Item count recorded when loading was last cleared. Starting at 1, a first page of 10 rows
     * clears loading on the next scroll: 10 > 1, so loading becomes false and previousTotal
     * becomes 10.
     */
    private int previousTotal = 1;
    private int lastVisibleItem, totalItemCount;
    /**
     * Scratch list shared by all three callbacks. Each response clears it and fills it with that
     * page only, and then its rows are copied into Videomodels.
     */
    private List<ThumbData> thumnailReaponses = new ArrayList<>();
    /**
     * Number of rows from the end that the last visible row may reach before the next page is
     * requested.
     */
    private int visibleThreshold = 6;
    private AdapterVideo adapterVideo;
    /**
     * Read from the CategoryID extra, with 0 when the extra is absent.
     */
    private  int CategoryID;
    private RelativeLayout roulNoData;
  /**
   * Selects the request, compared ignoring case: "1" is category, "3" is tag and "4" is search.
   * Any other value starts no request.
   */
  private   String CategoryType;
     /**
      * Set only for type "4", from the SearchTag extra, and sent as the search term with every
      * search page.
      */
     private   String SearchText;
    /**
     * StartApp ad shown on an ad tap when no Facebook interstitial is loaded.
     */
    private StartAppAd startAppAd= new StartAppAd(this);
    /**
     * Delay in milliseconds before the interstitial is shown on an ad tap.
     */
    private final int AD_DELAY_MS = 100;
    /**
     * The application object cast to MyApplication. Taps call it to check, show and request
     * interstitials.
     */
    private MyApplication admobcatApp;
    /**
     * Facebook banner, created in onCreate and destroyed in onDestroy.
     */
    private AdView adView;


    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Loads a rewarded video ad into mwitRewardedVideoAd, using the unit id from string resources
     * and a request built with a registered test device.
     */
    private void loadRewardedVideoAd() {
        mwitRewardedVideoAd.loadAd(getResources().getString(R.string.admob_publisher_witreward_id),
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_catagory_video);

        // CategoryType and CategoryID come from the launching intent. The rest of onCreate depends
        // on CategoryType being present, since it is compared without a null check.
        Intent intent=getIntent();
        CategoryType=intent.getStringExtra("CategoryType");
        CategoryID=intent.getIntExtra("CategoryID",0);




        // Prepares the application's interstitials as soon as the screen opens; later taps check
        // isFbAdLoaded on this same object.
        admobcatApp = (MyApplication) getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();


        // The Facebook banner goes into the adview2 container, and the StartApp banner is hidden
        // so that only one banner shows at a time.
        adView = new AdView(getApplicationContext(),  getString(R.string.ad_banner_fb), AdSize.BANNER_HEIGHT_90);
        final LinearLayout adContainer=(LinearLayout)findViewById(R.id.adview2);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adView);
        final Banner startAppBanner=(Banner) findViewById(R.id.startAppBanner1);
        startAppBanner.hideBanner();
        // A banner error takes the empty container out of the layout and shows the StartApp banner
        // in its place. The loaded, clicked and impression events need no action.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adContainer.setVisibility(View.GONE);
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

        // The listener is set before loading starts, so an error from this load still reaches
        // onError.
        adView.loadAd();


        SendCategoryId=CategoryID;

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title comes from the CategoryName extra; for a search it is replaced below by the
        // search text.
        mToolbar.setTitle(intent.getStringExtra("CategoryName"));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(mToolbar);

        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_category_item);
        animation_view = (LottieAnimationView) findViewById(R.id.animation_view);
        animation_view_bottom = (LottieAnimationView) findViewById(R.id.animation_view_bottom);
        roulNoData = (RelativeLayout) findViewById(R.id.roulNoData);
        // A GridLayoutManager with one span lays the rows out as a single column. As a
        // LinearLayoutManager subclass, it supplies findLastVisibleItemPosition for the scroll
        // listener.
        linearLayoutManager = new GridLayoutManager(getApplicationContext(), 1);

        recyclerView.setLayoutManager(linearLayoutManager);
        // Reads back the manager just set on the RecyclerView, which is the same object.
        linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Every response appends to Videomodels and then calls notifyDataSetChanged on this
        // adapter, which is how new pages appear.
        adapterVideo = new AdapterVideo(getApplicationContext(), Videomodels, new VideoItemClickListener());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterVideo);


        // Requests the first page (cnt 0). The scroll listener repeats this same dispatch for
        // later pages, so a new type must be added in both places.
        if (CategoryType.equalsIgnoreCase("1"))
        {
            new GetAllCategoryThumbnail().execute();
        }else if(CategoryType.equalsIgnoreCase("4"))
        {
            // SearchTag is read only for searches and must be set before the task starts, because
            // doInBackground sends it.
            SearchText=intent.getStringExtra("SearchTag");
            setTitle(SearchText);
            new GetSearchListThumnail().execute();
        }else if(CategoryType.equalsIgnoreCase("3"))
        {
            new GetLanguageListThumnail().execute();
        }




        // The listener is added after the first request has started. loading is already true, so
        // scrolling cannot request page 1 before page 0 has arrived.
        recyclerView.addOnScrollListener(new PaginationScrollListener());

    }

    /**
     * A failed first page shows the no-data view; a failed later page is asked for again on the
     * next scroll.
     */
    private void pageFailed() {
        if (cnt == 0) {
            roulNoData.setVisibility(View.VISIBLE);
        } else {
            // Example: if page 2 fails, cnt drops back to 1 and the next qualifying scroll raises
            // it to 2 again; clearing loading lets that scroll through.
            cnt = cnt - 1;
            loading = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook banner before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, just as back does.
        if (item.getItemId() == android.R.id.home) {
           finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Decides when to fetch the next page by comparing the last visible row with the adapter's
     * item count, and then starts the task that matches CategoryType.
     */
    class PaginationScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Both counts are read on every scroll event.
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

            if (loading) {
                // While a page is awaited, only growth of the item count past previousTotal counts
                // as its arrival. A response that adds no rows leaves loading true, so paging
                // stops there.
                if (totalItemCount > previousTotal) {
                    loading = false;
                    // Example: with previousTotal at 10 and threshold 6, the next page is
                    // requested once the last visible position reaches 4, because 10 - 6 = 4 ≤ 4.
                    previousTotal = totalItemCount;
                }
            }
            // Request the next page once the last visible item comes within the threshold of the end
            if (!loading && (totalItemCount - visibleThreshold) <= lastVisibleItem) {

                // With no connection, the spinners are hidden so they do not stay on screen; the
                // page index and loading stay as they are, so a later scroll asks for that page.
                if (!Confige.isConnected(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                    animation_view.setVisibility(View.GONE);
                    animation_view_bottom.setVisibility(View.GONE);

                } else {
                    // cnt is raised before the task starts, so doInBackground sends the new page
                    // number and onPreExecute, seeing a non-zero cnt, shows the bottom spinner.
                    cnt = cnt + 1;
                    if (CategoryType.equalsIgnoreCase("1"))
                    {
                        new GetAllCategoryThumbnail().execute();
                    }else if(CategoryType.equalsIgnoreCase("4"))
                    {
                        new GetSearchListThumnail().execute();
                    }else if(CategoryType.equalsIgnoreCase("3"))
                    {
                        new GetLanguageListThumnail().execute();
                    }
                    // Set after every request, so further scroll events send nothing until the
                    // count grows again or the request fails.
                    loading = true;

                }

            }

        }
    }


    /**
     * Requests one page of category videos using the stored token, the "CAT" type, page cnt and
     * SendCategoryId. Retrofit's enqueue runs the call asynchronously, so doInBackground only
     * builds and queues it and then returns null.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetAllCategoryThumbnail extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {
            ApiInterface apiService = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
            Call<ThumnailResponse> call = apiService.GetCategoryWiseVideo(Preferences.getTocken(getApplicationContext()), "CAT", cnt, SendCategoryId);
            call.enqueue(new AllCategoryCallback());
            return null;
        }

        @Override
        protected void onPreExecute() {
            // cnt 0 means the first page, so the full-screen spinner shows; later pages show the
            // bottom spinner. Each callback hides both spinners, whatever the outcome.
            if (cnt == 0) {
                animation_view.setVisibility(View.VISIBLE);
            } else {
                animation_view_bottom.setVisibility(View.VISIBLE);
            }

            super.onPreExecute();
        }


        /**
         * Receives the category page and updates the list and the spinners.
         */
        class AllCategoryCallback implements Callback<ThumnailResponse> {

            /**
             * A network failure hides both spinners; on the first page it shows the no-data view,
             * on a later one it lets the next scroll ask for the same page again.
             */
            @Override
            public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {

                animation_view.setVisibility(View.GONE);
                animation_view_bottom.setVisibility(View.GONE);
                pageFailed();
            }

            @Override
            public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {
                // A success value of 1 means the body carries a page; any other value, or no body
                // (an error status), ends loading, showing the no-data view when the first page is
                // empty.
                int suc = response.body() != null ? response.body().getSuccess() : 0;
                // Clearing first keeps only this page in the scratch list, so the loop copies just
                // the new rows and earlier pages are not added twice.
                if (thumnailReaponses != null) {
                    thumnailReaponses.clear();

                }
                if (suc == 1) {

                    if (response.body().getThumbData() != null) {
                        thumnailReaponses.addAll(response.body().getThumbData());
                        // A page with data hides the no-data view and both spinners.
                        roulNoData.setVisibility(View.GONE);
                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);

                        // Each ThumbData becomes a Videomodel carrying the same ten values, such
                        // as paths, counts, id, tag and title, and is appended after the rows
                        // already shown.
                        for (int i = 0; i < thumnailReaponses.size(); i++) {

                            Videomodel videomodel = new Videomodel();

                            videomodel.setVideoThumbnailPath(thumnailReaponses.get(i).getVideothumbpath());
                            videomodel.setWShare(thumnailReaponses.get(i).getWvideoshare());
                            videomodel.setView(thumnailReaponses.get(i).getVideoview());
                            videomodel.setShare(thumnailReaponses.get(i).getVideoshare());
                            videomodel.setLike(thumnailReaponses.get(i).getVideolike());
                            videomodel.setVideoID(thumnailReaponses.get(i).getVideoid());
                            videomodel.setVideoPath(thumnailReaponses.get(i).getVideooriginalpath());
                            videomodel.setDownload(thumnailReaponses.get(i).getVideodownload());
                            videomodel.setVideoTag(thumnailReaponses.get(i).getVideotag());
                            videomodel.setVideoTitle(thumnailReaponses.get(i).getVideotitle());

                            Videomodels.add(videomodel);


                        }
                        // One notify per page. The item count it produces is what the scroll
                        // listener compares with previousTotal.
                        adapterVideo.notifyDataSetChanged();




                    } else {
                        // A success with no ThumbData only shows a toast. No rows are added, so
                        // loading stays set and no further page is requested.
                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);

                        Toast.makeText(getApplicationContext(), "Something wrong please try again later", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // On the first page, a non-success response shows the no-data view. On a later
                    // page only the spinners hide; since no rows arrive, loading stays true and
                    // paging ends.
                    if (thumnailReaponses != null && thumnailReaponses.size() == 0) {


                        if (cnt == 0) {
                            roulNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    animation_view.setVisibility(View.GONE);
                    animation_view_bottom.setVisibility(View.GONE);
                }


            }
        }
    }

    /**
     * Opens the tapped video in WatchVideoActivity, passing its Videomodel values as intent
     * extras. Every third tap shows an interstitial first.
     */
    class VideoItemClickListener implements AdapterVideo.OnItemClickListener {
        @Override
        public void onItemClick(final Videomodel videomodel) {
            // With no connection, the tap does nothing.
            if (Confige.isConnected(getApplicationContext()))
            {


                // The tap count is read, incremented and written back through Preferences before
                // it is tested.
                int tapCount = Preferences.getHomeInterstial(getApplicationContext());
                tapCount++;
                Preferences.setHomeInterstial(getApplicationContext(), tapCount);


                // Counts not divisible by 3 open the video directly. For example, taps 1 and 2 go
                // straight through, tap 3 shows an ad first, taps 4 and 5 go direct, and tap 6
                // shows an ad.
                if (Preferences.getHomeInterstial(getApplicationContext()) % 3 != 0) {
                    // Interstitials are requested again on each direct open, and then the video
                    // starts at once.
                    admobcatApp = (MyApplication) getApplication();

                    admobcatApp.createWallAd();
                    admobcatApp.requestNewFbInterstitial();
                    // Five places in this class start WatchVideoActivity, and each puts the same
                    // ten extras, so a key that changes here must change in all of them.
                    Intent intent = new Intent(getApplicationContext(), WatchVideoActivity.class);


                    intent.putExtra("Videopath", videomodel.getVideoPath());
                    intent.putExtra("videolike", videomodel.getLike());
                    intent.putExtra("videodownload", videomodel.getDownload());
                    intent.putExtra("videoshare", videomodel.getShare());
                    intent.putExtra("videowshare", videomodel.getWShare());
                    intent.putExtra("videotitle", videomodel.getVideoTitle());
                    intent.putExtra("videoid", videomodel.getVideoID());
                    intent.putExtra("videoview", videomodel.getView());
                    intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                    intent.putExtra("videotag", videomodel.getVideoTag());
                    startActivity(intent);
                } else {

                    // The ad is shown after AD_DELAY_MS milliseconds.
                    Handler handlerTime = new Handler();
                    // Handler() binds to the current thread's Looper, so this Runnable runs on the
                    // main thread after AD_DELAY_MS.
                    handlerTime.postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            // A loaded Facebook interstitial is shown; otherwise the StartApp ad
                            // is shown instead.
                            if (admobcatApp.isFbAdLoaded() ) {

                                admobcatApp.showFbInterstitial();
                                // The listener is set on the application's interstitialAd after
                                // showFbInterstitial returns. It opens the video when the ad is
                                // dismissed, and on an error it requests ads again and then opens
                                // the video.
                                admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        admobcatApp = (MyApplication) getApplication();

                                        admobcatApp.createWallAd();
                                        admobcatApp.requestNewFbInterstitial();
                                        Intent intent = new Intent(getApplicationContext(), WatchVideoActivity.class);


                                        intent.putExtra("Videopath", videomodel.getVideoPath());
                                        intent.putExtra("videolike", videomodel.getLike());
                                        intent.putExtra("videodownload", videomodel.getDownload());
                                        intent.putExtra("videoshare", videomodel.getShare());
                                        intent.putExtra("videowshare", videomodel.getWShare());
                                        intent.putExtra("videotitle", videomodel.getVideoTitle());
                                        intent.putExtra("videoid", videomodel.getVideoID());
                                        intent.putExtra("videoview", videomodel.getView());
                                        intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                                        intent.putExtra("videotag", videomodel.getVideoTag());
                                        startActivity(intent);


                                    }

                                    // Dismissal opens the video with the same ten extras.
                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent intent = new Intent(getApplicationContext(), WatchVideoActivity.class);


                                        intent.putExtra("Videopath", videomodel.getVideoPath());
                                        intent.putExtra("videolike", videomodel.getLike());
                                        intent.putExtra("videodownload", videomodel.getDownload());
                                        intent.putExtra("videoshare", videomodel.getShare());
                                        intent.putExtra("videowshare", videomodel.getWShare());
                                        intent.putExtra("videotitle", videomodel.getVideoTitle());
                                        intent.putExtra("videoid", videomodel.getVideoID());
                                        intent.putExtra("videoview", videomodel.getView());

                                        intent.putExtra("videotag", videomodel.getVideoTag());

                                        intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());

                                        startActivity(intent);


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

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }
                                });

                            } else {
                                // StartApp's ad opens the video once it is hidden or when it could
                                // not be shown, requesting interstitials again first in both
                                // cases. The displayed and clicked events need no action.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                        admobcatApp = (MyApplication) getApplication();

                                        admobcatApp.createWallAd();
                                        admobcatApp.requestNewFbInterstitial();
                                        Intent intent = new Intent(getApplicationContext(), WatchVideoActivity.class);


                                        intent.putExtra("Videopath", videomodel.getVideoPath());
                                        intent.putExtra("videolike", videomodel.getLike());
                                        intent.putExtra("videodownload", videomodel.getDownload());
                                        intent.putExtra("videoshare", videomodel.getShare());
                                        intent.putExtra("videowshare", videomodel.getWShare());
                                        intent.putExtra("videotitle", videomodel.getVideoTitle());
                                        intent.putExtra("videoid", videomodel.getVideoID());
                                        intent.putExtra("videoview", videomodel.getView());

                                        intent.putExtra("videotag", videomodel.getVideoTag());


                                        intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());

                                        startActivity(intent);


                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                    }

                                    @Override
                                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                        admobcatApp = (MyApplication) getApplication();

                                        admobcatApp.createWallAd();
                                        admobcatApp.requestNewFbInterstitial();
                                        Intent intent = new Intent(getApplicationContext(), WatchVideoActivity.class);


                                        intent.putExtra("Videopath", videomodel.getVideoPath());
                                        intent.putExtra("videolike", videomodel.getLike());
                                        intent.putExtra("videodownload", videomodel.getDownload());
                                        intent.putExtra("videoshare", videomodel.getShare());
                                        intent.putExtra("videowshare", videomodel.getWShare());
                                        intent.putExtra("videotitle", videomodel.getVideoTitle());
                                        intent.putExtra("videoid", videomodel.getVideoID());
                                        intent.putExtra("videoview", videomodel.getView());

                                        intent.putExtra("videotag", videomodel.getVideoTag());


                                        intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());

                                        startActivity(intent);


                                    }
                                });
                            }


                        }
                    }, AD_DELAY_MS);


                }


            }

        }
    }

    /**
     * Requests one page of search results using the stored token, the "SEARCH" type, page cnt and
     * SearchText, and queues it the same way as the category task.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetSearchListThumnail extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {
            ApiInterface apiService = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
            Call<ThumnailResponse> call = apiService.GetsearchVideo(Preferences.getTocken(getApplicationContext()), "SEARCH", cnt, SearchText);
            call.enqueue(new SearchCallback());
            return null;
        }

        @Override
        protected void onPreExecute() {
            if (cnt == 0) {
                animation_view.setVisibility(View.VISIBLE);
            } else {
                animation_view_bottom.setVisibility(View.VISIBLE);
            }

            super.onPreExecute();
        }


        /**
         * Builds rows the same way as the category callback. Unlike that callback, a successful
         * page here leaves the no-data view as it is.
         */
        class SearchCallback implements Callback<ThumnailResponse> {

            @Override
            public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {

                animation_view.setVisibility(View.GONE);
                animation_view_bottom.setVisibility(View.GONE);
                pageFailed();
            }

            @Override
            public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {
                // A success value of 1 means the body carries a page; any other value, or no body
                // (an error status), hides the spinners and, on the first page (no match), shows
                // the no-data view.
                int suc = response.body() != null ? response.body().getSuccess() : 0;
                if (thumnailReaponses != null) {
                    thumnailReaponses.clear();

                }
                if (suc == 1) {

                    if (response.body().getThumbData() != null) {
                        // This page's rows are appended to Videomodels after the rows already
                        // shown, and then the adapter is notified.
                        thumnailReaponses.addAll(response.body().getThumbData());

                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);

                        for (int i = 0; i < thumnailReaponses.size(); i++) {

                            Videomodel videomodel = new Videomodel();

                            videomodel.setVideoThumbnailPath(thumnailReaponses.get(i).getVideothumbpath());
                            videomodel.setWShare(thumnailReaponses.get(i).getWvideoshare());
                            videomodel.setView(thumnailReaponses.get(i).getVideoview());
                            videomodel.setShare(thumnailReaponses.get(i).getVideoshare());
                            videomodel.setLike(thumnailReaponses.get(i).getVideolike());
                            videomodel.setVideoID(thumnailReaponses.get(i).getVideoid());
                            videomodel.setVideoPath(thumnailReaponses.get(i).getVideooriginalpath());
                            videomodel.setDownload(thumnailReaponses.get(i).getVideodownload());
                            videomodel.setVideoTag(thumnailReaponses.get(i).getVideotag());
                            videomodel.setVideoTitle(thumnailReaponses.get(i).getVideotitle());

                            Videomodels.add(videomodel);


                        }
                        adapterVideo.notifyDataSetChanged();




                    } else {
                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);

                        Toast.makeText(getApplicationContext(), "Something wrong please try again later", Toast.LENGTH_LONG).show();
                    }



                } else {

                    animation_view.setVisibility(View.GONE);
                    animation_view_bottom.setVisibility(View.GONE);
                    // On a later page, no rows arrive, so loading stays true and no further search
                    // page is requested.
                    if (cnt == 0) roulNoData.setVisibility(View.VISIBLE);
                }


            }
        }
    }


    /**
     * Requests one page of tag videos using the stored token, the "TAG" type, page cnt and
     * CategoryID.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetLanguageListThumnail extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {
            ApiInterface apiService = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
            Call<ThumnailResponse> call = apiService.GetLanguageVideo(Preferences.getTocken(getApplicationContext()), "TAG", cnt, CategoryID);
            call.enqueue(new LanguageCallback());
            return null;
        }

        @Override
        protected void onPreExecute() {
            if (cnt == 0) {
                animation_view.setVisibility(View.VISIBLE);
            } else {
                animation_view_bottom.setVisibility(View.VISIBLE);
            }

            super.onPreExecute();
        }


        /**
         * Uses the same row mapping as the other callbacks, but a non-success response never shows
         * the no-data view, even on the first page.
         */
        class LanguageCallback implements Callback<ThumnailResponse> {

            /**
             * A failure shows the no-data view only on the first page; a later page is asked for
             * again on the next scroll.
             */
            @Override
            public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {

                animation_view.setVisibility(View.GONE);
                animation_view_bottom.setVisibility(View.GONE);
                pageFailed();
            }

            @Override
            public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {
                // A success value of 1 means the body carries a page; any other value, or no body
                // (an error status), only hides the spinners.
                int suc = response.body() != null ? response.body().getSuccess() : 0;
                if (thumnailReaponses != null) {
                    thumnailReaponses.clear();

                }
                if (suc == 1) {

                    if (response.body().getThumbData() != null) {
                        // This page's rows are appended after the rows already shown, and then the
                        // adapter is notified.
                        thumnailReaponses.addAll(response.body().getThumbData());

                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);

                        for (int i = 0; i < thumnailReaponses.size(); i++) {

                            Videomodel videomodel = new Videomodel();

                            videomodel.setVideoThumbnailPath(thumnailReaponses.get(i).getVideothumbpath());
                            videomodel.setWShare(thumnailReaponses.get(i).getWvideoshare());
                            videomodel.setView(thumnailReaponses.get(i).getVideoview());
                            videomodel.setShare(thumnailReaponses.get(i).getVideoshare());
                            videomodel.setLike(thumnailReaponses.get(i).getVideolike());
                            videomodel.setVideoID(thumnailReaponses.get(i).getVideoid());
                            videomodel.setVideoPath(thumnailReaponses.get(i).getVideooriginalpath());
                            videomodel.setDownload(thumnailReaponses.get(i).getVideodownload());
                            videomodel.setVideoTag(thumnailReaponses.get(i).getVideotag());
                            videomodel.setVideoTitle(thumnailReaponses.get(i).getVideotitle());

                            Videomodels.add(videomodel);


                        }
                        adapterVideo.notifyDataSetChanged();




                    } else {
                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);

                        Toast.makeText(getApplicationContext(), "Something wrong please try again later", Toast.LENGTH_LONG).show();
                    }


                } else {

                    // No rows arrive, so loading stays true and no further page is requested; on
                    // the first page the list simply stays empty.
                    animation_view.setVisibility(View.GONE);
                    animation_view_bottom.setVisibility(View.GONE);
                }


            }
        }
    }
}
