/*
 * Plays one video passed in through intent extras. It uses the saved copy when the local database
 * has a record and the file exists, and the remote URI otherwise. Around the player it offers
 * like, download and share actions, a horizontal list of related languages, and a paged list of
 * related videos. onCreate reads the extras, records the video as recent, starts the language,
 * view-count and first related-page requests, and binds the click listeners. Each share or
 * download listener chooses between sending an existing file and starting one of the AsyncTask
 * downloads, which stream the remote URI into a folder named after the app and store the new file
 * name in the shared field video. Preference counters decide when a rating or invite dialog
 * appears and when an ad runs before leaving the screen.
 */
package com.cytetor.tamilvideostatus;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.cytetor.tamilvideostatus.adapter.AdapterLanguage;
import com.cytetor.tamilvideostatus.adapter.AdapterWatchVideo;
import com.cytetor.tamilvideostatus.model.LanguageCategory;
import com.cytetor.tamilvideostatus.model.LanguageCategoryResponse;
import com.cytetor.tamilvideostatus.model.LanguageData;
import com.cytetor.tamilvideostatus.model.ThumbData;
import com.cytetor.tamilvideostatus.model.ThumnailResponse;
import com.cytetor.tamilvideostatus.model.Videomodel;
import com.cytetor.tamilvideostatus.util.ApiClient;
import com.cytetor.tamilvideostatus.util.ApiInterface;
import com.cytetor.tamilvideostatus.util.Confige;
import com.cytetor.tamilvideostatus.util.DatabaseUtils;
import com.cytetor.tamilvideostatus.util.Preferences;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class WatchVideoActivity  extends AppCompatActivity {
    /**
     * Name of the saved video file as read from the local database row for VideoID. Every use
     * joins it under external storage and a folder named by the app_name string. It stays null
     * until a lookup succeeds, and a lookup that throws leaves the earlier value in place.
     */
    private String DBVideoPath;
    private String videotag;
    /**
     * Backing list handed to displayVideoAdapter. Each related-video page is appended to it and it
     * is never cleared, so later pages extend the same list the scroll listener measures through
     * the layout manager.
     */
    private ArrayList<Videomodel> Videomodels = new ArrayList<>();
    /**
     * File name written by the download task that ran last. doInBackground sets it on the worker
     * thread and onPostExecute reads it on the main thread. The click handlers start a task only
     * while the download row is not VISIBLE, and each task shows that row in onPreExecute.
     */
    private String video;
    /**
     * Target file of UpdateVideoDownload, assigned just before its output stream is opened.
     */
    private File downloadedFile;
    private final int AD_DELAY_MS = 100;
    private RoundCornerProgressBar progressBar;
    private TextView percentag, txtViewCount, txtDownloadCount;
    public VideoView videoView;
    private ImageView imgLike, imgShareWhatsapp, imgPlayVideo, imgVideoThumb, imgDownload;
    private RelativeLayout details, download,roulNoData;
    private AdapterWatchVideo displayVideoAdapter;
    public DatabaseUtils DatabaseUtils;
    private Uri mp4videouri;
    /**
     * StartApp interstitial used by the ad branch of a related-video tap when no interstitial is
     * loaded, and by onBackPressed on every third counted action.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private AdapterLanguage adapterLanguage;
    /**
     * Liked video IDs as kept in preferences, each entry appended as ",/<id>/". A lookup tests for
     * "/<id>/", so for example "/12/" does not match the stored entry ",/112/", because the
     * character before "12" there is "1", not "/".
     */
    private String VideoLikes = "";
    private List<LanguageCategory> languageCategories = new ArrayList<>();
    private List<LanguageData> languageDatas = new ArrayList<>();
    /**
     * Page index sent with each related-video request. It starts at 0, and the scroll listener
     * raises it by one before each further page. onPreExecute and the no-data check both treat 0
     * as the first page.
     */
    private Integer cnt = 0;
    /**
     * Task references are kept so the cancel button can call cancel(true) on them. Each one is
     * replaced whenever its click handler starts a new task of that type.
     */
    private UpdateVideoDownload updateVideoDownload;
    private VideoDownload VideoDownload;
    /**
     * Each flag turns true in the matching task's onPreExecute; isDownloading also turns true in
     * the DownloadVideo click. On the cancel button each flag is paired with a null check on its
     * task reference before that task is cancelled.
     */
    private Boolean isDownloading = false, isFacebook = false, isInstagram = false,
            isMessanger = false, isMore = false, isWhatsapp = false;
    private DownloadShareOnInstagram downloadShareOnInstagram;
    private DownloadShareOnFacebook downloadShareOnFacebook;
    private DownloadShareOnMore downloadShareOnMore;
    private DownloadShareOnMessanger downloadShareOnMessanger;
    private DownloadShareOnWhatsApp downloadShareOnWhatsApp;
    /**
     * Declared as LinearLayoutManager but holding a GridLayoutManager, which is a subclass. That
     * is why the scroll listener can call findLastVisibleItemPosition on it.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Paging state for the scroll listener. previousTotal is the item count seen when the last
     * page arrived, and visibleThreshold is how many items from the end trigger the next request.
     * loading blocks a new request until the count grows past previousTotal.
     */
    private Integer previousTotal = 1;
    private Integer visibleThreshold = 6;
    private Integer lastVisibleItem, totalItemCount;
    private Boolean loading = true;
    /**
     * Holds 0 and is only read, as the starting value several download tasks give the progress
     * bar.
     */
    private Integer progress_bar_type = 0;
    /**
     * Taken from the "videoid" extra, 0 when absent. It keys the database lookups, the liked-ID
     * string and every server request, and related videos carrying this ID are left out of the
     * list.
     */
    private Integer VideoID;
    /**
     * Application object that holds the interstitial. It is re-read from getApplication() before
     * several requests, which yields the same application instance each time.
     */
    private MyApplication admobcatApp;
    /**
     * Scratch list shared by two tasks. LoadThumbnailDetails clears and refills it with each page.
     * CounterIncreament callbacks replace the reference with the list from their own response, and
     * the next page is then written into that list.
     */
    private List<ThumbData> thumnailReaponses = new ArrayList<>();
    /**
     * animation_view covers the first related-video load (cnt 0) and animation_view_bottom covers
     * each later page. Every response path and onFailure hide both.
     */
    private LottieAnimationView animation_view, animation_view_bottom;
    private static final int RESULT_SETTINGS = 1;

    /**
     * Builds a full-width modal dialog. num 1 selects the rate layout and "5_stars.json"
     * animation, and any other value selects the share layout and "share.json".
     * setCancelable(false) blocks back presses and outside taps, so btnNo's cancel is the only way
     * this code closes it.
     */
    private void showDialogs(final Integer num) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(num == 1 ? R.layout.layout_rate_dialog : R.layout.layout_share_dialog);
        dialog.setCancelable(false);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        LottieAnimationView animation_view = dialog.findViewById(R.id.animation_view);
        animation_view.setAnimation(num == 1 ? "5_stars.json" : "share.json");
        animation_view.loop(true);
        animation_view.playAnimation();

        animation_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With num 1, Yes opens the app's store page with ACTION_VIEW on a URI built from
                // getPackageName(). Otherwise it sends a plain-text invitation through whatever
                // app the system resolves for ACTION_SEND.
                if (num == 1)
                    startActivity(new Intent
                            (Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                else {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try " + getResources().getString(R.string.app_name) + " App.\n No Limit to Download Videos.\n just download app from link 👉🏽 http://short.example/app");
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // The window parameters are copied from the dialog, widened to MATCH_PARENT, and applied
        // after show(), once the dialog window is up. Only the width differs from the dialog's own
        // attributes.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(wmlp);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);
        // A new interstitial is requested as soon as the screen opens. That request comes ahead of
        // the isFbAdLoaded check made later by the ad branch of a related-video tap.
        admobcatApp = (MyApplication) getApplication();
        admobcatApp.requestNewFbInterstitial();
        // The permission request is asynchronous, so onCreate continues without waiting for an
        // answer. The toast appears alongside the system prompt to explain it.
        if (!checkPermission()) {
            askPermissions();
            Toast.makeText(this, "Please Allow this Permission for Download Videos.", Toast.LENGTH_LONG).show();
        }
        videoView = findViewById(R.id.video_view);
        animation_view = findViewById(R.id.animation_view);
        animation_view_bottom = findViewById(R.id.animation_view_bottom);
        // recyclerviewtagvieo lists related videos and recyclewrview_language_list lists related
        // languages. The language list scrolls horizontally through its own LinearLayoutManager.
        RecyclerView recyclerViewWatchBottom = findViewById(R.id.recyclerviewtagvieo);
        Toolbar toolbar = findViewById(R.id.toolbar);
        RecyclerView recyclewrview_language_list = findViewById(R.id.recyclewrview_language_list);
        recyclerViewWatchBottom.setHasFixedSize(true);
        recyclewrview_language_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        progressBar = findViewById(R.id.progressbar);
        TextView txtTitleSong = findViewById(R.id.txtTitleSong);
        imgPlayVideo = findViewById(R.id.imgPlayVideo);
        imgVideoThumb = findViewById(R.id.imgVideoThumb);
        imgDownload = findViewById(R.id.imgDownload);
        imgLike = findViewById(R.id.imgLike);
        ImageView imgCancel = findViewById(R.id.imgCancel);
        imgShareWhatsapp = findViewById(R.id.imgShareWhatsapp);
        ImageView imgShareWhatsAppBootom = findViewById(R.id.imgShareWhatsAppBootom);
        ImageView imgShareFacebookBootom = findViewById(R.id.imgShareFacebookBootom);
        ImageView imgShareMessangerBootom = findViewById(R.id.imgShareMessangerBootom);
        ImageView imgShareInstagramBootom = findViewById(R.id.imgShareInstagramBootom);
        ImageView imgShareMoreBootom = findViewById(R.id.imgShareMoreBootom);
        percentag = findViewById(R.id.textper);
        txtViewCount = findViewById(R.id.txtViewCount);
        download = findViewById(R.id.download);
        details = findViewById(R.id.details);

        roulNoData=findViewById(R.id.roulNoData);
        txtDownloadCount = findViewById(R.id.txtDownloadCount);
        Intent in = getIntent();
        RelativeLayout adgrp = findViewById(R.id.adgrp);
        adgrp.setVisibility(View.VISIBLE);
        // The AdView banner goes into adview2, and the StartApp banner starts hidden. Only the
        // AdView's onError swaps them, hiding adview2 and showing the StartApp banner, so of these
        // two banners at most one is shown at a time.
        final AdView adViewbottom = new AdView(this, getString(R.string.ad_banner_fb), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContainer2 = findViewById(R.id.adview2);
        adContainer2.setVisibility(View.VISIBLE);
        adContainer2.addView(adViewbottom);
        final Banner banner = findViewById(R.id.startAppBanner1);
        banner.hideBanner();
        adViewbottom.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adContainer2.setVisibility(View.GONE);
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
        adViewbottom.loadAd();
        // Created here because the recent-video insert and the saved-file lookup below both need
        // it.
        DatabaseUtils = new DatabaseUtils(this);

        if (getIntent().getStringExtra("imagepath") != null) {

        // The thumbnail loads only when the imagepath extra is present. Disk caching is off while
        // the memory cache stays enabled, and the placeholder and error drawables cover loading
        // and failure. The value is trimmed before loading.
        Glide.with(getApplicationContext())
                .load("" + getIntent().getStringExtra("imagepath").trim())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_load_image_placeholder).error(R.drawable.ic_load_image_error).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false))
                .transition(DrawableTransitionOptions.withCrossFade()).into(imgVideoThumb);
        }
        // Stops whichever downloads are running and restores the details row. cancel(true)
        // interrupts the worker, and AsyncTask does not call onPostExecute for a cancelled task.
        // This handler therefore hides the download row itself; otherwise the `!= VISIBLE` checks
        // in the click handlers would keep refusing new downloads.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressBar.setProgress(0);
                if (isDownloading) {
                    if (updateVideoDownload != null)
                        updateVideoDownload.cancel(true);
                    if (VideoDownload != null)
                        VideoDownload.cancel(true);
                }
                if (isWhatsapp && downloadShareOnWhatsApp != null)
                    downloadShareOnWhatsApp.cancel(true);
                if (isFacebook && downloadShareOnFacebook != null)
                    downloadShareOnFacebook.cancel(true);
                if (isInstagram && downloadShareOnInstagram != null)
                    downloadShareOnInstagram.cancel(true);
                if (isMessanger && downloadShareOnMessanger != null)
                    downloadShareOnMessanger.cancel(true);
                if (isMore && downloadShareOnMore != null)
                    downloadShareOnMore.cancel(true);
                download.setVisibility(View.GONE);
                details.setVisibility(View.VISIBLE);
            }
        });
        // Counts arrive as int extras and are turned into strings, defaulting to "0". Since they
        // come from ints, the Long.valueOf calls below parse plain digits and cannot throw
        // NumberFormatException.
        String videodownload = String.valueOf(in.getIntExtra("videodownload", 0));
        String videoshare = String.valueOf(in.getIntExtra("videoshare", 0));
        String videolike = String.valueOf(in.getIntExtra("videolike", 0));
        String videowshare = String.valueOf(in.getIntExtra("videowshare", 0));
        // May be null. It is later joined with "" and parsed, so a missing extra gives a URI for
        // the text "null" rather than a null reference.
        String videoPath = in.getStringExtra("Videopath");
        Log.d("ServiceData", "Videopath=" + getIntent().getStringExtra("imagepath") + "Videopath=" + videoPath);
        VideoID = in.getIntExtra("videoid", 0);
        videotag = in.getStringExtra("videotag");
        String videotitle = in.getStringExtra("videotitle");
        toolbar.setTitle(videotitle);
        String videoID = String.valueOf(VideoID);
        String videoimagepath = in.getStringExtra("imagepath");
        String videoview = String.valueOf(in.getIntExtra("videoview", 0));

        // Confige.format turns the count into the label text. The view label is replaced once the
        // View counter below gets an answer.
        txtViewCount.setText((Confige.format(Long.valueOf(videoview)) + " views \u2022 "));
        txtDownloadCount.setText(Confige.format(Long.valueOf(videodownload)) + " downloads");
        // The like hint shows only until its preference records it. Its callback then chains to
        // AddShowCaseForWhatsApp, which has its own show-once preference.
        if (!Preferences.isLikeShowCaseShown(getApplicationContext())) {
            new MaterialTapTargetPrompt.Builder(this)
                    .setTarget(imgLike)
                    .setPrimaryText("Like video")
                    .setBackButtonDismissEnabled(true)
                    .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                        @Override
                        public void onPromptStateChanged(@NonNull MaterialTapTargetPrompt prompt, int state) {
                            // Focal press and dismissal are treated as the end of the prompt. The like
                            // hint then chains into the share hint.
                            if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                                Preferences.setLikeShowCase(getApplicationContext(), true);
                                AddShowCaseForWhatsApp();
                            }

                        }
                    })
                    .show();
        }

        // Starting from a count of 0, the dialog appears on every sixth open of this screen. Opens
        // that find 0 through 4 raise the count by one; the open that finds 5 resets it to 0 and
        // shows a dialog. nextInt(2) + 1 gives 1 or 2, so the rate or the share layout is picked
        // at random.
        if (Preferences.getShareRateCount(getApplicationContext()) == 5) {
            Preferences.setShareRateCount(getApplicationContext(), 0);
            showDialogs(new Random().nextInt(2) + 1);
        } else {
            Preferences.setShareRateCount(getApplicationContext(), Preferences.getShareRateCount(getApplicationContext()) + 1);
        }
        // Each video enters the recent list once. A repeat open leaves the existing row, with the
        // counts stored then, as it is.
        if (!DatabaseUtils.CheckRecentVideo(videoID)) {
            DatabaseUtils.InsertRecentVideoData(videoID, videoview, videoPath, videoimagepath,
                    videolike, videoshare, videowshare, videotag, videotitle, videodownload);
        }
        // The title set earlier is cleared before setSupportActionBar, and txtTitleSong shows the
        // title instead.
        toolbar.setTitle("");
        txtTitleSong.setText(videotitle);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The back arrow drawable is tinted white with SRC_ATOP before becoming the up indicator.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_navigation_arrow_back);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The language request starts before adapterLanguage is assigned. Its Retrofit callback is
        // delivered on the main thread, which is busy running onCreate, so the callback cannot run
        // until the adapter exists. The same ordering covers LoadThumbnailDetails and
        // displayVideoAdapter a few lines below.
        new GetLanguageLIst().execute();
        // A language tap opens CategoryVideoActivity with CategoryType "3" and the chosen
        // language's ID and name. This screen stays in the back stack.
        adapterLanguage = new AdapterLanguage(getApplicationContext(), languageCategories, new AdapterLanguage.OnItemClickListener() {
            @Override
            public void onItemClick(final LanguageCategory languageCategory) {
                Intent categoryPage = new Intent(WatchVideoActivity.this, CategoryVideoActivity.class);
                categoryPage.putExtra("CategoryType", "3");
                categoryPage.putExtra("CategoryID", languageCategory.getLanguageID());
                categoryPage.putExtra("CategoryName", languageCategory.getLanguageName());
                startActivity(categoryPage);

            }
        });

        recyclewrview_language_list.setItemAnimator(new DefaultItemAnimator());
        recyclewrview_language_list.setAdapter(adapterLanguage);
        // The view counter is raised once per open, and its response rewrites txtViewCount. Then
        // the first related-video page is requested with cnt at 0.
        new CounterIncreament().execute("View");
        new LoadThumbnailDetails().execute();
        // A related-video tap replaces this screen with a fresh WatchVideoActivity for the tapped
        // item. It carries the same extras this onCreate reads, and the shared ad counter decides
        // whether an ad runs first.
        displayVideoAdapter = new AdapterWatchVideo(getApplicationContext(), Videomodels, new AdapterWatchVideo.OnItemClickListener() {
            @Override
            public void onItemClick(final Videomodel videomodel) {

                if (Confige.isConnected(getApplicationContext())) {
                    // HomeInterstial is shared with onBackPressed and is raised before the test.
                    // With a stored 4, a tap makes it 5; 5 % 3 is 2, so the app navigates at once.
                    // The tap that makes it 6 takes the ad branch.
                    Preferences.setHomeInterstial(getApplicationContext(), Preferences.getHomeInterstial(getApplicationContext()) + 1);
                    if ((Preferences.getHomeInterstial(getApplicationContext()) % 3) != 0) {

                        // Direct path: a new interstitial is requested, and the next screen
                        // starts. Calling finish() right after startActivity leaves a single watch
                        // screen in the back stack instead of one per related video.
                        admobcatApp = (MyApplication) getApplication();
                        admobcatApp.requestNewFbInterstitial();
                        Intent playVideo = new Intent(getApplicationContext(), WatchVideoActivity.class);
                        playVideo.putExtra("Videopath", videomodel.getVideoPath());
                        playVideo.putExtra("videotitle", videomodel.getVideoTitle());
                        playVideo.putExtra("videolike", videomodel.getLike());
                        playVideo.putExtra("videodownload", videomodel.getDownload());
                        playVideo.putExtra("videoshare", videomodel.getShare());
                        playVideo.putExtra("videowshare", videomodel.getWShare());
                        playVideo.putExtra("videoid", videomodel.getVideoID());
                        playVideo.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                        playVideo.putExtra("videoview", videomodel.getView());
                        playVideo.putExtra("videotag", videomodel.getVideoTag());
                        startActivity(playVideo);
                        finish();

                    } else {
                        // The ad is shown after AD_DELAY_MS (100 ms).
                        final Handler handler = new Handler();
                        // The loaded interstitial's dismiss and error callbacks each start the
                        // tapped video and finish this screen. So do the StartApp ad's hidden and
                        // not-displayed callbacks. Navigation thus follows whether or not an ad
                        // actually appears.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // isFbAdLoaded chooses the source. When it is false, the StartApp
                                // interstitial is shown instead.
                                if (admobcatApp.isFbAdLoaded()) {
                                    admobcatApp.showFbInterstitial();
                                    admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            Intent playVideo = new Intent(getApplicationContext(), WatchVideoActivity.class);
                                            playVideo.putExtra("Videopath", videomodel.getVideoPath());
                                            playVideo.putExtra("videotitle", videomodel.getVideoTitle());
                                            playVideo.putExtra("videolike", videomodel.getLike());
                                            playVideo.putExtra("videodownload", videomodel.getDownload());
                                            playVideo.putExtra("videoshare", videomodel.getShare());
                                            playVideo.putExtra("videowshare", videomodel.getWShare());
                                            playVideo.putExtra("videoid", videomodel.getVideoID());
                                            playVideo.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                                            playVideo.putExtra("videoview", videomodel.getView());
                                            playVideo.putExtra("videotag", videomodel.getVideoTag());
                                            startActivity(playVideo);
                                            finish();

                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            Intent playVideo = new Intent(getApplicationContext(), WatchVideoActivity.class);
                                            playVideo.putExtra("Videopath", videomodel.getVideoPath());
                                            playVideo.putExtra("videotitle", videomodel.getVideoTitle());
                                            playVideo.putExtra("videolike", videomodel.getLike());
                                            playVideo.putExtra("videodownload", videomodel.getDownload());
                                            playVideo.putExtra("videoshare", videomodel.getShare());
                                            playVideo.putExtra("videowshare", videomodel.getWShare());
                                            playVideo.putExtra("videoid", videomodel.getVideoID());
                                            playVideo.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                                            playVideo.putExtra("videoview", videomodel.getView());
                                            playVideo.putExtra("videotag", videomodel.getVideoTag());
                                            startActivity(playVideo);
                                            finish();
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
                                    // The StartApp path also requests a new interstitial before
                                    // moving on, as the direct path does, so the next ad turn has
                                    // one on the way.
                                    startAppAd.showAd(new AdDisplayListener() {
                                        @Override
                                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                            admobcatApp = (MyApplication) getApplication();
                                            admobcatApp.requestNewFbInterstitial();
                                            Intent playVideo = new Intent(getApplicationContext(), WatchVideoActivity.class);
                                            playVideo.putExtra("Videopath", videomodel.getVideoPath());
                                            playVideo.putExtra("videotitle", videomodel.getVideoTitle());
                                            playVideo.putExtra("videolike", videomodel.getLike());
                                            playVideo.putExtra("videodownload", videomodel.getDownload());
                                            playVideo.putExtra("videoshare", videomodel.getShare());
                                            playVideo.putExtra("videowshare", videomodel.getWShare());
                                            playVideo.putExtra("videoid", videomodel.getVideoID());
                                            playVideo.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                                            playVideo.putExtra("videoview", videomodel.getView());
                                            playVideo.putExtra("videotag", videomodel.getVideoTag());
                                            startActivity(playVideo);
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
                                            admobcatApp = (MyApplication) getApplication();
                                            admobcatApp.requestNewFbInterstitial();
                                            Intent playVideo = new Intent(getApplicationContext(), WatchVideoActivity.class);
                                            playVideo.putExtra("Videopath", videomodel.getVideoPath());
                                            playVideo.putExtra("videotitle", videomodel.getVideoTitle());
                                            playVideo.putExtra("videolike", videomodel.getLike());
                                            playVideo.putExtra("videodownload", videomodel.getDownload());
                                            playVideo.putExtra("videoshare", videomodel.getShare());
                                            playVideo.putExtra("videowshare", videomodel.getWShare());
                                            playVideo.putExtra("videoid", videomodel.getVideoID());
                                            playVideo.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                                            playVideo.putExtra("videoview", videomodel.getView());
                                            playVideo.putExtra("videotag", videomodel.getVideoTag());
                                            startActivity(playVideo);
                                            finish();

                                        }
                                    });
                                }
                            }
                        }, AD_DELAY_MS);

                    }

                } else {
                    // Without a connection the tap only shows a toast. The ad counter is not
                    // raised and no screen opens.
                    Toast.makeText(getApplicationContext(), "Please connect internet", Toast.LENGTH_LONG).show();
                }


            }
        });

        recyclerViewWatchBottom.setHasFixedSize(true);
        // A grid with one span lays items out as a single column. The cast back to
        // LinearLayoutManager holds because GridLayoutManager extends it.
        linearLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerViewWatchBottom.setLayoutManager(linearLayoutManager);
        linearLayoutManager = (LinearLayoutManager) recyclerViewWatchBottom.getLayoutManager();
        recyclerViewWatchBottom.setItemAnimator(new DefaultItemAnimator());
        recyclerViewWatchBottom.setAdapter(displayVideoAdapter);

        // Endless scrolling. Suppose the first page brings 10 items: 10 exceeds previousTotal 1,
        // so loading clears and previousTotal becomes 10. Once lastVisibleItem reaches 10 − 6 = 4,
        // cnt becomes 1, the next page is requested and loading is set again. Only a page that
        // lifts the count past 10 clears it, so a page that adds nothing stops further requests.
        recyclerViewWatchBottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                if (!loading && (totalItemCount - visibleThreshold) <= lastVisibleItem) {
                    cnt++;
                    new LoadThumbnailDetails().execute();
                    loading = true;
                }
            }
        });
        // Remote address of this video, kept for the whole activity. Every download task receives
        // it as String.valueOf(mp4videouri).
        mp4videouri = Uri.parse(videoPath + "");
        Log.d("checkdownload", "start1");
        // Stays remote unless the saved-file branch below replaces it.
        Uri playUri = mp4videouri;
        try {
            String videoID1 = String.valueOf(VideoID);
            // get(0) throws when the database holds no path for this ID. Control then jumps to the
            // catch below with playUri still remote, and the bindings after the try block run.
            DBVideoPath = DatabaseUtils.GetVideoPath(videoID1).get(0).getVideoPath();
            File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + getString(R.string.app_name) + File.separator + DBVideoPath);

            // Three cases. With no download record, the remote URI streams. With a record whose
            // file is present, the file plays through a content URI. With a record whose file is
            // gone, the remote URI is used again.
            if (!DatabaseUtils.checkdownload(videoID1)) {
                videoView.setVideoURI(mp4videouri);
            } else if (check.exists()) {

                // A saved file plays from storage.
                playUri = FileProvider.getUriForFile(
                        getApplicationContext(),
                        "ibastamilvideo.provider",
                        check);
                videoView.setVideoURI(playUri);
                // A tap on play hides the thumbnail and the play icon, shows the video view and
                // starts playback from the URI set above.
                imgPlayVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoView.setVisibility(View.VISIBLE);
                        imgPlayVideo.setVisibility(View.INVISIBLE);
                        imgVideoThumb.setVisibility(View.INVISIBLE);
                        videoView.start();
                    }
                });
                // The done icon appears only when both the database record and the file exist.
                boolean checkdownload = DatabaseUtils.checkdownload(String.valueOf(VideoID));
                File savedVideoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + getString(R.string.app_name) + File.separator + DBVideoPath);
                if (checkdownload && savedVideoFile.exists()) {
                    imgDownload.setImageResource(R.drawable.ic_download_video_done);

                }
                // setOnClickListener replaces any earlier listener. When the code after the try
                // block binds these views again, each view still holds a single handler.
                imgDownload.setOnClickListener(new DownloadVideo());
                imgShareFacebookBootom.setOnClickListener(new FacebookBottom());
                imgShareInstagramBootom.setOnClickListener(new InstaBottom());
                imgShareMessangerBootom.setOnClickListener(new MessangerBottom());
                imgShareWhatsAppBootom.setOnClickListener(new WhatsappBottom());
                imgShareWhatsapp.setOnClickListener(new WhatsappBottom());
                imgShareMoreBootom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (download.getVisibility() != View.VISIBLE) {
                            try {
                                DBVideoPath = DatabaseUtils.GetVideoPath(String.valueOf(VideoID)).get(0).getVideoPath();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String videoID1 = String.valueOf(VideoID);
                            File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + File.separator + getString(R.string.app_name) + File.separator + DBVideoPath);
                            if (!DatabaseUtils.checkdownload(videoID1)) {
                                downloadShareOnMore = new DownloadShareOnMore();
                                downloadShareOnMore.execute(String.valueOf(mp4videouri));

                            } else if (check.exists()) {
                                Uri mp4VideoUri = FileProvider.getUriForFile(
                                        getApplicationContext(),
                                        "ibastamilvideo.provider",
                                        check);
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("video/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, mp4VideoUri);
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try " + getResources().getString(R.string.app_name) + ",\n the free app for download video status.\n" + "  just download app from link 👉🏽  https://play.google.com/store/apps/details?id=" + getPackageName());
                                startActivity(Intent.createChooser(shareIntent, "Share via"));
                            } else {
                                downloadShareOnMore = new DownloadShareOnMore();
                                downloadShareOnMore.execute(String.valueOf(mp4videouri));
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Video is downloading", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                imgLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CounterIncreament().execute("Like");
                        imgLike.setImageResource(R.drawable.ic_liked);
                        imgLike.setClickable(false);
                    }
                });
                VideoLikes = Preferences.getVideoID(getApplicationContext());
                // A liked video gets the filled icon and loses its click. Returning here ends
                // onCreate, so the code after the try block does not run in this case, and the
                // listeners set inside this block stay in force.
                if (VideoLikes.contains("/" + VideoID + "/")) {
                    imgLike.setImageResource(R.drawable.ic_liked);
                    imgLike.setClickable(false);
                    return;
                } else {
                    imgLike.setImageResource(R.drawable.ic_like);
                    imgLike.setClickable(true);
                }
            } else {
                videoView.setVideoURI(mp4videouri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The saved file when it exists, else the remote URI.
        videoView.setVideoURI(playUri);
        // These bindings run whenever the early return above was not taken, including when the
        // lookup threw. Each of these views gets its listener on those paths.
        imgPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.setVisibility(View.VISIBLE);
                imgPlayVideo.setVisibility(View.INVISIBLE);
                imgVideoThumb.setVisibility(View.INVISIBLE);
                videoView.start();
            }
        });
        try{
            // The done icon needs both a download record and an existing file. If the lookup above
            // threw, DBVideoPath is still null and the joined path ends in the text "null".
            boolean checkdownload = DatabaseUtils.checkdownload(String.valueOf(VideoID));
            File savedVideoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + getString(R.string.app_name) + File.separator + DBVideoPath);
            if (checkdownload && savedVideoFile.exists()) {
                imgDownload.setImageResource(R.drawable.ic_download_video_done);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        imgDownload.setOnClickListener(new DownloadVideo());
        imgShareFacebookBootom.setOnClickListener(new FacebookBottom());
        imgShareInstagramBootom.setOnClickListener(new InstaBottom());
        imgShareMessangerBootom.setOnClickListener(new MessangerBottom());
        imgShareWhatsAppBootom.setOnClickListener(new WhatsappBottom());
        imgShareWhatsapp.setOnClickListener(new WhatsappBottom());
        imgShareMoreBootom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (download.getVisibility() != View.VISIBLE) {
                    try {
                        DBVideoPath = DatabaseUtils.GetVideoPath(String.valueOf(VideoID)).get(0).getVideoPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String videoID1 = String.valueOf(VideoID);
                    File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + getString(R.string.app_name) + File.separator + DBVideoPath);
                    if (!DatabaseUtils.checkdownload(videoID1)) {
                        downloadShareOnMore = new DownloadShareOnMore();
                        downloadShareOnMore.execute(String.valueOf(mp4videouri));

                    } else if (check.exists()) {
                        Uri mp4VideoUri = FileProvider.getUriForFile(
                                getApplicationContext(),
                                "ibastamilvideo.provider",
                                check);
                        // A read grant on the content URI lets the receiving app open the file.
                        // EXTRA_TEXT adds an invitation with a store link built from
                        // getPackageName().
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, mp4VideoUri);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try " + getResources().getString(R.string.app_name) + ",\n the free app for download video status.\n" + "  just download app from link 👉🏽  https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                    } else {
                        downloadShareOnMore = new DownloadShareOnMore();
                        downloadShareOnMore.execute(String.valueOf(mp4videouri));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Video is downloading", Toast.LENGTH_LONG).show();
                }
            }
        });
        // A like is sent once per tap and the button is disabled at once. The liked ID reaches
        // preferences only when the server answers, inside CounterIncreament.
        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CounterIncreament().execute("Like");
                imgLike.setImageResource(R.drawable.ic_liked);
                imgLike.setClickable(false);
            }
        });
        try{
            // The stored liked string sets the starting icon and clickability. A video liked on an
            // earlier visit therefore cannot be liked again here.
            VideoLikes = Preferences.getVideoID(getApplicationContext());
            if (VideoLikes.contains("/" + VideoID + "/")) {
                imgLike.setImageResource(R.drawable.ic_liked);
                imgLike.setClickable(false);
            } else {
                imgLike.setImageResource(R.drawable.ic_like);
                imgLike.setClickable(true);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Back uses the same preference counter as related-video taps. When the raised count is a
     * multiple of 3, say 6, a StartApp ad is shown after AD_DELAY_MS, and the screen finishes when
     * the ad is hidden or not displayed. Any other count finishes at once.
     */
    @Override
    public void onBackPressed() {

        Preferences.setHomeInterstial(getApplicationContext(), Preferences.getHomeInterstial(getApplicationContext()) + 1);
        if (Preferences.getHomeInterstial(getApplicationContext()) % 3 == 0) {
            final Handler handler = new Handler();

            handler.postDelayed(new Runnable() {

                @Override

                public void run() {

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
        } else {
            // Looks one action ahead. With a raised count of 5, it checks 6 % 3 == 0 and requests
            // a new interstitial before finishing, ahead of the action that will reach the
            // multiple.
            if ((Preferences.getHomeInterstial(getApplicationContext()) + 1) % 3 == 0) {

                admobcatApp = (MyApplication) getApplication();
                admobcatApp.requestNewFbInterstitial();
            }
            finish();
        }
    }

    /**
     * Second hint in the chain, started from the like hint's callback. It targets imgShareWhatsapp
     * and, once pressed or dismissed, is marked shown in preferences so it does not return.
     */
    private void AddShowCaseForWhatsApp() {
        if (!Preferences.isWhatsAppShowCaseShown(getApplicationContext())) {
            new MaterialTapTargetPrompt.Builder(WatchVideoActivity.this)
                    .setTarget(imgShareWhatsapp)
                    .setPrimaryText("Share video on whatsapp")
                    .setBackButtonDismissEnabled(true)
                    .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                        @Override
                        public void onPromptStateChanged(@NonNull MaterialTapTargetPrompt prompt, int state) {
                            if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                                Preferences.setWhatsAppShowCase(getApplicationContext(), true);
                            }
                        }
                    })
                    .show();
        }

    }

    @Override
    protected void onDestroy() {

        // Resets the system UI visibility flags to SYSTEM_UI_FLAG_VISIBLE before the activity is
        // torn down.
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow finishes directly, without the ad counting that onBackPressed
            // does.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }
    @TargetApi(Build.VERSION_CODES.M)
    protected void askPermissions() {
        // requestPermissions exists from API 23, which @TargetApi declares. Request code 200
        // identifies this request in any result callback.
        String[] permissions = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        int requestCode = 200;
        requestPermissions(permissions, requestCode);
    }

    private boolean checkPermission() {
        // Downloads need both storage permissions. If either one is missing the result is false,
        // and onCreate then asks for them.
        int writeResult = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int readResult = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");
        return writeResult == PackageManager.PERMISSION_GRANTED && readResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A share's download failed: the download row is left ready for another try, and nothing is
     * recorded or shared.
     */
    private void shareDownloadFailed() {
        // INVISIBLE also passes the `!= VISIBLE` checks in the click handlers, so a new download
        // can start right away.
        download.setVisibility(View.INVISIBLE);
        details.setVisibility(View.VISIBLE);
        Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground, for example when a share
        // target or an ad opens over it.
        videoView.pause();
    }


    /**
     * Shares this video to one fixed app package. With no download record, it downloads first and
     * counts a WShare. With a record and an existing file, it shares that file at once. With a
     * record but no file, it downloads again and counts again. A running download blocks all
     * three.
     */
    class WhatsappBottom implements View.OnClickListener {


        @Override
        public void onClick(View view) {
            // view.VISIBLE is the static View.VISIBLE reached through an instance. The test is on
            // the download row, not on the tapped view.
            if (download.getVisibility() != view.VISIBLE) {

                try {
                    // Refreshes DBVideoPath. With no row, get(0) throws, the stack trace is
                    // printed and the previous value stays.
                    DBVideoPath = DatabaseUtils.GetVideoPath(String.valueOf(VideoID)).get(0).getVideoPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String videoID = String.valueOf(VideoID);
                File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + getString(R.string.app_name) + File.separator + DBVideoPath);

                // The WShare counter is raised only on the two download branches. Sharing an
                // existing file sends nothing to the server.
                if (!DatabaseUtils.checkdownload(videoID)) {
                    downloadShareOnWhatsApp = new DownloadShareOnWhatsApp();
                    downloadShareOnWhatsApp.execute(String.valueOf(mp4videouri));
                    new CounterIncreament().execute("WShare");
                } else if (check.exists()) {
                    // getUriForFile turns the saved file into a content URI under this provider
                    // authority. It throws IllegalArgumentException if the file lies outside the
                    // paths configured for that authority.
                    Uri mp4VideoUri = FileProvider.getUriForFile(
                            getApplicationContext(),
                            "ibastamilvideo.provider",
                            check);

                    Intent ShareWhatsApp = new Intent(Intent.ACTION_SEND);
                    ShareWhatsApp.setType("video/*");
                    ShareWhatsApp.putExtra(Intent.EXTRA_STREAM, mp4VideoUri);
                    ShareWhatsApp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ShareWhatsApp.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    ShareWhatsApp.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try " + getResources().getString(R.string.app_name) + ",\n the free app for download video status.\n" + "  just download app from link 👉🏽  https://play.google.com/store/apps/details?id=" + getPackageName());
                    // setPackage limits the intent to one app. When that app is not installed,
                    // startActivity throws ActivityNotFoundException, reported as a short toast.
                    ShareWhatsApp.setPackage("com.whatsapp");
                    try {
                        startActivity(ShareWhatsApp);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    downloadShareOnWhatsApp = new DownloadShareOnWhatsApp();
                    downloadShareOnWhatsApp.execute(String.valueOf(mp4videouri));
                    new CounterIncreament().execute("WShare");
                }
            } else {
                Toast.makeText(getApplicationContext(), "Video is downloading", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same download-row check, lookup and three cases as WhatsappBottom, with a different target
     * package. No server counter is raised on any branch.
     */
    class MessangerBottom implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (download.getVisibility() != v.VISIBLE) {

                try {
                    DBVideoPath = DatabaseUtils.GetVideoPath(String.valueOf(VideoID)).get(0).getVideoPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String videoID = String.valueOf(VideoID);
                File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + getString(R.string.app_name) + File.separator + DBVideoPath);

                // No record starts DownloadShareOnMessanger, which records the file and shares it
                // when done. A record without a file starts the same task.
                if (!DatabaseUtils.checkdownload(videoID)) {
                    downloadShareOnMessanger = new DownloadShareOnMessanger();
                    downloadShareOnMessanger.execute(String.valueOf(mp4videouri));

                } else if (check.exists()) {
                    Uri mp4VideoUri = FileProvider.getUriForFile(
                            getApplicationContext(),
                            "ibastamilvideo.provider",
                            check);

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("video/*");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, mp4VideoUri);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try " + getResources().getString(R.string.app_name) + ",\n the free app for download video status.\n" + "  just download app from link 👉🏽  https://play.google.com/store/apps/details?id=" + getPackageName());
                    // Fixed target package. An absent app ends in the toast instead of a chooser.
                    sendIntent.setPackage("com.facebook.orca");
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    downloadShareOnMessanger = new DownloadShareOnMessanger();
                    downloadShareOnMessanger.execute(String.valueOf(mp4videouri));
                }
            } else {
                Toast.makeText(getApplicationContext(), "Video is downloading", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same three cases as WhatsappBottom with its own target package and task, and no server
     * counter.
     */
    class InstaBottom implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (download.getVisibility() != v.VISIBLE) {


                try {
                    DBVideoPath = DatabaseUtils.GetVideoPath(String.valueOf(VideoID)).get(0).getVideoPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String videoID = String.valueOf(VideoID);
                File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + getString(R.string.app_name) + File.separator + DBVideoPath);

                // Both download branches run DownloadShareOnInstagram, whose onPostExecute records
                // the new file before sending it.
                if (!DatabaseUtils.checkdownload(videoID)) {
                    downloadShareOnInstagram = new DownloadShareOnInstagram();
                    downloadShareOnInstagram.execute(String.valueOf(mp4videouri));

                } else if (check.exists()) {
                    Uri mp4VideoUri = FileProvider.getUriForFile(
                            getApplicationContext(),
                            "ibastamilvideo.provider",
                            check);

                    Intent instaShareIntent = new Intent(Intent.ACTION_SEND);
                    instaShareIntent.setType("video/*");
                    instaShareIntent.putExtra(Intent.EXTRA_STREAM, mp4VideoUri);
                    instaShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    instaShareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    instaShareIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try " + getResources().getString(R.string.app_name) + ",\n the free app for download video status.\n" + "  just download app from link 👉🏽  https://play.google.com/store/apps/details?id=" + getPackageName());
                    // Fixed target package. ActivityNotFoundException is caught so a missing app
                    // only shows a toast.
                    instaShareIntent.setPackage("com.instagram.android");
                    try {
                        startActivity(instaShareIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    downloadShareOnInstagram = new DownloadShareOnInstagram();
                    downloadShareOnInstagram.execute(String.valueOf(mp4videouri));


                }
            } else {
                Toast.makeText(getApplicationContext(), "Video is downloading", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same three cases as the other fixed-package share handlers, using DownloadShareOnFacebook
     * for the download branches, with no server counter.
     */
    class FacebookBottom implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            if (download.getVisibility() != v.VISIBLE) {

                try {
                    DBVideoPath = DatabaseUtils.GetVideoPath(String.valueOf(VideoID)).get(0).getVideoPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String videoID = String.valueOf(VideoID);
                File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + getString(R.string.app_name) + File.separator + DBVideoPath);

                // No download record: download, record, then share. A record whose file exists
                // skips the download entirely.
                if (!DatabaseUtils.checkdownload(videoID)) {
                    downloadShareOnFacebook = new DownloadShareOnFacebook();
                    downloadShareOnFacebook.execute(String.valueOf(mp4videouri));

                } else if (check.exists()) {
                    Uri mp4VideoUri = FileProvider.getUriForFile(
                            getApplicationContext(),
                            "ibastamilvideo.provider",
                            check);
                    Intent fbShareIntent = new Intent(Intent.ACTION_SEND);
                    fbShareIntent.setType("video/*");
                    fbShareIntent.putExtra(Intent.EXTRA_STREAM, mp4VideoUri);
                    fbShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fbShareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    fbShareIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try " + getResources().getString(R.string.app_name) + ",\n the free app for download video status.\n" + "  just download app from link 👉🏽  https://play.google.com/store/apps/details?id=" + getPackageName());
                    // Fixed target package. When it is missing, the toast is the only result.
                    fbShareIntent.setPackage("com.facebook.katana");
                    try {
                        startActivity(fbShareIntent);

                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    downloadShareOnFacebook = new DownloadShareOnFacebook();
                    downloadShareOnFacebook.execute(String.valueOf(mp4videouri));
                }
            } else {
                Toast.makeText(getApplicationContext(), "Video is downloading", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Saves the video without sharing it. isDownloading is set before the cases are checked, so
     * the cancel button also considers the plain download tasks after a tap that ends in the
     * "Already Downloaded" toast.
     */
    class DownloadVideo implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            if (download.getVisibility() != View.VISIBLE) {
                isDownloading = true;
                try {
                    DBVideoPath = DatabaseUtils.GetVideoPath(String.valueOf(VideoID)).get(0).getVideoPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String videoID = String.valueOf(VideoID);
                File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + getString(R.string.app_name) + File.separator + DBVideoPath);

                // No record: VideoDownload writes a new file and inserts a record. Record and file
                // present: only a toast. Record without a file: UpdateVideoDownload writes a new
                // file and updates the record's path. Both download cases raise the Download
                // counter on the server.
                if (!DatabaseUtils.checkdownload(videoID)) {
                    VideoDownload = new VideoDownload();
                    VideoDownload.execute(String.valueOf(mp4videouri));
                    new CounterIncreament().execute("Download");
                } else if (check.exists()) {
                    Toast.makeText(getApplicationContext(), "Already Downloaded Video", Toast.LENGTH_LONG).show();
                } else {
                    updateVideoDownload = new UpdateVideoDownload();
                    updateVideoDownload.execute(String.valueOf(mp4videouri));
                    new CounterIncreament().execute("Download");
                }
            } else {
                Toast.makeText(getApplicationContext(), "Video is downloading", Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class GetLanguageLIst extends AsyncTask<String, Integer, String> {
        /**
         * Only queues the Retrofit call and returns null at once. The work happens in the callback
         * on the main thread, which is why it can notify the adapter directly.
         */
        @Override
        protected String doInBackground(String... strings) {
            ApiInterface requestInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
            // Related languages are requested with the stored token and VideoID.
            Call<LanguageCategoryResponse> responseCall = requestInterface.GetrelatedTags(Preferences.getTocken(getApplicationContext()), VideoID);
            responseCall.enqueue(new retrofit2.Callback<LanguageCategoryResponse>() {
                @Override
                public void onResponse(@NonNull Call<LanguageCategoryResponse> call, @NonNull Response<LanguageCategoryResponse> response) {
                    // A response that is not successful is dropped without a message. A successful
                    // one with success other than 1, or with no language data, shows a toast.
                    if (response.isSuccessful()) {
                        if (languageDatas != null)
                            languageDatas.clear();
                        // Each LanguageData is copied into a LanguageCategory and appended to the
                        // adapter's list. languageCategories is only appended to; onCreate starts
                        // this task once per activity.
                        if (response.body().getSuccess() == 1 && response.body().getLanguageData() != null) {
                            languageDatas.addAll(response.body().getLanguageData());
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
                            Toast.makeText(getApplicationContext(), "Something wrong please try again later", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LanguageCategoryResponse> call, @NonNull Throwable t) {
                    Toast.makeText(getApplicationContext(), "Server Not Connected", Toast.LENGTH_LONG).show();
                }
            });
            return null;
        }
    }

    /**
     * Handles a video whose record exists but whose file is missing. It writes the download under
     * a random name and, on success, points the record at that name.
     */
    @SuppressLint("StaticFieldLeak")
    private class UpdateVideoDownload extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... url) {
            int count;
            try {
                URL url1 = new URL(url[0]);
                URLConnection conection = url1.openConnection();
                conection.connect();
                // getContentLength returns -1 when the length is unknown or exceeds an int.
                // Progress is then never published and the bar keeps its starting value.
                int lenghtOfFile = conection.getContentLength();
                File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // nextInt covers negative values too, giving names such as "video-123.mp4". A file
                // that already has the chosen name is deleted first.
                Random rnd = new Random();
                int random = rnd.nextInt();
                video = "video" + random + ".mp4";
                downloadedFile = new File(folder, video);
                if (downloadedFile.exists()) {
                    downloadedFile.delete();
                }
                // try-with-resources closes both streams on success and on failure. Any exception,
                // including a failed connection or write, reaches the outer catch, and the result
                // is null.
                try (InputStream input = new BufferedInputStream(url1.openStream(), 8192);
                     OutputStream output = new FileOutputStream(downloadedFile)) {
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Percent uses long arithmetic: 3,000,000 of 12,000,000 bytes gives
                        // 300,000,000 / 12,000,000 = 25. Multiplying before dividing keeps whole
                        // percents, and the long product does not overflow for large files.
                        if (lenghtOfFile > 0)
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);

                    }
                    output.flush();
                }
                // The name returned here only tells onPostExecute the download worked; it reads
                // the shared field video for the record.
                return video;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread with the string from publishProgress. One parsed value drives
         * both the bar and the percent label.
         */
        protected void onProgressUpdate(String... progress) {
            progressBar.setProgress(Integer.parseInt(progress[0]));
            String percentage = String.valueOf(Integer.parseInt(progress[0]));
            percentag.setText(percentage + "%");
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPreExecute() {
            // execute() runs onPreExecute on the caller's thread, so the download row is visible
            // before the click handler returns and the next tap sees it.
            isDownloading = true;
            download.setVisibility(View.VISIBLE);
            details.setVisibility(View.GONE);
            progressBar.setProgress(progress_bar_type);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final String file_url) {
            String videoID = String.valueOf(VideoID);
            download.setVisibility(View.GONE);
            details.setVisibility(View.VISIBLE);
            // doInBackground returns null when the fetch or the write failed. The row keeps its
            // old file then.
            if (file_url == null) {
                Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_LONG).show();
                return;
            }
            // Success path: hides nothing more, since the rows were already restored above, and
            // marks the download icon done.
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_LONG).show();
            imgDownload.setImageResource(R.drawable.ic_download_video_done);
            // Only the file name is stored. Readers rebuild the full path from external storage
            // and the app_name folder.
            DatabaseUtils.UpdateVideoPath(videoID, video);
            super.onPostExecute(file_url);
        }
    }

    /**
     * Requests one related-video page and appends it to the adapter's list. As in the language
     * task, doInBackground only queues the call; parsing and UI changes happen in the main-thread
     * callback.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadThumbnailDetails extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {
            ApiInterface requestInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
            // The call sends the token, the relation "RELATED", the page index cnt as it is when
            // this worker runs, and VideoID.
            Call<ThumnailResponse> call = requestInterface.GetrelatedVideo(Preferences.getTocken(getApplicationContext()), "RELATED", cnt, VideoID);
            call.enqueue(new retrofit2.Callback<ThumnailResponse>() {
                @Override
                public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {
                    // An error status has no body, and ends the loading as a failed call does.
                    if (response.body() == null) {
                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);
                        return;
                    }
                    // success 1 means a page arrived. It hides the no-data row and both animations
                    // before the items are added.
                    int success = response.body().getSuccess();
                    if (thumnailReaponses != null)
                        thumnailReaponses.clear();
                    if (success == 1) {
                        roulNoData.setVisibility(View.GONE);
                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);
                        // Each ThumbData is mapped field by field into a Videomodel. The mapped
                        // fields are the ones a later tap copies into the next screen's extras.
                        if (response.body().getThumbData() != null) {
                            thumnailReaponses.addAll(response.body().getThumbData());
                            for (int i = 0; i < thumnailReaponses.size(); i++) {
                                Videomodel videomodel = new Videomodel();
                                videomodel.setVideoThumbnailPath(thumnailReaponses.get(i).getVideothumbpath());
                                videomodel.setWShare(thumnailReaponses.get(i).getWvideoshare());
                                videomodel.setView(thumnailReaponses.get(i).getVideoview());
                                videomodel.setShare(thumnailReaponses.get(i).getVideoshare());
                                videomodel.setLike(thumnailReaponses.get(i).getVideolike());
                                videomodel.setVideoID(thumnailReaponses.get(i).getVideoid());
                                videomodel.setVideoTitle(thumnailReaponses.get(i).getVideotitle());
                                videomodel.setVideoPath(thumnailReaponses.get(i).getVideooriginalpath());
                                videomodel.setDownload(thumnailReaponses.get(i).getVideodownload());
                                videomodel.setVideoTag(thumnailReaponses.get(i).getVideotag());
                                // The current video is skipped, so a page of 10 that contains it
                                // adds 9 items.
                                if (thumnailReaponses.get(i).getVideoid() != VideoID.intValue()) {
                                    Videomodels.add(videomodel);
                                }
                            }
                        }


                        // The whole adapter is refreshed. Earlier items keep their positions
                        // because new items are only appended.
                        displayVideoAdapter.notifyDataSetChanged();

                    } else {
                        // The no-data row appears only for the first page. A later empty page just
                        // ends the loading animation and leaves earlier results in place.
                        if (thumnailReaponses != null && thumnailReaponses.size() == 0 && cnt == 0) {
                            roulNoData.setVisibility(View.VISIBLE);
                        }

                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {

                    animation_view.setVisibility(View.GONE);
                    animation_view_bottom.setVisibility(View.GONE);
                }
            });
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the call is queued, so the animation is visible
            // before any response can hide it.
            if (cnt == 0)
                animation_view.setVisibility(View.VISIBLE);
            else
                animation_view_bottom.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class CounterIncreament extends AsyncTask<String, String, String> {

        /**
         * Raises one server counter for VideoID. The single argument, compared ignoring case,
         * picks the action: Download, Share, Like, WShare or View map to VideoDownload,
         * VideoShare, VideoLike, WVideoShare and VideoView, each sent with "plus". Any other
         * argument sends nothing.
         */
        @Override
        protected String doInBackground(String... strings) {
            Call<ThumnailResponse> call;
            // Each branch builds the call and queues it. The task itself returns null at once and
            // does nothing after it finishes.
            if (strings[0].equalsIgnoreCase("Download")) {
                call = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class).
                        VideoAction(Preferences.getTocken(getApplicationContext()), VideoID, "VideoDownload", "plus");
                call.enqueue(new retrofit2.Callback<ThumnailResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {

                        // A response with data replaces thumnailReaponses. The first element's
                        // download count becomes the label text.
                        if (response.body() != null && response.body().getThumbData() != null) {
                            thumnailReaponses = response.body().getThumbData();
                            txtDownloadCount.setText(Confige.format(Long.valueOf(String.valueOf(thumnailReaponses.get(0).getVideodownload()))) + " downloads");

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {
                    }
                });
            } else if (strings[0].equalsIgnoreCase("Share")) {
                call = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class).
                        VideoAction(Preferences.getTocken(getApplicationContext()), VideoID, "VideoShare", "plus");
                call.enqueue(new retrofit2.Callback<ThumnailResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {

                        if (response.body() != null && response.body().getThumbData() != null) {
                            thumnailReaponses = response.body().getThumbData();
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {


                    }
                });
            } else if (strings[0].equalsIgnoreCase("Like")) {
                call = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class).
                        VideoAction(Preferences.getTocken(getApplicationContext()), VideoID, "VideoLike", "plus");
                call.enqueue(new retrofit2.Callback<ThumnailResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {

                        if (response.body() != null && response.body().getThumbData() != null) {
                            thumnailReaponses = response.body().getThumbData();

                        }

                        // The liked record is appended whenever the server answers, even with an
                        // error status, but not on onFailure. From then on, the contains check in
                        // onCreate keeps the like button disabled for this ID.
                        VideoLikes = VideoLikes + ",/" + VideoID + "/";
                        Preferences.setVideoID(getApplicationContext(), VideoLikes);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {
                    }
                });
            } else if (strings[0].equalsIgnoreCase("WShare")) {
                call = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class).
                        VideoAction(Preferences.getTocken(getApplicationContext()), VideoID, "WVideoShare", "plus");
                call.enqueue(new retrofit2.Callback<ThumnailResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {

                        if (response.body() != null && response.body().getThumbData() != null) {
                            thumnailReaponses = response.body().getThumbData();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {
                    }
                });
            } else if (strings[0].equalsIgnoreCase("View")) {
                call = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class).
                        VideoAction(Preferences.getTocken(getApplicationContext()), VideoID, "VideoView", "plus");
                call.enqueue(new retrofit2.Callback<ThumnailResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {

                        // The answer's first element supplies the fresh view count for the label
                        // set from the extras in onCreate.
                        if (response.body() != null && response.body().getThumbData() != null) {
                            thumnailReaponses = response.body().getThumbData();
                            txtViewCount.setText((Confige.format(Long.valueOf(thumnailReaponses.get(0).getVideoview())) + " views \u2022 "));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {
                    }
                });
            }
            return null;
        }
    }

    /**
     * Downloads a video that has no record yet and, on success, inserts a record with the new file
     * name.
     */
    @SuppressLint("StaticFieldLeak")
    private class VideoDownload extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... url) {
            int count;
            try {
                URL url1 = new URL(url[0]);
                URLConnection conection = url1.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();
                File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));

                // mkdirs creates the app folder and any missing parents on first use.
                if (!folder.exists()) {

                    folder.mkdirs();
                }
                // The name is "videoshare_video_" plus the current time in milliseconds, so
                // downloads started in different milliseconds get distinct names. The delete
                // clears a leftover with the same name.
                video = "video" + "share_video_" + System.currentTimeMillis() + ".mp4";
                File file = new File(folder, video);
                if (file.exists()) {
                    file.delete();
                }
                // input stream to read file - with 8k buffer
                // Output stream to write file
                try (InputStream input = new BufferedInputStream(url1.openStream(), 8192);
                     OutputStream output = new FileOutputStream(file)) {

                    byte data[] = new byte[1024];

                    long total = 0;

                    // Progress here is float arithmetic: 1,536 of 4,096 bytes gives 153,600 /
                    // 4,096 = 37.5, which the cast cuts to 37.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        Log.d("progress", "read=" + total);
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        if (lenghtOfFile > 0)
                            publishProgress("" + (int) (total * 100.0F / lenghtOfFile));

                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();
                }
                // Returned only as a success signal; onPostExecute uses the field video.
                return video;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        protected void onPostExecute(final String file_url) {
            download.setVisibility(View.GONE);
            details.setVisibility(View.VISIBLE);
            // doInBackground returns null when the fetch or the write failed. No row is written
            // then.
            if (file_url == null) {
                Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_LONG).show();
            imgDownload.setImageResource(R.drawable.ic_download_video_done);
            // Records the new name for VideoID. Later taps then find the record and, while the
            // file exists, share or play it without downloading.
            DatabaseUtils.InsertVideoId(String.valueOf(VideoID), video);

            super.onPostExecute(file_url);


        }

        @Override
        protected void onPreExecute() {
            // isDownloading lets the cancel button reach this task as well as UpdateVideoDownload.
            isDownloading = true;
            super.onPreExecute();
            download.setVisibility(View.VISIBLE);
            details.setVisibility(View.GONE);
            progressBar.setProgress(progress_bar_type);
        }


        protected void onProgressUpdate(String... progress) {
            progressBar.setProgress(Integer.parseInt(progress[0]));
            String percentage = String.valueOf(Integer.parseInt(progress[0]));
            percentag.setText(percentage + "%");
            super.onProgressUpdate(progress);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class DownloadShareOnMore extends AsyncTask<String, String, String> {


        /**
         * Same download steps, naming and progress reporting as VideoDownload. The difference lies
         * in onPostExecute, which records the file and opens the share chooser.
         */
        @Override
        protected String doInBackground(String... url) {
            int count;
            try {


                Log.d("progress", "j=" + url[0]);
                URL url1 = new URL(url[0]);
                URLConnection conection = url1.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();

                // Create directory to save download video
                File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));

                if (!folder.exists()) {

                    folder.mkdirs();
                }

                video = "video" + "share_video_" + System.currentTimeMillis() + ".mp4";

                File file = new File(folder, video);

                if (file.exists()) {
                    file.delete();
                }

                // input stream to read file - with 8k buffer
                // Output stream to write file
                try (InputStream input = new BufferedInputStream(url1.openStream(), 8192);
                     OutputStream output = new FileOutputStream(file)) {

                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        Log.d("progress", "read=" + total);
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        if (lenghtOfFile > 0)
                            publishProgress("" + (int) (total * 100.0F / lenghtOfFile));

                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();
                }
                return video;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * onPostExecute restores the rows itself on both paths, since this task leaves them as
         * they are until it ends.
         */
        @Override
        protected void onPostExecute(final String file_url) {
            // doInBackground returns null when the fetch or the write failed. Nothing is recorded
            // or shared then.
            if (file_url == null) {
                shareDownloadFailed();
                return;
            }
            try {
                DBVideoPath = DatabaseUtils.GetVideoPath(String.valueOf(VideoID)).get(0).getVideoPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String videoID = String.valueOf(VideoID);
            // A record is inserted when none exists, and the done icon changes only when that
            // insert reports success.
            if (!DatabaseUtils.checkdownload(videoID)) {
                boolean res = DatabaseUtils.InsertVideoId(videoID, video);
                if (res) {
                    imgDownload.setImageResource(R.drawable.ic_download_video_done);

                }
            }
            // INVISIBLE keeps the download row's space in the layout while still passing the `!=
            // VISIBLE` checks.
            download.setVisibility(View.INVISIBLE);
            details.setVisibility(View.VISIBLE);
            DatabaseUtils.InsertVideoId(String.valueOf(VideoID), video);
            // The shared file is rebuilt from video, the name just written, not from DBVideoPath.
            // The share therefore uses this download even when an older record names another file.
            File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + getString(R.string.app_name) + File.separator + video);

            // The content URI plus FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
            // file from this app's folder.
            Uri mp4VideoUri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "ibastamilvideo.provider",
                    check);

            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, mp4VideoUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try " + getResources().getString(R.string.app_name) + ",\n the free app for download video status.\n" + "  just download app from link 👉🏽  https://play.google.com/store/apps/details?id=" + getPackageName());
            // createChooser shows the app picker on every share, since no package is fixed here.
            startActivity(Intent.createChooser(shareIntent, "Share via"));
            super.onPostExecute(file_url);

        }

        @Override
        protected void onPreExecute() {
            // isMore arms the cancel button for this task. details goes INVISIBLE here rather than
            // GONE, and the bar starts at a literal 0.
            isMore = true;
            download.setVisibility(View.VISIBLE);
            details.setVisibility(View.INVISIBLE);
            progressBar.setProgress(0);
            super.onPreExecute();
        }

        protected void onProgressUpdate(String... progress) {
            progressBar.setProgress(Integer.parseInt(progress[0]));
            String percentage = String.valueOf(Integer.parseInt(progress[0]));
            String percentText = percentage + "%";
            Log.d("stringBuilder", percentText);
            percentag.setText(percentText);
            super.onProgressUpdate(progress);
        }
    }

    /**
     * Download-then-share for WhatsappBottom. onPreExecute is listed first but still runs before
     * doInBackground, inside execute().
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadShareOnWhatsApp extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // isWhatsapp arms the cancel button for this task.
            isWhatsapp = true;
            download.setVisibility(View.VISIBLE);
            details.setVisibility(View.GONE);
            progressBar.setProgress(progress_bar_type);
            super.onPreExecute();
        }

        /**
         * Same download steps and naming as the other share downloads: the app folder, a
         * time-based name, an 8 KB buffered input and 1 KB writes.
         */
        @Override
        protected String doInBackground(String... url) {
            int count;
            try {
                URL url1 = new URL(url[0]);
                URLConnection conection = url1.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                video = "video" + "share_video_" + System.currentTimeMillis() + ".mp4";
                File file = new File(folder, video);
                if (file.exists()) {
                    file.delete();
                }
                // Output stream to write file
                try (InputStream input = new BufferedInputStream(url1.openStream(), 8192);
                     OutputStream output = new FileOutputStream(file)) {
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        Log.d("progress", "read=" + total);
                        if (lenghtOfFile > 0)
                            publishProgress("" + (int) (total * 100.0F / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
                return video;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onProgressUpdate(String... progress) {
            progressBar.setProgress(Integer.parseInt(progress[0]));
            String percentage = String.valueOf(Integer.parseInt(progress[0]));
            percentag.setText(percentage + "%");
            super.onProgressUpdate(progress);
        }


        /**
         * onPostExecute restores the rows on both paths. On failure it records nothing and sends
         * nothing.
         */
        @Override
        protected void onPostExecute(final String file_url) {
            // doInBackground returns null when the fetch or the write failed. Nothing is recorded
            // or shared then.
            if (file_url == null) {
                shareDownloadFailed();
                return;
            }
            try {
                DBVideoPath = DatabaseUtils.GetVideoPath(String.valueOf(VideoID)).get(0).getVideoPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String videoID = String.valueOf(VideoID);
            // On success, a record is created if missing and the icon changes when the insert
            // reports success.
            if (!DatabaseUtils.checkdownload(videoID)) {
                boolean res = DatabaseUtils.InsertVideoId(videoID, video);
                if (res) {
                    imgDownload.setImageResource(R.drawable.ic_download_video_done);

                }
            }
            download.setVisibility(View.INVISIBLE);
            details.setVisibility(View.VISIBLE);
            DatabaseUtils.InsertVideoId(String.valueOf(VideoID), video);
            // The path comes from the freshly written name, so the intent carries this download.
            File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + getString(R.string.app_name) + File.separator + video);
            Uri mp4VideoUri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "ibastamilvideo.provider",
                    check);
            Intent WhatsappIntent = new Intent(Intent.ACTION_SEND);
            WhatsappIntent.setType("video/*");
            WhatsappIntent.putExtra(Intent.EXTRA_STREAM, mp4VideoUri);
            WhatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            WhatsappIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            WhatsappIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try " + getResources().getString(R.string.app_name) + ",\n the free app for download video status.\n" + "  just download app from link 👉🏽  https://play.google.com/store/apps/details?id=" + getPackageName());
            // Fixed target package. A missing app yields the toast after the file has already been
            // saved and recorded.
            WhatsappIntent.setPackage("com.whatsapp");
            try {
                startActivity(WhatsappIntent);


            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(file_url);

        }
    }

    /**
     * Download-then-share for MessangerBottom, with the same download steps and naming as the
     * other share tasks.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadShareOnMessanger extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... url) {
            int count;
            try {

                URL url1 = new URL(url[0]);
                URLConnection conection = url1.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                video = "video" + "share_video_" + System.currentTimeMillis() + ".mp4";
                File file = new File(folder, video);
                if (file.exists()) {
                    file.delete();
                }
                try (InputStream input = new BufferedInputStream(url1.openStream(), 8192);
                     OutputStream output = new FileOutputStream(file)) {
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        Log.d("progress", "read=" + total);
                        if (lenghtOfFile > 0)
                            publishProgress("" + (int) (total * 100.0F / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
                return video;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * onPostExecute restores the rows on both paths. Failure records and sends nothing;
         * success records the file and sends it to the fixed package.
         */
        @Override
        protected void onPostExecute(final String file_url) {
            // doInBackground returns null when the fetch or the write failed. Nothing is recorded
            // or shared then.
            if (file_url == null) {
                shareDownloadFailed();
                return;
            }
            try {
                DBVideoPath = DatabaseUtils.GetVideoPath(String.valueOf(VideoID)).get(0).getVideoPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String videoID = String.valueOf(VideoID);
            if (!DatabaseUtils.checkdownload(videoID)) {
                boolean res = DatabaseUtils.InsertVideoId(videoID, video);
                if (res) {
                    imgDownload.setImageResource(R.drawable.ic_download_video_done);

                }
            }
            download.setVisibility(View.INVISIBLE);
            details.setVisibility(View.VISIBLE);
            DatabaseUtils.InsertVideoId(String.valueOf(VideoID), video);
            File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + getString(R.string.app_name) + File.separator + video);
            Uri mp4VideoUri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "ibastamilvideo.provider",
                    check);
            Intent messangerShareIntent = new Intent(Intent.ACTION_SEND);
            messangerShareIntent.setType("video/*");
            messangerShareIntent.putExtra(Intent.EXTRA_STREAM, mp4VideoUri);
            messangerShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            messangerShareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            messangerShareIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try " + getResources().getString(R.string.app_name) + ",\n the free app for download video status.\n" + "  just download app from link 👉🏽  https://play.google.com/store/apps/details?id=" + getPackageName());
            // When the target app is absent, ActivityNotFoundException leaves the saved file and
            // its record in place and shows a toast.
            messangerShareIntent.setPackage("com.facebook.orca");
            try {
                startActivity(messangerShareIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
            }

            super.onPostExecute(file_url);


        }

        @Override
        protected void onPreExecute() {
            // isMessanger arms the cancel button for this task.
            isMessanger = true;
            download.setVisibility(View.VISIBLE);
            details.setVisibility(View.GONE);
            progressBar.setProgress(progress_bar_type);
            super.onPreExecute();
        }


        protected void onProgressUpdate(String... progress) {
            progressBar.setProgress(Integer.parseInt(progress[0]));
            String percentage = String.valueOf(Integer.parseInt(progress[0]));
            percentag.setText(percentage + "%");
            super.onProgressUpdate(progress);
        }


    }

    /**
     * Download-then-share for InstaBottom, with the same download steps and naming as the other
     * share tasks.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadShareOnInstagram extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // isInstagram arms the cancel button for this task.
            isInstagram = true;
            download.setVisibility(View.VISIBLE);
            details.setVisibility(View.GONE);
            progressBar.setProgress(progress_bar_type);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... url) {
            int count;
            try {

                URL url1 = new URL(url[0]);
                URLConnection conection = url1.openConnection();

                conection.connect();

                int lenghtOfFile = conection.getContentLength();

                File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));

                if (!folder.exists()) {

                    folder.mkdirs();
                }

                video = "video" + "share_video_" + System.currentTimeMillis() + ".mp4";

                File file = new File(folder, video);

                if (file.exists()) {
                    file.delete();
                }

                try (InputStream input = new BufferedInputStream(url1.openStream(), 8192);
                     OutputStream output = new FileOutputStream(file)) {

                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        Log.d("progress", "read=" + total);

                        if (lenghtOfFile > 0)
                            publishProgress("" + (int) (total * 100.0F / lenghtOfFile));

                        output.write(data, 0, count);
                    }

                    output.flush();
                }
                return video;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onProgressUpdate(String... progress) {
            progressBar.setProgress(Integer.parseInt(progress[0]));
            String percentage = String.valueOf(Integer.parseInt(progress[0]));
            percentag.setText(percentage + "%");
            super.onProgressUpdate(progress);
        }


        /**
         * onPostExecute restores the rows on both paths. Failure records and sends nothing;
         * success records the new file and then sends it to the fixed package.
         */
        @Override
        protected void onPostExecute(final String file_url) {
            // doInBackground returns null when the fetch or the write failed. Nothing is recorded
            // or shared then.
            if (file_url == null) {
                shareDownloadFailed();
                return;
            }
            try {
                DBVideoPath = DatabaseUtils.GetVideoPath(String.valueOf(VideoID)).get(0).getVideoPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String videoID = String.valueOf(VideoID);
            if (!DatabaseUtils.checkdownload(videoID)) {
                boolean res = DatabaseUtils.InsertVideoId(videoID, video);
                if (res) {
                    imgDownload.setImageResource(R.drawable.ic_download_video_done);

                }
            }
            download.setVisibility(View.INVISIBLE);
            details.setVisibility(View.VISIBLE);
            DatabaseUtils.InsertVideoId(String.valueOf(VideoID), video);
            File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + getString(R.string.app_name) + File.separator + video);
            Uri mp4VideoUri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "ibastamilvideo.provider",
                    check);
            Intent instaShareIntent = new Intent(Intent.ACTION_SEND);
            instaShareIntent.setType("video/*");
            instaShareIntent.putExtra(Intent.EXTRA_STREAM, mp4VideoUri);
            instaShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            instaShareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            instaShareIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try " + getResources().getString(R.string.app_name) + ",\n the free app for download video status.\n" + "  just download app from link 👉🏽  https://play.google.com/store/apps/details?id=" + getPackageName());
            // The target package is fixed. A missing app ends in the toast, with the download
            // kept.
            instaShareIntent.setPackage("com.instagram.android");
            try {
                startActivity(instaShareIntent);

            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(file_url);

        }
    }

    /**
     * Download-then-share for FacebookBottom, with the same download steps and naming as the other
     * share tasks.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadShareOnFacebook extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // isFacebook arms the cancel button for this task.
            isFacebook = true;
            download.setVisibility(View.VISIBLE);
            details.setVisibility(View.GONE);
            progressBar.setProgress(progress_bar_type);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... url) {
            int count;
            try {

                URL url1 = new URL(url[0]);
                URLConnection conection = url1.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                video = "video" + "share_video_" + System.currentTimeMillis() + ".mp4";
                File file = new File(folder, video);
                if (file.exists()) {
                    file.delete();
                }
                // Output stream to write file
                try (InputStream input = new BufferedInputStream(url1.openStream(), 8192);
                     OutputStream output = new FileOutputStream(file)) {
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        Log.d("progress", "read=" + total);
                        if (lenghtOfFile > 0)
                            publishProgress("" + (int) (total * 100.0F / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
                return video;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onProgressUpdate(String... progress) {
            progressBar.setProgress(Integer.parseInt(progress[0]));
            String percentage = String.valueOf(Integer.parseInt(progress[0]));
            percentag.setText(percentage + "%");
            super.onProgressUpdate(progress);
        }

        /**
         * onPostExecute restores the rows on both paths. Failure records and sends nothing;
         * success records the new file and sends it to the fixed package.
         */
        @Override
        protected void onPostExecute(final String file_url) {
            // doInBackground returns null when the fetch or the write failed. Nothing is recorded
            // or shared then.
            if (file_url == null) {
                shareDownloadFailed();
                return;
            }
            try {
                DBVideoPath = DatabaseUtils.GetVideoPath(String.valueOf(VideoID)).get(0).getVideoPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String videoID = String.valueOf(VideoID);
            if (!DatabaseUtils.checkdownload(videoID)) {
                boolean res = DatabaseUtils.InsertVideoId(videoID, video);
                if (res) {
                    imgDownload.setImageResource(R.drawable.ic_download_video_done);

                }
            }
            download.setVisibility(View.INVISIBLE);
            details.setVisibility(View.VISIBLE);
            DatabaseUtils.InsertVideoId(String.valueOf(VideoID), video);
            File check = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + getString(R.string.app_name) + File.separator + video);
            Uri mp4VideoUri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "ibastamilvideo.provider",
                    check);
            Intent fbShareIntent = new Intent(Intent.ACTION_SEND);
            fbShareIntent.setType("video/*");
            fbShareIntent.putExtra(Intent.EXTRA_STREAM, mp4VideoUri);
            fbShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fbShareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            fbShareIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try " + getResources().getString(R.string.app_name) + ",\n the free app for download video status.\n" + "  just download app from link 👉🏽  https://play.google.com/store/apps/details?id=" + getPackageName());
            // setPackage fixes the receiver. On ActivityNotFoundException the downloaded file and
            // its record remain, and only a toast is shown.
            fbShareIntent.setPackage("com.facebook.katana");
            try {
                startActivity(fbShareIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
            }

            super.onPostExecute(file_url);


        }
    }

}
