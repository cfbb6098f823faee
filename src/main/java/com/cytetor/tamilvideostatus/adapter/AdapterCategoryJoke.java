/*
 * Binds a list of joke models into a RecyclerView where every sixth row past the first is a native
 * ad slot, and maps each content row back to its joke by subtracting the ad rows that come before
 * it. Content rows show the joke text, one of six background pairs picked at random, and like,
 * copy, WhatsApp and share actions; the like toggle writes the changed flag back through
 * DataBaseHandler. Tapping the joke text counts taps in Preferences. Every third tap goes through
 * a Facebook interstitial held by MyApplication, or a StartApp interstitial when none is loaded,
 * before JokesDetailsActivity opens. Ad rows load a Facebook native ad on each bind and fall back
 * to a StartApp native ad on error, with identity checks so callbacks from a replaced ad leave the
 * row alone.
 */
package com.cytetor.tamilvideostatus.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdScrollView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.cytetor.tamilvideostatus.DataBaseHandler;
import com.cytetor.tamilvideostatus.JokesDetailsActivity;
import com.cytetor.tamilvideostatus.MyApplication;
import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.WitRoundImage;
import com.cytetor.tamilvideostatus.model.Videomodel;
import com.cytetor.tamilvideostatus.util.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * RecyclerView adapter for joke rows that mixes content cards with native ad rows. Ad rows are
 * added between the cards, so every joke of the list is shown.
 */
public class AdapterCategoryJoke extends RecyclerView.Adapter<AdapterCategoryJoke.MyViewHolder> {

    /**
     * Backing list of jokes; content positions index into it with the ad rows subtracted, and the
     * like handler changes its models in place.
     */
    private List<Videomodel> Videomodels;
    private Context mcontext;
    private RewardedVideoAd mwitRewardedVideoAd;
    /**
     * Application object that holds the shared interstitials; the click handlers assign it again
     * from the activity before they request ads.
     */
    public MyApplication admobcatApp;
    private WitRoundImage roundedImage;
    private OnItemClickListener onItemClickListener;
    /**
     * Delay in milliseconds before the interstitial check on every third tap.
     */
    private final int AD_DELAY_MS = 100;
    private Activity act;
    private NativeAd nativeAd;
    private LinearLayout adView;
    /**
     * Assigned again on every bind and used by the like handlers to persist the toggled flag.
     */
    private DataBaseHandler db;
    /**
     * StartApp interstitial shown when no Facebook interstitial is loaded at the time of an ad
     * tap.
     */
    private StartAppAd startAppAd;
    StartAppNativeAd startAppNativeAd;

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct.
     */
    private int AD_TYPE = 0;
    private int CONTENT_TYPE = 1;

    AdEventListener nativeAdListener;


    private static final int RESULT_SETTINGS = 1;

    /**
     * The activity's application must be MyApplication because of the cast below. A wall ad and a
     * Facebook interstitial are requested up front, so one may be ready by the first ad tap.
     */
    public AdapterCategoryJoke(Context mcontext, List<Videomodel> videomodels, Activity act) {
        this.mcontext = mcontext;
        this.act = act;
        this.Videomodels = videomodels;

        admobcatApp = (MyApplication) act.getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();
        startAppAd = new StartAppAd(mcontext);

        startAppNativeAd = new StartAppNativeAd(mcontext);

    }

    /**
     * Counts the jokes and the ad rows added between them: one after the sixth joke and after every
     * fifth from there, each only where a joke follows it. An empty list shows nothing.
     */
    @Override
    public int getItemCount() {
        // Worked example: 12 jokes give 12 + (12 - 2) / 5 = 14 rows, with ads at positions 6 and
        // 12 and the last joke at 13. With 6 jokes the count is 6 + 4 / 5 = 6, so no ad row.
        return Videomodels.size() + Math.max(0, Videomodels.size() - 2) / 5;
    }

