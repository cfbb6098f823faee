/*
 * Shows a paged feed of videos for a server-supplied filter picked in a spinner, above a
 * horizontal strip of language tags, with a Facebook banner that falls back to a StartApp banner.
 * On each new view, the filter list and the tag list are requested through Retrofit. The filter
 * response fills the spinner and starts page 0. Scrolling near the end fetches the next page
 * (cnt), and pull-to-refresh or a new filter clears the list and fetches page 0 again. Videomodels
 * backs the video adapter, and cnt, previousTotal and loading together drive paging, so they are
 * reset together. Video and tag taps share a stored click counter that shows an interstitial on
 * every third tap before opening the next screen.
 */
package com.cytetor.tamilvideostatus.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.cytetor.tamilvideostatus.CategoryVideoActivity;
import com.cytetor.tamilvideostatus.MyApplication;
import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.WatchVideoActivity;
import com.cytetor.tamilvideostatus.adapter.AdapterLanguage;
import com.cytetor.tamilvideostatus.adapter.AdapterVideo;
import com.cytetor.tamilvideostatus.model.Filter;
import com.cytetor.tamilvideostatus.model.FilterData;
import com.cytetor.tamilvideostatus.model.FilterResponse;
import com.cytetor.tamilvideostatus.model.LanguageCategory;
import com.cytetor.tamilvideostatus.model.LanguageCategoryResponse;
import com.cytetor.tamilvideostatus.model.LanguageData;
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

public class FragmnetHome extends Fragment {

    /**
     * Set in onCreate and used as the context for every API client, intent, toast and preference
     * call in this class, including the async callbacks.
     */
    private Activity activity;
    private static final int RESULT_SETTINGS = 1;

    private RecyclerView recyclerViewhomes;

    private AdapterVideo fragmentVideoAdapter;
    private FloatingActionButton floating_home_recyclerview_up;
    private LottieAnimationView animation_view, animation_view_bottom;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout roulNoData;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The list AdapterVideo shows, mutated in place by the page callbacks and followed each time
     * by notifyDataSetChanged. It is emptied only when a view is created or a refresh starts, so
     * pages otherwise accumulate.
     */
    private ArrayList<Videomodel> Videomodels = new ArrayList<>();

    /**
     * Recomputed from the layout manager on every scroll event; read only by the paging test in
     * ScrollListener.
     */
    private int totalItemCount, lastVisibleItem;
    /**
     * Page index sent to GetAllThumbnailDetails: 0 is the first page, and ScrollListener adds one
     * before each further page. LoadThumbnail reads it when its background step runs, not when it
     * is queued.
     */
    private int cnt = 0;
    /**
     * True while a page is awaited. ScrollListener clears it once the item count grows past
     * previousTotal, which arms the next page request.
     */
    private boolean loading = true;
    /**
     * A next page is asked for when the last visible position is within this many items of the
     * end: with 20 items and last visible position 15, 20 <= 15 + 5 triggers it, while at position
     * 14 it does not.
     */
    private int visibleThreshold = 5;

    private List<LanguageCategory> languageCategories = new ArrayList<>();
    private List<Filter> Filters = new ArrayList<>();
    /**
     * Item count recorded when the last page arrived. Starting at 1 means the list must hold more
     * than one item before loading is first cleared.
     */
    private int previousTotal = 1;
    private List<LanguageData> languageDatas = new ArrayList<>();
    private List<FilterData> filterDatas = new ArrayList<>();
    /**
     * Scratch list holding only the newest page's ThumbData. It is cleared before each response is
     * copied in, then mapped into Videomodels.
     */
    private List<ThumbData> thumnailReaponses = new ArrayList<>();
    MaterialSpinner spinner;
    /**
     * Filter names in the order the server sent them; this same list is handed to the spinner, so
     * the spinner index matches filterDatas.
     */
    ArrayList<String> filter = new ArrayList<>();

    /**
     * Delay before an interstitial is shown after a qualifying tap.
     */
    private final int AD_DELAY_MS = 100;
    private AdapterLanguage adapterLanguage;

