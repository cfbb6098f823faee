/*
 * Shows two lists on one screen: a two-column grid of languages and a one-column grid of video
 * categories, each filled by its own Retrofit call, and a tap on either opens
 * CategoryVideoActivity with a type, an ID and a name. onCreateView sets up a Facebook banner that
 * gives way to a StartApp banner, preloads interstitials through the MyApplication object, and
 * starts both fetches. Each fetch callback rebuilds, in place, the model list that the matching
 * adapter holds and then notifies that adapter. For this to work, the lists and adapters must stay
 * the same instances for the life of the view. Language taps go through a click counter kept in
 * Preferences, which decides whether an interstitial comes before the navigation.
 */
package com.cytetor.tamilvideostatus.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.cytetor.tamilvideostatus.CategoryVideoActivity;
import com.cytetor.tamilvideostatus.MyApplication;
import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.adapter.AdapterCatagories;
import com.cytetor.tamilvideostatus.adapter.AdapterLanguage;
import com.cytetor.tamilvideostatus.model.ArtistCategory;
import com.cytetor.tamilvideostatus.model.CategoryData;
import com.cytetor.tamilvideostatus.model.CategroyResponse;
import com.cytetor.tamilvideostatus.model.LanguageCategory;
import com.cytetor.tamilvideostatus.model.LanguageCategoryResponse;
import com.cytetor.tamilvideostatus.model.LanguageData;
import com.cytetor.tamilvideostatus.model.VideoCategory;
import com.cytetor.tamilvideostatus.util.ApiClient;
import com.cytetor.tamilvideostatus.util.ApiInterface;
import com.cytetor.tamilvideostatus.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class FragmentCatagories extends Fragment {
    /**
     * Captured in onCreate. The view setup, the click handlers and the fetch callbacks all use it
     * as their context and for getApplication.
     */
    private Activity activity;
    private AdapterCatagories adapterCatagories;
    private LinearLayoutManager linearLayoutManager;
    private List<ArtistCategory> artistCategories=new ArrayList<>();
    /**
     * Raw rows from the category call. It is cleared and refilled on each response, then copied
     * into videoCategories.
     */
    private List<CategoryData> categroyResponses = new ArrayList<>();
    /**
     * Backing list handed to adapterLanguage. It is cleared and refilled in place, so the adapter
     * keeps seeing the same instance.
     */
    private List<LanguageCategory> languageCategories = new ArrayList<>();
    private AdapterLanguage adapterLanguage;
    /**
     * Raw rows from the language call, used as a buffer before they are mapped into
     * languageCategories.
     */
    private List<LanguageData> languageDatas = new ArrayList<>();
    /**
     * Backing list handed to adapterCatagories. It is cleared and refilled in place on each
     * category response.
     */
    private List<VideoCategory> videoCategories = new ArrayList<>();

    private int totalItemCount;
    private boolean loading = true;
    private int previousTotal = 1;
    private StartAppAd startAppAd;
    private Context context;
    /**
     * Application object through which this fragment preloads and shows interstitials. It is read
     * again from the activity before each non-Facebook navigation.
     */
    private MyApplication admobcatApp;
    private AdView adView;
    private static final int RESULT_SETTINGS = 1;
    private RewardedVideoAd mwitRewardedVideoAd;
    /**
     * Milliseconds between a qualifying language tap and the interstitial attempt, applied through
     * a Handler.
     */
    private final int AD_DELAY_MS = 100;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so the later view setup and callbacks can read this field rather than call
        // getActivity each time.
        activity=getActivity();
    }
    private void loadRewardedVideoAd() {
        mwitRewardedVideoAd.loadAd(getResources().getString(R.string.admob_publisher_witreward_id),
                new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build());
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.fragment_menu,container,false);
        RecyclerView recyclewrviewLanguageList=rootView.findViewById(R.id.recyclewrview_language_list);
        context=getContext();
        // A StartApp interstitial created for each view. Its showAd is the fallback used when the
        // Facebook interstitial has not loaded.
        startAppAd=new StartAppAd(getContext());
        admobcatApp = (MyApplication)activity.getApplication();
        // Preloads ads when the view is built so that one may be ready when a qualifying language
        // tap arrives.
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();
        // Built here for each view and destroyed in onDestroyView, so every new view gets a fresh
        // banner.
        adView = new com.facebook.ads.AdView(getContext(), getString(R.string.ad_banner_fb), AdSize.BANNER_HEIGHT_90);

        final LinearLayout adContainer = (LinearLayout) rootView.findViewById(R.id.adview2);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adView);
        final Banner banner = rootView.findViewById(R.id.startAppBanner1);
        // Hidden first so only one banner shows at a time. The error callback below makes it
        // visible if the Facebook banner fails.
        banner.hideBanner();
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the StartApp banner when the Facebook banner fails
                adContainer.setVisibility(View.GONE);
                banner.showBanner();
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        adView.setAdListener(adListener);
        // Request an ad
        adView.loadAd();
        // Started before adapterLanguage is assigned. Retrofit delivers its callback on the main
        // thread, which is busy running this method, so the adapter exists by the time the
        // callback uses it.
        new GetLanguageLIst().execute();

        // A one-column GridLayoutManager stored in the LinearLayoutManager field and used for the
        // category list. The language list gets its own two-column grid below.
        linearLayoutManager=new GridLayoutManager(activity,1);
        recyclewrviewLanguageList.setLayoutManager(new GridLayoutManager(activity,2));
        adapterLanguage = new AdapterLanguage(activity, languageCategories, new AdapterLanguage.OnItemClickListener() {
            @Override
            public void onItemClick(final LanguageCategory  languageCategory) {
                // Every third click shows an interstitial before opening the category
                Preferences.setHomeInterstial(getContext(),Preferences.getHomeInterstial(getContext()) + 1);
                // The counter is read back after being incremented. From 5 it becomes 6, 6 % 3 is
                // 0, and the ad path runs. The next tap stores 7 and goes straight to the list.
                if (Preferences.getHomeInterstial(getContext()) % 3 == 0) {
                    // The Handler is created here on the main thread, so the ad attempt runs on
                    // that thread AD_DELAY_MS later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The Facebook interstitial is preferred. The StartApp ad is shown
                            // only when the Facebook one is not loaded.
                            if (admobcatApp.isFbAdLoaded()) {
                                // Counts interstitials actually shown, kept apart from the tap
                                // counter above.
                                Preferences.setInterstitialCount(getContext(), Preferences.getInterstitialCount(getContext()) + 1);
                                admobcatApp.showFbInterstitial();
                                // On this path the category list opens only from the dismissed or
                                // error callback, so the user reaches it after the ad closes.
                                admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent intent = new Intent(activity, CategoryVideoActivity.class);
                                        // The same extras as every other language path: type "3"
                                        // with the language ID and name.
                                        intent.putExtra("CategoryType", "3");
                                        intent.putExtra("CategoryID", languageCategory.getLanguageID());
                                        intent.putExtra("CategoryName", languageCategory.getLanguageName());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        Intent intent = new Intent(activity, CategoryVideoActivity.class);
                                        intent.putExtra("CategoryType", "3");
                                        intent.putExtra("CategoryID", languageCategory.getLanguageID());
                                        intent.putExtra("CategoryName", languageCategory.getLanguageName());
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

                            } else {
                                // Both the hidden and the not-displayed callbacks preload new ads
                                // and open the list. The tap therefore reaches
                                // CategoryVideoActivity whether or not the StartApp ad appears.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                        admobcatApp = (MyApplication) activity.getApplication();
                                        admobcatApp.createWallAd();
                                        admobcatApp.requestNewFbInterstitial();
                                        Intent  intent=new Intent(activity,CategoryVideoActivity.class);
                                        intent.putExtra("CategoryType","3");
                                        intent.putExtra("CategoryID",languageCategory.getLanguageID());
                                        intent.putExtra("CategoryName",languageCategory.getLanguageName());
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
                                        admobcatApp = (MyApplication) activity.getApplication();
                                        admobcatApp.createWallAd();
                                        admobcatApp.requestNewFbInterstitial();
                                        Intent  intent=new Intent(activity,CategoryVideoActivity.class);
                                        intent.putExtra("CategoryType","3");
                                        intent.putExtra("CategoryID",languageCategory.getLanguageID());
                                        intent.putExtra("CategoryName",languageCategory.getLanguageName());
                                        startActivity(intent);
                                    }
                                });

                            }
                        }
                    }, AD_DELAY_MS);
                } else {

                    // Taps whose count is not a multiple of three still preload ads before opening
                    // the list, so an interstitial can be ready for the next qualifying tap.
                    admobcatApp = (MyApplication)activity.getApplication();
                    admobcatApp.createWallAd();
                    admobcatApp.requestNewFbInterstitial();
                    Intent  intent=new Intent(activity,CategoryVideoActivity.class);
                    intent.putExtra("CategoryType","3");
                    intent.putExtra("CategoryID",languageCategory.getLanguageID());
                    intent.putExtra("CategoryName",languageCategory.getLanguageName());
                    startActivity(intent);
                }


            }
        });
        recyclewrviewLanguageList.setItemAnimator(new DefaultItemAnimator());
        recyclewrviewLanguageList.setAdapter(adapterLanguage);
        RecyclerView recyclerviewCategoryList = rootView.findViewById(R.id.recyclerview_category_list);
        // The category list uses the one-column grid created earlier.
        recyclerviewCategoryList.setLayoutManager(linearLayoutManager);
        // Category taps go through VideoCategoryClickListener, which has no ad step.
        adapterCatagories = new AdapterCatagories(activity, videoCategories, new VideoCategoryClickListener());
        recyclerviewCategoryList.setAdapter(adapterCatagories);
        // Runs independently of the language fetch, so the two lists may fill in either order.
        new GetCategorys().execute();



        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the banner built in onCreateView before the view goes away.
        adView.destroy();
        super.onDestroyView();
    }



    /**
     * CategoryType "1" marks a video category, unlike "3" for languages.
     */
    class VideoCategoryClickListener implements AdapterCatagories.OnItemClickListener {
        @Override
        public void onItemClick(VideoCategory videoCategory) {
            // Opens the list at once, with no tap counting or interstitial as on the language
            // taps.
            Intent intent = new Intent(activity, CategoryVideoActivity.class);
            intent.putExtra("CategoryType","1");
            intent.putExtra("CategoryID",videoCategory.getCategory());
            intent.putExtra("CategoryName",videoCategory.getCategoryName());
            startActivity(intent);
        }
    }


    /**
     * Runs an async Retrofit call from a background thread, so doInBackground returns immediately
     * and the result always comes through the callback.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetCategorys extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {

            ApiClient.getClient(activity).create(ApiInterface.class).GetCategory(Preferences.getTocken(activity)).enqueue(new Callback<CategroyResponse>() {
                @Override
                public void onResponse(@NonNull Call<CategroyResponse> call, @NonNull retrofit2.Response<CategroyResponse> response) {

                    // The list is emptied and the adapter notified before the body is checked. A
                    // bad response therefore leaves the category list empty and shows the toast.
                    if (videoCategories != null) {
                        videoCategories.clear();
                        adapterCatagories.notifyDataSetChanged();
                    }
                    // Cleared so that rows from an earlier response are not copied a second time.
                    categroyResponses.clear();
                    // An HTTP error response has no body and shows the toast.
                    if (response.body() != null && response.body().getSuccess() == 1 && response.body().getCategoryData() != null) {

                        Log.d("categorydata","size="+categroyResponses.size());
                        // Each CategoryData becomes one VideoCategory. Its counter is turned into
                        // text by String.valueOf, so a counter of 42 shows as "42".
                        categroyResponses.addAll(response.body().getCategoryData());
                        for (int i = 0; i < categroyResponses.size(); i++) {
                            VideoCategory videoCategory = new VideoCategory();
                            videoCategory.setCategory(categroyResponses.get(i).getCategoryID());
                            videoCategory.setCategoryIcon(categroyResponses.get(i).getIconPath());
                            videoCategory.setCategoryName(categroyResponses.get(i).getCategoryName());
                            videoCategory.setTotalVideo(String.valueOf(categroyResponses.get(i).getCategoryCounter()));
                            videoCategories.add(videoCategory);
                        }

                        // A single notify after the whole list is rebuilt.
                        adapterCatagories.notifyDataSetChanged();
                    }

                    else {
                        Toast.makeText(activity, "Something wrong please try again later", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CategroyResponse> call, @NonNull Throwable t) {
                    // Transport failure. videoCategories keeps whatever it held, since only
                    // onResponse clears it.
                    Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();
                }
            });
            return null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class GetLanguageLIst extends AsyncTask<String, Integer, String> {


        @Override
        protected String doInBackground(String... strings) {
            ApiClient.getClient(activity).create(ApiInterface.class).GetLanguageList(Preferences.getTocken(activity)).enqueue(new Callback<LanguageCategoryResponse>() {
                @Override
                public void onResponse(@NonNull Call<LanguageCategoryResponse> call, @NonNull retrofit2.Response<LanguageCategoryResponse> response) {


                    // Only responses with a 2xx status are handled. Any other status returns
                    // without clearing the list or showing a toast.
                    if (response.isSuccessful()) {
                    if (languageCategories != null) {
                        languageCategories.clear();
                        adapterLanguage.notifyDataSetChanged();
                    }
                    languageDatas.clear();
                    // A body with a success value other than 1, or with no language data, leaves
                    // the list cleared and shows the toast.
                    if (response.body().getSuccess() == 1 && response.body().getLanguageData() != null) {
                        languageDatas.addAll(response.body().getLanguageData());
                        for (int i = 0; i < languageDatas.size(); i++) {
                            LanguageCategory languageCategory = new LanguageCategory();
                            languageCategory.setLanguageID(languageDatas.get(i).getLanguage_Id());
                            languageCategory.setLanguagePath(languageDatas.get(i).getLanguage_icon_path());
                            languageCategory.setLanguageName(languageDatas.get(i).getLanguage_name());
                            // The total is copied as-is, unlike the category list, which converts
                            // its counter with String.valueOf.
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
                    // Transport failure. The language list keeps its previous contents.
                    Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();
                }
            });
            return null;
        }
    }

    class PagingScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalItemCount = linearLayoutManager.getItemCount();
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }

        }


    }

}