    // Every sixth position (except the first) is an ad row.
    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded so the list never opens with an ad. Positions 6, 12 and 18 are ad
        // rows; a list of six or fewer items has no ad row. Content position p binds item
        // p - p / 6, as p / 6 ad rows come before it.
        if (position != 0 && (position % 6 == 0)) {
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        // A new DataBaseHandler is made on each bind; the like listeners of this row capture this
        // field at click time.
        db = new DataBaseHandler(mcontext);

        if (getItemViewType(position) == CONTENT_TYPE) {

            // Example: position 13 has two ad rows before it (6 and 12), so it binds item 13 - 13
            // / 6 = 11.
            final Videomodel videomodel = Videomodels.get(position - position / 6);

            // The name, hashtag and status views all show the language ID; only the message view
            // shows the joke text from getVideoTitle.
            myViewHolder.userNameTextView.setText(videomodel.getLanguageID());
            myViewHolder.messageTextView.setText(videomodel.getVideoTitle());
            myViewHolder.hashTagTextView.setText(videomodel.getLanguageID());


            myViewHolder.userStatusTextView.setText(videomodel.getLanguageID());

            myViewHolder.followButton.setVisibility(View.GONE);

            // The launcher icon is decoded on each bind and wrapped in WitRoundImage for the user
            // icon.
            Bitmap bm = BitmapFactory.decodeResource(mcontext.getResources(), R.mipmap.ic_launcher);
            roundedImage = new WitRoundImage(bm);
            myViewHolder.userIconImageView.setImageDrawable(roundedImage);


            // nextInt(6) + 1 gives 1 to 6, and each value picks a matching bg/s drawable pair. The
            // same number is later sent as the "bg" extra, so the detail screen gets this row's
            // pick. A rebind may choose a different pair.
            Random rand = new Random();
            final int randomNumber = rand.nextInt(6) + 1;
            if (randomNumber == 1) {
                myViewHolder.backImageView.setImageResource(R.drawable.bg1);
                myViewHolder.backImageView2.setImageResource(R.drawable.s1);
            }
            if (randomNumber == 2) {
                myViewHolder.backImageView.setImageResource(R.drawable.bg2);
                myViewHolder.backImageView2.setImageResource(R.drawable.s2);

            }
            if (randomNumber == 3) {
                myViewHolder.backImageView.setImageResource(R.drawable.bg3);
                myViewHolder.backImageView2.setImageResource(R.drawable.s3);

            }
            if (randomNumber == 4) {
                myViewHolder.backImageView.setImageResource(R.drawable.bg4);
                myViewHolder.backImageView2.setImageResource(R.drawable.s4);

            }
            if (randomNumber == 5) {
                myViewHolder.backImageView.setImageResource(R.drawable.bg5);
                myViewHolder.backImageView2.setImageResource(R.drawable.s5);

            }
            if (randomNumber == 6) {
                myViewHolder.backImageView.setImageResource(R.drawable.bg6);
                myViewHolder.backImageView2.setImageResource(R.drawable.s6);
            }


            // The artist ID field is used as the like flag: "0" means not liked and "1" means
            // liked. Any other value leaves the icon and label unchanged.
            if ("0".equalsIgnoreCase(videomodel.getArtistID())) {
                myViewHolder.likeMessageButton2.setImageResource(R.mipmap.like_icon);
                myViewHolder.likeMessage1.setText("Like");

            } else if ("1".equalsIgnoreCase(videomodel.getArtistID())) {
                myViewHolder.likeMessageButton2.setImageResource(R.mipmap.liked_msg);
                myViewHolder.likeMessage1.setText("UnLike");

            }


            myViewHolder.messageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored counter is raised before it is tested. For example, a stored 2
                    // becomes 3, and 3 % 3 == 0 takes the ad path; a stored 3 becomes 4 and opens
                    // the details directly.
                    Preferences.setHomeInterstial(mcontext, Preferences.getHomeInterstial(mcontext) + 1);
                    if (Preferences.getHomeInterstial(mcontext) % 3 == 0) {
                        // The short delay of AD_DELAY_MS milliseconds runs before the ad
                        // check. On this path the detail screen opens only from an ad callback.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                // A loaded Facebook interstitial is preferred; otherwise the
                                // StartApp interstitial is used.
                                if (admobcatApp.isFbAdLoaded()) {


                                    admobcatApp.showFbInterstitial();
                                    // Dismissal or a display error both open the detail screen
                                    // with the same four extras, so the user reaches the joke
                                    // either way.
                                    admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            Intent i = new Intent(mcontext, JokesDetailsActivity.class);
                                            i.putExtra("title", videomodel.getLanguageID());
                                            i.putExtra("catname", videomodel.getVideoTag());
                                            i.putExtra("message", videomodel.getVideoTitle());
                                            i.putExtra("bg", randomNumber);
                                            act.startActivity(i);
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            Intent i = new Intent(mcontext, JokesDetailsActivity.class);
                                            i.putExtra("title", videomodel.getLanguageID());
                                            i.putExtra("catname", videomodel.getVideoTag());
                                            i.putExtra("message", videomodel.getVideoTitle());
                                            i.putExtra("bg", randomNumber);
                                            act.startActivity(i);
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {

                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {

                                        }
                                    });
                                } else {
                                    // Both adHidden and adNotDisplayed request a fresh Facebook
                                    // interstitial and open the detail screen, so the tap goes
                                    // through whether or not this ad shows.
                                    startAppAd.showAd(new AdDisplayListener() {
                                        @Override
                                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {


                                            admobcatApp = (MyApplication) act.getApplication();
                                            admobcatApp.requestNewFbInterstitial();
                                            Intent i = new Intent(mcontext, JokesDetailsActivity.class);
                                            i.putExtra("title", videomodel.getLanguageID());
                                            i.putExtra("catname", videomodel.getVideoTag());
                                            i.putExtra("message", videomodel.getVideoTitle());
                                            i.putExtra("bg", randomNumber);
                                            act.startActivity(i);
                                        }

                                        @Override
                                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                        }

                                        @Override
                                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                                        }

                                        @Override
                                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {


                                            admobcatApp = (MyApplication) act.getApplication();
                                            admobcatApp.requestNewFbInterstitial();
                                            Intent i = new Intent(mcontext, JokesDetailsActivity.class);
                                            i.putExtra("title", videomodel.getLanguageID());
                                            i.putExtra("catname", videomodel.getVideoTag());
                                            i.putExtra("message", videomodel.getVideoTitle());
                                            i.putExtra("bg", randomNumber);
                                            act.startActivity(i);
                                        }
                                    });
                                }
                            }
                        }, AD_DELAY_MS);
                    } else {
                        // On the non-ad taps, new wall and Facebook ads are requested first, so a
                        // Facebook interstitial may be loaded by the next third tap.
                        admobcatApp = (MyApplication) act.getApplication();
                        admobcatApp.createWallAd();
                        admobcatApp.requestNewFbInterstitial();
                        Intent i = new Intent(act, JokesDetailsActivity.class);
                        i.putExtra("title", videomodel.getLanguageID());
                        i.putExtra("catname", videomodel.getVideoTag());
                        i.putExtra("message", videomodel.getVideoTitle());
                        i.putExtra("bg", randomNumber);
                        act.startActivity(i);
                    }


                }
            });


            // Copies the joke text to the clipboard and echoes the same text in a long toast.
            myViewHolder.copyMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyToClipBoard(videomodel.getVideoTitle());
                    Toast.makeText(mcontext, videomodel.getVideoTitle(), Toast.LENGTH_LONG).show();

                }
            });


            myViewHolder.whatsMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the joke plus a download line as plain text. setPackage limits the
                    // intent to WhatsApp, and if no activity handles it the catch shows a toast.
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, act.getString(R.string.app_name));
                    String shareText = videomodel.getVideoTitle() + " \n\n Share Via.Download free app \uD83D\uDC49\uD83C\uDFFD http://download.example/app";
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    whatsappIntent.setPackage("com.whatsapp");
                    try {
                        act.startActivity(whatsappIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(mcontext, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();

                    }
                }
            });
            myViewHolder.shareMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the WhatsApp button, this uses a chooser with no package set, so any
                    // app that accepts the text/html type may take the share.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/html");
                    share.putExtra(Intent.EXTRA_SUBJECT, mcontext.getString(R.string.app_name));
                    String shareText = videomodel.getVideoTitle() + " \n\n Share Via.Download free app \uD83D\uDC49\uD83C\uDFFD http://download.example/app";
                    share.putExtra(Intent.EXTRA_TEXT, shareText);
                    act.startActivity(Intent.createChooser(share, mcontext.getResources().getString(R.string.witshare)));

                }
            });

            myViewHolder.likeMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A null flag counts as not liked here, so the first tap on such a row marks
                    // it liked. The null check coming second does no harm, because
                    // equalsIgnoreCase returns false for null.
                    if ("0".equalsIgnoreCase(videomodel.getArtistID()) || videomodel.getArtistID() == null) {

                        // The model is changed in place before the database update, so a rebind of
                        // this row shows the new state without reloading the list.
                        videomodel.setArtistID("1");
                        db.updateQute(videomodel);
                        myViewHolder.likeMessageButton2.setImageResource(R.mipmap.liked_msg);
                        Toast.makeText(mcontext, "Like", Toast.LENGTH_SHORT).show();
                        myViewHolder.likeMessage1.setText("UnLike");

                    } else if ("1".equalsIgnoreCase(videomodel.getArtistID())) {

                        videomodel.setArtistID("0");
                        db.updateQute(videomodel);
                        myViewHolder.likeMessageButton2.setImageResource(R.mipmap.like_icon);
                        Toast.makeText(mcontext, "UnLike", Toast.LENGTH_SHORT).show();
                        myViewHolder.likeMessage1.setText("Like");
                    }

                }
            });


            videomodel.getVideoThumbnailPath().trim().replace("\\/", "/");

        } else {
            // Ad row: each bind creates and loads a new Facebook native ad, kept by the holder,
            // and destroys the one the holder asked for before; only the holder's current ad
            // passes the identity check in onAdLoaded.
            Log.d("ADTYPE", "type=2" + getItemViewType(position));

            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            // The holder's previous ad is destroyed before it is replaced, so a recycled ad row
            // keeps only one live Facebook ad.
            if (myViewHolder.nativeAd != null) {
                myViewHolder.nativeAd.destroy();
            }
            // The new ad is stored in the holder and captured as final. The listener's staleness
            // checks compare the holder's current ad with this instance.
            final NativeAd nativeAd = myViewHolder.nativeAd = new NativeAd(mcontext, mcontext.getString(R.string.ad_native_fb));

            nativeAd.setAdListener(new NativeAdListener() {


                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e("Adapterwatch", "Native ad finished downloading all assets.");
                }

                // If the Facebook ad fails, this falls back to one StartApp native ad, from a
                // loader of its own, in the same holder. The Facebook views are hidden and the
                // StartApp container is shown.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // A new StartApp loader is made on each failure. The listener is kept in the
                    // shared nativeAdListener field but captures this loader and this holder.
                    final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(mcontext);
                    nativeAdListener = new AdEventListener() {

                        @Override
                        public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                            if (myViewHolder.nativeAd != nativeAd) return; // the holder was bound again since
                            myViewHolder.nativeAdLayout.setVisibility(View.GONE);
                            myViewHolder.scrollfbnativescroll.setVisibility(View.GONE);
                            myViewHolder.native_ad_relative_container.setVisibility(View.VISIBLE);
                            // Only the first returned ad is used; an empty result returns early
                            // after the container has already been made visible.
                            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();

                            NativeAdDetails nativeAdDetails = null;
                            if (ads.size() > 0) {
                                nativeAdDetails = ads.get(0);
                            }
                            if (nativeAdDetails == null) {
                                return;
                            }

                            LayoutInflater inflater = LayoutInflater.from(mcontext);

                            // The container is cleared first, so a recycled holder shows one ad.
                            LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_startappbanner_ad_layout, myViewHolder.native_ad_relative_container, false);
                            myViewHolder.native_ad_relative_container.removeAllViews();
                            myViewHolder.native_ad_relative_container.addView(adView);

                            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                            ImageView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                            ImageView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


                            nativeAdIconView.setImageBitmap(nativeAdDetails.getImageBitmap());
                            nativeAdMedia.setImageBitmap(nativeAdDetails.getSecondaryImageBitmap());
                            nativeAdMedia.setVisibility(View.VISIBLE);
                            // The call-to-action is shown only for app ads, with the text
                            // "INSTALL"; for other ads it is hidden.
                            nativeAdCallToAction.setText(nativeAdDetails.isApp() ? "INSTALL" : "VISIT");
                            nativeAdCallToAction.setVisibility(nativeAdDetails.isApp() ? View.VISIBLE : View.GONE);
                            nativeAdTitle.setText(nativeAdDetails.getTitle());
                            // The body line shows the ad's install count, and the social-context
                            // line shows its description.
                            nativeAdBody.setText("Downloads: " + nativeAdDetails.getInstalls());
                            nativeAdSocialContext.setText(nativeAdDetails.getDescription());
                            sponsoredLabel.setText("Sponsored");

                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(nativeAdTitle);
                            clickableViews.add(nativeAdCallToAction);
                            clickableViews.add(nativeAdMedia);
                            clickableViews.add(nativeAdIconView);
                            clickableViews.add(nativeAdBody);
                            clickableViews.add(nativeAdSocialContext);
                            // Registers the whole container for interaction, with the listed child
                            // views as the clickable targets.
                            nativeAdDetails.registerViewForInteraction(myViewHolder.native_ad_relative_container, clickableViews);

                            myViewHolder.native_ad_relative_container.setVisibility(View.VISIBLE);

                        }


                        @Override
                        public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                            // Same staleness check as onReceiveAd. When still current, the
                            // StartApp container is hidden on failure.
                            if (myViewHolder.nativeAd != nativeAd) return;
                            myViewHolder.native_ad_relative_container.setVisibility(View.GONE);
                        }
                    };
                    startAppNativeAd
                            .loadAd(new NativeAdPreferences()
                                    .setAdsNumber(1)
                                    .setAutoBitmapDownload(true)
                                    .setPrimaryImageSize(2), nativeAdListener);

                    Log.e("Adapterwatch", "Native ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks from an earlier ad of this holder that has since been
                    // replaced by a newer bind, so a stale ad is not drawn into it.
                    if (myViewHolder.nativeAd != ad) {
                        return;
                    }


                    // Shows the Facebook container for this holder. The StartApp container is not
                    // touched here.
                    myViewHolder.nativeAdLayout.setVisibility(View.VISIBLE);


                    // Drops any view registration this ad has before its new views are registered
                    // below.
                    nativeAd.unregisterView();

                    LayoutInflater inflater = LayoutInflater.from(mcontext);

                    // Clearing before inflating keeps a recycled holder from stacking several
                    // Facebook ad views.
                    myViewHolder.nativeAdLayout.removeAllViews();

                    adView = (LinearLayout) inflater.inflate(R.layout.native_banner_big_ad_layout, myViewHolder.nativeAdLayout, false);
                    myViewHolder.nativeAdLayout.addView(adView);

                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    // The options view is built from this ad and its layout and is put first in a
                    // cleared choices container.
                    AdOptionsView adOptionsView = new AdOptionsView(mcontext, nativeAd, myViewHolder.nativeAdLayout);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);

                    // Create native UI using the ad metadata.
                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // When the ad has no call to action, the button stays INVISIBLE rather than
                    // GONE, so it keeps its space in the layout.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Create a list of clickable views
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdBody);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdBody);

                    // Registers the inflated view with the media and icon views the ad fills, plus
                    // the list of clickable children.
                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);


                    Log.d("Adapterwatch", "Native ad is loaded and ready to be displayed!");

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d("Adapterwatch", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d("Adapterwatch", "Native ad impression logged!");
                }
            });

            nativeAd.loadAd();
        }

    }


    /**
     * The annotation covers the ClipData branch, which runs only on HONEYCOMB or newer.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyToClipBoard(String text) {
        int sdk = Build.VERSION.SDK_INT;
        // Older devices use the text-only android.text.ClipboardManager; newer ones set a
        // plain-text ClipData labelled "text".
        if (sdk < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) mcontext.getSystemService(mcontext.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mcontext.getSystemService(mcontext.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // The view type picks the layout: layout_native_ad for ad rows and cards_layout for jokes.
        if (viewType == AD_TYPE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_native_ad, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cards_layout, parent, false);
        }

        return new MyViewHolder(view);
    }


    /**
     * The id equals the adapter position, ad rows included, so it follows the row slot rather than
     * a particular joke.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One holder type serves both layouts. Each bind path reads only the fields that belong to its
     * view type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView videoTitle;
        TextView userNameTextView;
        TextView userStatusTextView;
        TextView hashTagTextView;
        TextView messageTextView;
        TextView likeMessage1;
        ImageView recyclerview_item_image;
        LinearLayout hscrollContainer;
        ImageView userIconImageView;
        ImageView backImageView2;
        ImageView backImageView;
        ImageView likeMessageButton2;
        ImageView copyMessageButton2;
        ImageView whatsMessageButton2;
        ImageView shareMessageButton2;
        TextView txtlike;
        TextView txtview;
        TextView txtdownload;
        NativeAdScrollView nativeAdScrollView;
        ScrollView scrollfbnativescroll;

        Button followButton;

        NativeAdLayout nativeAdLayout;
        NativeAd nativeAd;
        RelativeLayout native_ad_relative_container;
        /**
         * All lookups run for both layouts; findViewById returns null for an id missing from the
         * inflated view, so the fields of the other row type stay null.
         */
        MyViewHolder(View view) {
            super(view);
            userNameTextView = (TextView) view.findViewById(R.id.userNameTextView);
            userStatusTextView = (TextView) view.findViewById(R.id.userStatusTextView);
            hashTagTextView = (TextView) view.findViewById(R.id.hashTagTextView);
            messageTextView = (TextView) view.findViewById(R.id.messageTextView);
            likeMessage1 = (TextView) view.findViewById(R.id.likeMessage1);
            userIconImageView = (ImageView) view.findViewById(R.id.userIconImageView);
            backImageView2 = (ImageView) view.findViewById(R.id.backImageView2);
            backImageView = (ImageView) view.findViewById(R.id.backImageView);
            likeMessageButton2 = (ImageView) view.findViewById(R.id.likeMessageButton2);
            copyMessageButton2 = (ImageView) view.findViewById(R.id.copyMessageButton2);
            whatsMessageButton2 = (ImageView) view.findViewById(R.id.whatsMessageButton2);
            shareMessageButton2 = (ImageView) view.findViewById(R.id.shareMessageButton2);
            scrollfbnativescroll = (ScrollView) view.findViewById(R.id.scrollfbnativescroll);

            followButton = (Button) view.findViewById(R.id.followButton);

            // The Facebook container and the StartApp container are both found here, and the ad
            // bind path switches between them by visibility.
            nativeAdLayout = (NativeAdLayout) view.findViewById(R.id.native_ad_container);
            native_ad_relative_container = view.findViewById(R.id.native_banner_ad_container);
        }
    }


    /**
     * Callback type that takes the clicked joke's model.
     */
    public interface OnItemClickListener {
        void onItemClick(Videomodel videoModel);
    }
}
