/*
 * Shows one message over a selected background, offers sharing to several specific apps or through
 * a chooser, and manages banner and interstitial ads around it. onCreate reads the "message",
 * "title" and "bg" extras and calls into the shared MyApplication to prepare ads. It then adds a
 * Facebook banner that hands over to a hidden StartApp banner if loading fails. Each back press,
 * including the Up button, increments a counter kept in Preferences. On every third press a
 * StartApp interstitial is shown before the activity finishes, and the press just before that asks
 * the application for a new Facebook interstitial. onDestroy releases the Facebook banner.
 */
package com.cytetor.tamilvideostatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.cytetor.tamilvideostatus.adapter.AdapterVideo;
import com.cytetor.tamilvideostatus.model.ThumbData;
import com.cytetor.tamilvideostatus.model.Videomodel;
import com.cytetor.tamilvideostatus.util.Preferences;

import java.util.ArrayList;
import java.util.List;

public class JokesDetailsActivity extends AppCompatActivity {

    private static final int RESULT_SETTINGS = 1;
    /**
     * Wait in milliseconds before the StartApp interstitial is shown on a qualifying back press.
     */
    private final int AD_DELAY_MS = 100;
    private int firstVisibleItem, totalItemCount;
    private LinearLayoutManager linearLayoutManager;
    private AdapterVideo adapterVideo;
    private LottieAnimationView animation_view, animation_view_bottom;
    private List<Videomodel> Videomodels = new ArrayList<>();
    private int cnt = 0;
    private boolean loading = true;
    private int pr_videoos = 1;
    private List<ThumbData> thumnailReaponses = new ArrayList<>();
    private int CategoryID;
    private String CategoryType;
    private int SendCategoryId;
    private int visibleThreshold = 6;
    private String SearchText;
    private MyApplication admobcatApp;
    private AdView mAdView;
    private com.facebook.ads.AdView adView;
    private RewardedVideoAd mwitRewardedVideoAd;
    private RelativeLayout roulNoData;
    /**
     * The StartApp interstitial is created with this activity at construction time and is shown
     * only from onBackPressed.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onBackPressed() {

        // The counter is stored before the test, so the check sees the new value. For example, a
        // stored 2 becomes 3, and 3 % 3 == 0 shows the ad.
        Preferences.setHomeInterstial(getApplicationContext(), Preferences.getHomeInterstial(getApplicationContext()) + 1);
        if ((Preferences.getHomeInterstial(getApplicationContext())) % 3 == 0) {
            // The Handler is created on the main thread, so the delayed ad display also runs
            // there.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            // On the ad path, finish runs only after the ad is hidden or fails to
                            // display, so the screen stays open while the ad is up.
                            finish();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            finish();
                        }
                    });
                }
            }, AD_DELAY_MS);
        } else {
            // This looks one press ahead. With a counter of 5, the next press makes 6, which is a
            // multiple of 3, so a Facebook interstitial is requested now. A counter of 4 requests
            // nothing.
            if ((Preferences.getHomeInterstial(getApplicationContext()) + 1) % 3 == 0) {
                admobcatApp = (MyApplication) getApplication();
                admobcatApp.requestNewFbInterstitial();
            }

            // finish is called instead of super.onBackPressed, so the back stack is left to the
            // normal finish behaviour.
            finish();
        }

    }

    /**
     * Loads a rewarded video with the ad unit id from R.string.admob_publisher_witreward_id, and
     * the request registers a fixed test device.
     */
    private void loadRewardedVideoAd() {

        mwitRewardedVideoAd.loadAd(getResources().
                        getString(R.string.admob_publisher_witreward_id)
                , new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_live_message);


        Intent intent = getIntent();
        String message = intent.getStringExtra("message");
        String title = intent.getStringExtra("title");


        ActionBar actionBar = getSupportActionBar();

        // Enable the Up button
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The "title" extra becomes the activity title, which the action bar shows next to the Up
        // arrow.
        setTitle(title);

        // These calls go to the application-wide MyApplication instance, which onBackPressed also
        // uses.
        admobcatApp = (MyApplication) getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();

        // A missing "bg" extra defaults to 1. Values outside 1–6 match none of the checks at the
        // end of onCreate, so the two image views keep whatever the layout gives them.
        Integer background = intent.getIntExtra("bg", 1);


        // The ad view is built with the application context and added to the container here; it is
        // destroyed in onDestroy.
        adView = new com.facebook.ads.AdView(getApplicationContext(), getString(R.string.ad_banner_fb), AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.adview2);
        // The container is made visible explicitly because the error callback below is the only
        // place that hides it.
        adContainer.setVisibility(View.VISIBLE);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        final Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner1);