    /**
     * Application object that owns the shared Facebook interstitial; createWallAd and
     * requestNewFbInterstitial are called on it to prepare the next ad.
     */
    private  MyApplication admobcatApp;

    private RewardedVideoAd mwitRewardedVideoAd;
    private AdView madView;
    private com.facebook.ads.AdView fbAdView;
    private StartAppAd startAppAd;

    /**
     * Requests a rewarded video with the ad unit ID from string resources. mwitRewardedVideoAd
     * must be non-null when this runs.
     */
    private void loadRewardedVideoAd() {

        mwitRewardedVideoAd.loadAd(getResources().getString(R.string.admob_publisher_witreward_id),
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreate runs before onCreateView, which needs it for the
        // application cast and the layout managers.
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragmen_home, container, false);
        RecyclerView recyclewrview_language_list = view.findViewById(R.id.recyclewrview_language_list);

        // Created for each new view; used as the interstitial when no Facebook interstitial is
        // loaded.
        startAppAd = new StartAppAd(getContext());
        spinner =  view.findViewById(R.id.spinner);
        // The pager keeps this fragment when it pages it away and only makes a new view, so the
        // new view's list starts afresh from page 0.
        Videomodels.clear();
        cnt = 0;
        previousTotal = 1;
        loading = true;
        // The filter list must arrive before any page can load, because every page request needs a
        // selected filter name. Its callback fills the spinner and starts page 0.
        new GetFilterList().execute();
        // Picking a filter reuses the refresh path, so the list is cleared and page 0 of the new
        // filter is fetched instead of appending to the old one.
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                new RefreshListener().onRefresh();
            }
        });

        // Assumes the host Application is MyApplication. Preparing the wall ad and a Facebook
        // interstitial here gives them time to load before the third tap.
        admobcatApp = (MyApplication) activity.getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();

        roulNoData = view.findViewById(R.id.roulNoData);
        swipeRefreshLayout = view.findViewById(R.id.swipecontainer);
        floating_home_recyclerview_up = view.findViewById(R.id.floating_home_recyclerview_up);
        floating_home_recyclerview_up.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
        recyclerViewhomes = view.findViewById(R.id.recyclerview_home);
        animation_view = view.findViewById(R.id.animation_view);
        animation_view_bottom = view.findViewById(R.id.animation_view_bottom);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerViewhomes.setLayoutManager(linearLayoutManager);
        // Turns off the change cross-fade so that notifyDataSetChanged does not make rows flicker.
        // The animator is replaced further down, which is why the setting is repeated there.
        recyclerViewhomes.getItemAnimator().setChangeDuration(0);
        linearLayoutManager = ((LinearLayoutManager) recyclerViewhomes.getLayoutManager());
        // Runs independently of the filter list. Its response is delivered on the main thread
        // after this method returns, so adapterLanguage exists by the time the callback notifies
        // it.
        new GetTagList().execute();
        recyclewrview_language_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds this same list instance; TagListCallback refills it in place and then
        // notifies the adapter.
        adapterLanguage = new AdapterLanguage(activity, languageCategories, new OnclickTags());
        recyclewrview_language_list.setItemAnimator(new DefaultItemAnimator());
        recyclewrview_language_list.setAdapter(adapterLanguage);

        // Facebook banner of fixed 50dp height, added to the adview2 container; if it fails, the
        // listener hides the container and shows the StartApp banner instead.
        fbAdView = new com.facebook.ads.AdView(getContext(), getString(R.string.ad_banner_fb), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.adview2);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(fbAdView);
        final Banner banner = (Banner) view.findViewById(R.id.startAppBanner1);
        // The StartApp banner stays hidden unless the Facebook banner reports an error, so at most
        // one of the two is visible.
        banner.hideBanner();
        fbAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // fall back to the StartApp banner when the Facebook banner fails
                Log.d("fberror", "error=" + adError.getErrorMessage());
                adContainer.setVisibility(View.GONE);
                banner.showBanner();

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
        // Loaded only after the listener is attached, so an early error still reaches the
        // fallback.
        fbAdView.loadAd();


        // The adapter wraps Videomodels directly, so every callback that changes the list must
        // notify the adapter on the main thread.
        fragmentVideoAdapter = new AdapterVideo(activity, Videomodels, new
                VideoClickListener());
        // Stable IDs tell RecyclerView that getItemId identifies each row, so notifyDataSetChanged
        // can match existing rows rather than treating all of them as new.
        fragmentVideoAdapter.setHasStableIds(true);
        recyclerViewhomes.setItemAnimator(new DefaultItemAnimator());
        recyclerViewhomes.getItemAnimator().setChangeDuration(0);
        recyclerViewhomes.setAdapter(fragmentVideoAdapter);
        activity.setTitle("Video");
        // Pull-to-refresh and spinner selection both run RefreshListener.onRefresh.
        swipeRefreshLayout.setOnRefreshListener(new
                RefreshListener());
        // The scroll listener drives both the up button's visibility and next-page loading.
        recyclerViewhomes.addOnScrollListener(new
                ScrollListener());

        floating_home_recyclerview_up.setOnClickListener(new
                                                  UpClickListener());
        return view;
    }

    @Override
    public void onDestroyView() {
        // The banner belongs to this view; a new one is created on the next onCreateView, so the
        // old one is released here.
        fbAdView.destroy();
        super.onDestroyView();
    }

    /**
     * Scrolls the feed to the top. The null check covers a call made before onCreateView has set
     * the list.
     */
    public void onsrollingup() {
        if (recyclerViewhomes != null)
            recyclerViewhomes.smoothScrollToPosition(0);
    }
    /**
     * Opens WatchVideoActivity with the tapped video's fields as extras. On every third tap
     * counted in preferences, an interstitial is shown first and the screen opens once the ad
     * closes or fails.
     */
    class VideoClickListener implements AdapterVideo.OnItemClickListener {
        @Override
        public void onItemClick(final Videomodel item) {
            // The counter is stored in Preferences and shared with the tag taps, so it keeps
            // counting across screens: with stored count 5, this tap makes 6, and 6 % 3 == 0 shows
            // an ad.
            Preferences.setHomeInterstial(getContext(),Preferences.getHomeInterstial(getContext())+1);
            // every third click shows an interstitial before opening the video
            if(Preferences.getHomeInterstial(getContext())%3==0){
                Log.d("setHomeInterstial","setHomeInterstial="+Preferences.getHomeInterstial(getContext()));
                // The AD_DELAY_MS (100 ms) delay defers the ad to a later main-thread pass; the
                // Handler uses the main looper because clicks arrive on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A loaded Facebook interstitial is preferred; otherwise StartApp's ad is
                        // shown. The video opens only from the chosen ad's close or failure
                        // callback.
                        if(admobcatApp.isFbAdLoaded()){
                            admobcatApp.showFbInterstitial();
                            admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // After the ad closes, a new wall ad and Facebook interstitial
                                    // are requested so that a later third tap has one ready.
                                    admobcatApp = (MyApplication) activity.getApplication();
                                    admobcatApp.createWallAd();
                                    admobcatApp.requestNewFbInterstitial();
                                    Intent intent = new Intent(activity, WatchVideoActivity.class);
                                    // Each key is a string the receiving activity looks up;
                                    // renaming one here means that value no longer reaches it.
                                    intent.putExtra("Videopath", item.getVideoPath());
                                    intent.putExtra("fragmenthome", 0);
                                    intent.putExtra("videotitle", item.getVideoTitle());
                                    intent.putExtra("imagepath", item.getVideoThumbnailPath());
                                    intent.putExtra("videoview", item.getView());
                                    intent.putExtra("videoid", item.getVideoID());
                                    intent.putExtra("videolike", item.getLike());
                                    intent.putExtra("videodownload", item.getDownload());
                                    intent.putExtra("videoshare", item.getShare());
                                    intent.putExtra("videowshare", item.getWShare());
                                    intent.putExtra("videotag", item.getVideoTag());
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // If the interstitial errors, the video still opens, so the
                                    // tap is not lost.
                                    Intent intent = new Intent(activity, WatchVideoActivity.class);
                                    intent.putExtra("Videopath", item.getVideoPath());
                                    intent.putExtra("fragmenthome", 0);
                                    intent.putExtra("videotitle", item.getVideoTitle());
                                    intent.putExtra("imagepath", item.getVideoThumbnailPath());
                                    intent.putExtra("videoview", item.getView());
                                    intent.putExtra("videoid", item.getVideoID());
                                    intent.putExtra("videolike", item.getLike());
                                    intent.putExtra("videodownload", item.getDownload());
                                    intent.putExtra("videoshare", item.getShare());
                                    intent.putExtra("videowshare", item.getWShare());
                                    intent.putExtra("videotag", item.getVideoTag());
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
                            });
                        }else {
                            // Both adHidden and adNotDisplayed open the video, so the tap proceeds
                            // whether StartApp shows an ad or not.
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                    // Prepares the next Facebook interstitial before leaving, just
                                    // as the Facebook close path does.
                                    admobcatApp = (MyApplication) activity.getApplication();
                                    admobcatApp.createWallAd();
                                    admobcatApp.requestNewFbInterstitial();
                                    Intent intent = new Intent(activity, WatchVideoActivity.class);
                                    intent.putExtra("Videopath", item.getVideoPath());
                                    intent.putExtra("fragmenthome", 0);
                                    intent.putExtra("videotitle", item.getVideoTitle());
                                    intent.putExtra("imagepath", item.getVideoThumbnailPath());
                                    intent.putExtra("videoview", item.getView());
                                    intent.putExtra("videoid", item.getVideoID());
                                    intent.putExtra("videolike", item.getLike());
                                    intent.putExtra("videodownload", item.getDownload());
                                    intent.putExtra("videoshare", item.getShare());
                                    intent.putExtra("videowshare", item.getWShare());
                                    intent.putExtra("videotag", item.getVideoTag());
                                    startActivity(intent);
                                }
                                @Override
                                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                    admobcatApp = (MyApplication) activity.getApplication();
                                    admobcatApp.createWallAd();
                                    admobcatApp.requestNewFbInterstitial();
                                    Intent intent = new Intent(activity, WatchVideoActivity.class);
                                    intent.putExtra("Videopath", item.getVideoPath());
                                    intent.putExtra("fragmenthome", 0);
                                    intent.putExtra("videotitle", item.getVideoTitle());
                                    intent.putExtra("imagepath", item.getVideoThumbnailPath());
                                    intent.putExtra("videoview", item.getView());
                                    intent.putExtra("videoid", item.getVideoID());
                                    intent.putExtra("videolike", item.getLike());
                                    intent.putExtra("videodownload", item.getDownload());
                                    intent.putExtra("videoshare", item.getShare());
                                    intent.putExtra("videowshare", item.getWShare());
                                    intent.putExtra("videotag", item.getVideoTag());
                                    startActivity(intent);
                                }
                                @Override
                                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                }
                                @Override
                                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                                }
                            });
                        }
                    }
                }, AD_DELAY_MS);
            }else {
            // Taps that are not a multiple of three open the video at once, preparing the ads for
            // the next qualifying tap.
            admobcatApp = (MyApplication) activity.getApplication();
            admobcatApp.createWallAd();
            admobcatApp.requestNewFbInterstitial();
            Intent intent = new Intent(activity, WatchVideoActivity.class);
            intent.putExtra("Videopath", item.getVideoPath());
            intent.putExtra("fragmenthome", 0);
            intent.putExtra("videotitle", item.getVideoTitle());
            intent.putExtra("imagepath", item.getVideoThumbnailPath());
            intent.putExtra("videoview", item.getView());
            intent.putExtra("videoid", item.getVideoID());
            intent.putExtra("videolike", item.getLike());
            intent.putExtra("videodownload", item.getDownload());
            intent.putExtra("videoshare", item.getShare());
            intent.putExtra("videowshare", item.getWShare());
            intent.putExtra("videotag", item.getVideoTag());
            startActivity(intent);
        }
        }
    }
    /**
     * Opens CategoryVideoActivity for the tapped language. It uses the same stored counter and the
     * same every-third-tap interstitial rule as the video taps.
     */
    class OnclickTags implements AdapterLanguage.OnItemClickListener {
        @Override
        public void onItemClick(final LanguageCategory item){
            // Shares the counter with VideoClickListener: after two video taps, a tag tap makes it
            // 3 and shows an ad.
            Preferences.setHomeInterstial(getContext(),Preferences.getHomeInterstial(getContext())+1);
            if(Preferences.getHomeInterstial(getContext())%3==0){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(admobcatApp.isFbAdLoaded()){
                            // A separate interstitial counter is stored in preferences, and is
                            // raised only when the Facebook interstitial is the one shown.
                            Preferences.setInterstitialCount(getContext(),Preferences.getInterstitialCount(getContext())+1);
                            admobcatApp.showFbInterstitial();
                            admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                }
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // The category opens when the interstitial closes;
                                    // CategoryType is sent as the string "3", alongside the
                                    // language's ID and name.
                                    Intent intent = new Intent(activity, CategoryVideoActivity.class);
                                    intent.putExtra("CategoryType", "3");
                                    intent.putExtra("CategoryID", item.getLanguageID());
                                    intent.putExtra("CategoryName", item.getLanguageName());
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // An interstitial error still opens the category.
                                    Intent intent = new Intent(activity, CategoryVideoActivity.class);
                                    intent.putExtra("CategoryType", "3");
                                    intent.putExtra("CategoryID", item.getLanguageID());
                                    intent.putExtra("CategoryName", item.getLanguageName());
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
                            });
                        }else {
                            // StartApp fallback; both its hidden and not-displayed callbacks
                            // prepare new ads and open the category.
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                    admobcatApp = (MyApplication) activity.getApplication();
                                    admobcatApp.createWallAd();
                                    admobcatApp.requestNewFbInterstitial();
                                    Intent intent = new Intent(activity, CategoryVideoActivity.class);
                                    intent.putExtra("CategoryType", "3");
                                    intent.putExtra("CategoryID", item.getLanguageID());
                                    intent.putExtra("CategoryName", item.getLanguageName());
                                    startActivity(intent);
                                }
                                @Override
                                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                    admobcatApp = (MyApplication) activity.getApplication();
                                    admobcatApp.createWallAd();
                                    admobcatApp.requestNewFbInterstitial();
                                    Intent intent = new Intent(activity, CategoryVideoActivity.class);
                                    intent.putExtra("CategoryType", "3");
                                    intent.putExtra("CategoryID", item.getLanguageID());
                                    intent.putExtra("CategoryName", item.getLanguageName());
                                    startActivity(intent);
                                }
                                @Override
                                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                }
                                @Override
                                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                                }

                            });
                        }
                    }
                }, AD_DELAY_MS);
            }else {
                // Non-qualifying taps prepare the ads and open the category straight away.
                admobcatApp = (MyApplication) activity.getApplication();
                admobcatApp.createWallAd();
                admobcatApp.requestNewFbInterstitial();
                Intent intent = new Intent(activity, CategoryVideoActivity.class);
                intent.putExtra("CategoryType", "3");
                intent.putExtra("CategoryID", item.getLanguageID());
                intent.putExtra("CategoryName", item.getLanguageName());
                startActivity(intent);
            }

        }}

    /**
     * Triggers next-page loads near the end of the list. Example: with previousTotal 1, page 0
     * returns 10 items, the count of 10 exceeds 1, so loading becomes false and previousTotal
     * becomes 10. Once the last visible position reaches 5 (10 <= 5 + 5), cnt becomes 1, page 1 is
     * requested and loading is set true again.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Log.d("pagenum", "number=" + cnt);
            // The up button is hidden only while the first item is fully on screen.
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                floating_home_recyclerview_up.hide();
            else
                floating_home_recyclerview_up.show();

            totalItemCount = linearLayoutManager.getItemCount();
            lastVisibleItem = linearLayoutManager.
                    findLastVisibleItemPosition();

            // A grown item count means the awaited page has arrived, so the next request is
            // allowed.
            if (loading && (totalItemCount > previousTotal)) {
                loading = false;
                previousTotal = totalItemCount;
            }
            if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                cnt = cnt + 1;
                // The next page is requested for the filter currently selected in the spinner;
                // offline, a toast appears and no request is sent.
                if (Confige.isConnected(activity))
                    new LoadThumbnail().execute(String.valueOf(spinner.getItems().get(spinner.getSelectedIndex())));
                else {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
                    animation_view.setVisibility(View.GONE);
                }
                // Blocks further requests until the item count grows past previousTotal.
                loading = true;
            }

        }
    }

    /**
     * Clears the feed and fetches page 0 for the selected filter. Runs on pull-to-refresh and on a
     * spinner selection.
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Before the filter list has loaded (or when it failed) there is no filter to refresh.
            if (spinner.getItems() == null) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (Confige.isConnected(activity)) {
                // The swipe spinner is stopped at once; progress is shown by the centered
                // animation until the response arrives.
                if (swipeRefreshLayout.isRefreshing()) {
                    floating_home_recyclerview_up.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (thumnailReaponses != null)
                    thumnailReaponses.clear();
                // Resets the page counter and previousTotal so that ScrollListener starts counting
                // pages again from the new page 0.
                previousTotal = 1;
                Videomodels.clear();
                fragmentVideoAdapter.notifyDataSetChanged();
                animation_view.setVisibility(View.VISIBLE);
                cnt = 0;
                // Calls the API directly rather than through LoadThumbnail, so the response goes
                // to RefreshThumbnailCallback, which has no check on the filter name.
                ApiInterface apiService = ApiClient.getClient(activity).create(ApiInterface.class);
                // Uses the spinner's selected item as the filter, which the check above ensures
                // GetFilterList has filled.
                Call<ThumnailResponse> call = apiService.GetAllThumbnailDetails(Preferences.getTocken(activity), String.valueOf(spinner.getItems().get(spinner.getSelectedIndex())), cnt);
                call.enqueue(new RefreshThumbnailCallback());
            } else {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
            }

        }
        /**
         * Fills the freshly cleared feed with page 0 from a refresh.
         */
        class RefreshThumbnailCallback implements Callback<ThumnailResponse> {
            @Override
            public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {
                Log.d("pagenum", "number=" + cnt);
                // An error status has no body and takes the error branch.
                int status_code = response.body() != null ? response.body().getSuccess() : 0;
                if (thumnailReaponses != null)
                    thumnailReaponses.clear();
                // Only status 1 counts as success; any other value, or a missing body, shows the
                // error toast and leaves the list empty.
                if (status_code == 1) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        floating_home_recyclerview_up.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    roulNoData.setVisibility(View.GONE);
                    // An empty or missing page leaves the cleared list empty and the no-data view
                    // hidden.
                    if (null != response.body().getThumbData() && response.body().getThumbData().size() > 0) {
                        thumnailReaponses.addAll(response.body().getThumbData());
                        // Each ThumbData becomes a Videomodel field by field; videooriginalpath
                        // becomes the path WatchVideoActivity later receives as Videopath.
                        for (int i = 0; i < thumnailReaponses.size(); i++) {
                            Videomodel videomodel = new Videomodel();
                            videomodel.setVideoThumbnailPath(thumnailReaponses.get(i).getVideothumbpath());
                            videomodel.setWShare(thumnailReaponses.get(i).getWvideoshare());
                            videomodel.setView(thumnailReaponses.get(i).getVideoview());
                            videomodel.setShare(thumnailReaponses.get(i).getVideoshare());
                            videomodel.setVideoTitle(thumnailReaponses.get(i).getVideotitle());
                            videomodel.setLike(thumnailReaponses.get(i).getVideolike());
                            videomodel.setVideoID(thumnailReaponses.get(i).getVideoid());
                            videomodel.setVideoPath(thumnailReaponses.get(i).getVideooriginalpath());
                            videomodel.setDownload(thumnailReaponses.get(i).getVideodownload());
                            videomodel.setVideoTag(thumnailReaponses.get(i).getVideotag());
                            Videomodels.add(videomodel);
                        }
                        fragmentVideoAdapter.notifyDataSetChanged();
                    }
                    animation_view.setVisibility(View.GONE);
                } else {
                    animation_view.setVisibility(View.GONE);
                    Toast.makeText(activity, "Something wrong please try again later", Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {
                // The list stays as it was, which after a refresh is empty.
                animation_view.setVisibility(View.GONE);
                Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Scrolls the feed back to the top when the floating button is tapped.
     */
    class UpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onsrollingup();
        }
    }

    /**
     * Its background step only enqueues the call; Retrofit runs the request on its own thread and
     * delivers the callback on the Android main thread, so the callback can update views.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetFilterList extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {
            ApiInterface apiService = ApiClient.getClient(activity).create(ApiInterface.class);
            Call<FilterResponse> call = apiService.GetHomeFilterList(Preferences.getTocken(activity));
            call.enqueue(new FilterListCallback());
            return null;
        }

        class FilterListCallback implements Callback<FilterResponse> {
            @Override
            public void onResponse(@NonNull Call<FilterResponse> call, @NonNull Response<FilterResponse> response) {
                // Non-2xx responses are ignored without a message; only network failures reach
                // onFailure.
                if (response.isSuccessful()) {
                    // Each response rebuilds filterDatas and the filter names, so a second load
                    // (a new view) does not duplicate spinner entries.
                    if (filterDatas != null)
                        filterDatas.clear();
                    filter.clear();
                    int status_code = response.body().getSuccess();
                     // A status other than 1, or no filter data, shows an error toast and leaves
                     // the spinner without items, which makes RefreshListener return early.
                     if (status_code == 1 && null != response.body().getFilterData() ) {
                        filterDatas.addAll(response.body().getFilterData());
                         for (int i = 0; i<filterDatas.size();i++) {
                             filter.add(filterDatas.get(i).getFilterName());
                        }
                         // Selecting index 0 makes the first filter the one page 0 is loaded for,
                         // and the name that later page responses are checked against.
                         spinner.setItems(filter);
                         spinner.setSelectedIndex(0);
                         new LoadThumbnail().execute(String.valueOf(spinner.getItems().get(spinner.getSelectedIndex())));
                    } else {
                        Toast.makeText(activity, "Something wrong please try again later", Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<FilterResponse> call, @NonNull Throwable t) {
                Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();

            }
        }
    }
    /**
     * Loads the language tags for the horizontal strip, using the same enqueue-from-AsyncTask
     * pattern as GetFilterList.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetTagList extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {
            ApiInterface apiService = ApiClient.getClient(activity).create(ApiInterface.class);
            Call<LanguageCategoryResponse> call = apiService.GetHomeTagList(Preferences.getTocken(activity));
            call.enqueue(new TagListCallback());
            return null;
        }

        class TagListCallback implements Callback<LanguageCategoryResponse> {
            @Override
            public void onResponse(@NonNull Call<LanguageCategoryResponse> call, @NonNull Response<LanguageCategoryResponse> response) {
                if (response.isSuccessful()) {
                    // The strip is emptied and notified first, so a failed status leaves it empty
                    // rather than stale.
                    if (languageCategories != null) {
                        languageCategories.clear();
                        adapterLanguage.notifyDataSetChanged();
                    }
                    languageDatas.clear();
                    int status_code = response.body().getSuccess();
                     if (status_code == 1 && null != response.body().getLanguageData()) {
                        languageDatas.addAll(response.body().getLanguageData());
                         // Each LanguageData is mapped to a LanguageCategory with its ID, icon
                         // path, name and video count, in server order.
                         for (int i = 0; i < languageDatas.size(); i++) {
                            LanguageCategory languageCategory = new LanguageCategory();
                             languageCategory.setLanguageID(languageDatas.get(i).getLanguage_Id());
                             languageCategory.setLanguagePath(languageDatas.get(i).getLanguage_icon_path());
                             languageCategory.setLanguageName(languageDatas.get(i).getLanguage_name());
                             languageCategory.setTotalVideo(languageDatas.get(i).getTotal_video());
                             languageCategories.add(languageCategory);
                        }

                        adapterLanguage.notifyDataSetChanged();

                    } else {
                        Toast.makeText(activity, "Something wrong please try again later", Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<LanguageCategoryResponse> call, @NonNull Throwable t) {
                Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();

            }
        }
    }
    /**
     * Fetches the page numbered by cnt for the filter name passed to execute, and appends it to
     * the feed.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadThumbnail extends AsyncTask<String, Integer, String> {
        // The filter this page is asked for.
        private String filterName;
        @Override
        protected String doInBackground(String... strings) {
            try {
                Log.d("filterstring","a="+strings[0]);
            } catch (Exception e) {
                Log.d("filterstring","a="+e);

            }
            // Remembered so the callback can drop a response for a filter that is no longer
            // selected.
            filterName = strings[0];
            ApiInterface apiService = ApiClient.getClient(activity).create(ApiInterface.class);
            Call<ThumnailResponse> call = apiService.GetAllThumbnailDetails(Preferences.getTocken(activity), strings[0], cnt);
            call.enqueue(new LoadThumbnailCallback());
            return null;
        }

        @Override
        protected void onPreExecute() {
            animation_view.setVisibility(View.VISIBLE);
            // Later pages (cnt above 0) also show the animation at the bottom of the list.
            if (cnt == 0)
                animation_view.setVisibility(View.VISIBLE);
            else
                animation_view_bottom.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        class LoadThumbnailCallback implements Callback<ThumnailResponse> {
            @Override
            public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {
                Log.d("pagenum", "number=" + cnt);
                // A page of a filter no longer selected belongs to a list that has since been cleared.
                if (!filterName.equals(spinner.getText().toString())) {
                    animation_view_bottom.setVisibility(View.GONE);
                    return;
                }
                // An error status has no body and takes the else branch.
                int status_code = response.body() != null ? response.body().getSuccess() : 0;
                // Only the new page is kept in the scratch list; earlier pages are already in
                // Videomodels.
                if (thumnailReaponses != null)
                    thumnailReaponses.clear();
                if (status_code == 1) {
                    roulNoData.setVisibility(View.GONE);
                    animation_view.setVisibility(View.GONE);
                    animation_view_bottom.setVisibility(View.GONE);
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    // Pages are appended rather than replacing the list: page 0 with 10 items
                    // followed by page 1 with 10 items gives 20 rows.
                    if (response.body().getThumbData() != null) {
                        thumnailReaponses.addAll(response.body().getThumbData());
                        for (int i = 0; i < thumnailReaponses.size(); i++) {
                            Videomodel videomodel = new Videomodel();
                            videomodel.setVideoThumbnailPath(thumnailReaponses.get(i).getVideothumbpath());
                            videomodel.setWShare(thumnailReaponses.get(i).getWvideoshare());
                            videomodel.setView(thumnailReaponses.get(i).getVideoview());
                            videomodel.setShare(thumnailReaponses.get(i).getVideoshare());
                            videomodel.setVideoTitle(thumnailReaponses.get(i).getVideotitle());
                            videomodel.setLike(thumnailReaponses.get(i).getVideolike());
                            videomodel.setVideoID(thumnailReaponses.get(i).getVideoid());
                            videomodel.setVideoPath(thumnailReaponses.get(i).getVideooriginalpath());
                            videomodel.setDownload(thumnailReaponses.get(i).getVideodownload());
                            videomodel.setVideoTag(thumnailReaponses.get(i).getVideotag());
                            Videomodels.add(videomodel);
                        }
                        fragmentVideoAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A status other than 1 only hides the animations, leaving the list as it was
                    // with no message.
                    animation_view.setVisibility(View.GONE);
                    animation_view_bottom.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {
                // Both animations are hidden because either could be showing, depending on which
                // page failed.
                animation_view_bottom.setVisibility(View.GONE);
                animation_view.setVisibility(View.GONE);
                // A failed page shows the no-data view only when the list has nothing to show.
                if (Videomodels.isEmpty())
                    roulNoData.setVisibility(View.VISIBLE);
                Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();

            }
        }
    }
}