        // The StartApp banner starts hidden and is shown only when the Facebook banner reports an
        // error, so at most one banner is meant to be visible.
        startAppBanner.hideBanner();

        // Fall back to the StartApp banner when the Facebook ad fails to load
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                adContainer.setVisibility(View.GONE);
                startAppBanner.showBanner();

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });



        // Loading starts after the listener is attached, so a load error reaches onError and
        // triggers the fallback.
        adView.loadAd();

        TextView messageView = (TextView) findViewById(R.id.messageTextView);
        ImageView backImage = (ImageView) findViewById(R.id.backImageView);
        ImageView backImage2 = (ImageView) findViewById(R.id.backImageView2);
        messageView.setText(message);


        ImageView share = (ImageView) findViewById(R.id.imgShareMoreBootom);
        ImageView whatsapp = (ImageView) findViewById(R.id.imgShareWhatsAppBootom);
        ImageView facebook = (ImageView) findViewById(R.id.imgShareFacebookBootom);
        ImageView messanger = (ImageView) findViewById(R.id.imgShareMessangerBootom);
        ImageView instagram = (ImageView) findViewById(R.id.imgShareInstagramBootom);


        // Each app-specific button builds the same plain-text share with the app name as subject
        // and the message plus a fixed promotional suffix. setPackage then limits delivery to one
        // package. If that package is not installed, startActivity throws
        // ActivityNotFoundException and a toast appears instead.
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // message is the local read from the intent in onCreate, so every share sends the
                // text this screen was opened with.
                shareIntent.putExtra(Intent.EXTRA_TEXT, message + " \n\n Share Via.Download free app " + "\uD83D\uDC49\uD83C\uDFFD http://bit.ly/2O0JuAM");

                shareIntent.setPackage("com.whatsapp");//package name of the app
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Same share as above, but restricted to the package set below.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, message + " \n\n Share Via.Download free app " + "\uD83D\uDC49\uD83C\uDFFD http://bit.ly/2O0JuAM");

                shareIntent.setPackage("com.facebook.katana");//package name of the app
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Facebook have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Same share as above, but restricted to the package set below.
        messanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, message + " \n\n Share Via.Download free app " + "\uD83D\uDC49\uD83C\uDFFD http://bit.ly/2O0JuAM");

                shareIntent.setPackage("com.facebook.orca");//package name of the app
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Messanger have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Same share as above, but restricted to the package set below.
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, message + " \n\n Share Via.Download free app " + "\uD83D\uDC49\uD83C\uDFFD http://bit.ly/2O0JuAM");

                shareIntent.setPackage("com.instagram.android");//package name of the app
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "instagram have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });


        // This general share sets no package, so the chooser lists every app that accepts
        // text/plain.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, message + " \n\n Share Via.Download free app " + "\uD83D\uDC49\uD83C\uDFFD http://bit.ly/2O0JuAM");


                try {
                    startActivity(Intent.createChooser(shareIntent, "Share Jokes"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "instagram have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });


        // The "bg" value picks a matching pair of drawables. For example, 3 gives bg3 behind and
        // s3 in front. The checks are separate ifs, but only one can match a given value.
        if (background == 1) {
            backImage.setImageResource(R.drawable.bg1);
            backImage2.setImageResource(R.drawable.s1);
        }
        if (background == 2) {
            backImage.setImageResource(R.drawable.bg2);
            backImage2.setImageResource(R.drawable.s2);
        }
        if (background == 3) {
            backImage.setImageResource(R.drawable.bg3);
            backImage2.setImageResource(R.drawable.s3);
        }
        if (background == 4) {
            backImage.setImageResource(R.drawable.bg4);
            backImage2.setImageResource(R.drawable.s4);
        }
        if (background == 5) {
            backImage.setImageResource(R.drawable.bg5);
            backImage2.setImageResource(R.drawable.s5);
        }
        if (background == 6) {
            backImage.setImageResource(R.drawable.bg6);
            backImage2.setImageResource(R.drawable.s6);
        }


    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook banner created in onCreate before the activity itself is torn
        // down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Sending Up through onBackPressed means it also increments the counter and can
            // trigger the interstitial.
            onBackPressed();
        }
        // true is returned for every item, so no menu selection falls through to the superclass
        // handling.
        return true;
    }
}
