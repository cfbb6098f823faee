/*
 * Shows a list of jokes as cards in a RecyclerView, with a Facebook native ad row after the sixth
 * joke and then after every fifth. The mapping from position to row kind (getItemViewType), the
 * row count (getItemCount) and the joke index used in onBindViewHolder (position - position / 6)
 * depend on each other and must change together. Content rows let the user like a joke (saved
 * through DataBaseHandler), copy it, share it through WhatsApp or a chooser, open its category, or
 * open JokesDetailsActivity, with an interstitial before every third such open. Ad rows load a
 * fresh Facebook native ad on each bind, fall back to a StartApp native ad when that fails, and
 * use the holder's nativeAd field to ignore callbacks from older requests.
 */
package com.cytetor.tamilvideostatus.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.cytetor.tamilvideostatus.CategoryJokeActivity;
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
 * One adapter serves both row kinds through a single holder class. Ad rows are never backed by a
 * Videomodel, so any new position-based lookup has to subtract the ad rows before them, as
 * onBindViewHolder does.
 */
public class AdapterJokes extends RecyclerView.Adapter<AdapterJokes.MyViewHolder> {
    /**
     * Used for inflating, resources, toasts, starting the category and share activities, and
     * building every ad object.
     */
    private Context mcontext;
    /**
     * Held by reference as passed to the constructor, so the like toggle changes the caller's
     * Videomodel objects in place. Its size alone sets the row count.
     */
    private List<Videomodel> Videomodels;
    /**
     * Replaced by a new DataBaseHandler on every bind. The like listener reads this field when
     * tapped, so it writes through whichever handler the most recent bind created.
     */
    private DataBaseHandler db;
    private OnItemClickListener onItemClickListener;
    private NativeAd nativeAd;
    private LinearLayout adView;
    public interface OnItemClickListener {
        void onItemClick(Videomodel videos);
    }

    /**
     * View type id of ad rows. onCreateViewHolder compares against it to pick the native ad
     * layout.
     */
    private int  AD_TYPE = 0;
    /**
     * View type id of joke rows. onBindViewHolder compares against it to choose the content
     * branch.
     */
    private int  CONTENT_TYPE = 1;
    private RewardedVideoAd mwitRewardedVideoAd;
    /**
     * Milliseconds between a third message tap and the choice between the Facebook interstitial
     * and the StartApp ad.
     */
    private final int AD_DELAY_MS = 100;
    /**
     * Used to start JokesDetailsActivity and to fetch MyApplication again inside ad callbacks.
     */
    private Activity act;
    /**
     * Overwritten on every content bind with a new rounded copy of the launcher icon.
     */
    private WitRoundImage roundedImage;
    /**
     * The shared application object. It supplies the Facebook interstitial and its loaded state,
     * and it is reassigned from act.getApplication() inside several callbacks.
     */
    public MyApplication admobcatApp;
    /**
     * Full-screen StartApp ad, shown on a third message tap when no Facebook interstitial is
     * loaded.
     */
    private StartAppAd startAppAd;
    private static final int RESULT_SETTINGS = 1;

    /**
     * Built for both layouts. Lookups of ids that the inflated layout lacks return null, so ad
     * rows hold null content views and joke rows hold null ad containers. Each branch of
     * onBindViewHolder only touches the views of its own row kind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView userNameTextView, videoTitle, userStatusTextView, hashTagTextView,likeMessage1;
        TextView messageTextView;
        ImageView userIconImageView,backImageView2,backImageView,likeMessageButton2,copyMessageButton2,whatsMessageButton2,shareMessageButton2;
        Button followButton;
        NativeAdScrollView nativeAdScrollView;
        NativeAdLayout nativeAdLayout;
        /**
         * The Facebook native ad requested by this holder's latest ad bind. Ad callbacks compare
         * it with their own ad and return early when it no longer matches.
         */
        NativeAd nativeAd;
        TextView txtdownload,txtview,txtlike;
        RelativeLayout native_ad_relative_container;
        LinearLayout hscrollContainer;
        ScrollView scrollfbnativescroll;
        ImageView recyclerview_item_image;


        /**
         * Looks up every view once per holder, so binds reuse the references instead of searching
         * the tree again.
         */
        MyViewHolder(View view) {
            super(view);
            userNameTextView = view.findViewById(R.id.userNameTextView);
            userStatusTextView = view.findViewById(R.id.userStatusTextView);
            hashTagTextView = view.findViewById(R.id.hashTagTextView);
            messageTextView = view.findViewById(R.id.messageTextView);
            likeMessage1 = view.findViewById(R.id.likeMessage1);
            userIconImageView = view.findViewById(R.id.userIconImageView);
            backImageView2= (ImageView) view.findViewById(R.id.backImageView2);
            backImageView = (ImageView) view.findViewById(R.id.backImageView);
            likeMessageButton2= (ImageView) view.findViewById(R.id.likeMessageButton2);
            copyMessageButton2= (ImageView) view.findViewById(R.id.copyMessageButton2);
            whatsMessageButton2= (ImageView) view.findViewById(R.id.whatsMessageButton2);
            shareMessageButton2= (ImageView) view.findViewById(R.id.shareMessageButton2);
            scrollfbnativescroll = view.findViewById(R.id.scrollfbnativescroll);
            followButton = (Button) view.findViewById(R.id.followButton);
            // Container for a loaded Facebook native ad. The StartApp path hides it.
            nativeAdLayout = (NativeAdLayout) view.findViewById(R.id.native_ad_container);
            // Container for the StartApp fallback ad. It is made visible only when the Facebook ad
            // fails and the fallback callback still belongs to this holder.
            native_ad_relative_container = (RelativeLayout) view.findViewById(R.id.native_banner_ad_container);
        }
    }

    @Override
    public int getItemCount() {
        // Ad rows are added, one after the sixth joke and after every fifth from there, each only
        // where a joke follows it.
        return Videomodels.size() + Math.max(0, Videomodels.size() - 2) / 5;
    }

    /**
     * The activity's application must be MyApplication, or the cast below throws
     * ClassCastException before any row is shown.
     */
    public AdapterJokes(Context context, List<Videomodel> vdeomodels, Activity activity) {
        mcontext = context;
        act = activity;
        Videomodels = vdeomodels;
        admobcatApp = (MyApplication)activity.getApplication();
        // These two calls on the shared application are made once here, and again on every message
        // tap that does not show an ad, so an ad can be ready by the next third tap.
        admobcatApp.createWallAd();
        admobcatApp.requestNewFbInterstitial();
        // Both StartApp objects are created here with the constructor's context.
        startAppAd = new StartAppAd(context);
        startAppNativeAd = new StartAppNativeAd(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 6, 12, 18 and so on become ad rows, while position 0 is always content. Ad rows
        // are inserted between the items: content position p binds item p - p / 6, as p / 6 ad
        // rows come before it.
        if (position != 0 && position % 6 == 0){
            return AD_TYPE;
        }else{
            return CONTENT_TYPE;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {
        // A database handler is created on each bind, for both row kinds, and stored in the shared
        // field.
        db = new DataBaseHandler(mcontext);
        if(getItemViewType(position) == CONTENT_TYPE) {
            // Skips the ad rows placed before this position. For example, position 13 has 13 / 6 =
            // 2 ad rows above it (positions 6 and 12), so it shows joke 11.
            final Videomodel videomodel = Videomodels.get(position - position / 6);
            // LanguageID fills the name, hashtag and status lines, and VideoTitle is the joke text
            // itself.
            myViewHolder.userNameTextView.setText(videomodel.getLanguageID());
            myViewHolder.messageTextView.setText(videomodel.getVideoTitle());
            myViewHolder.hashTagTextView.setText(videomodel.getLanguageID());
            myViewHolder.userStatusTextView.setText(videomodel.getLanguageID());

            // Decodes the launcher icon on every content bind and wraps it in a WitRoundImage for
            // the avatar.
            Bitmap image = BitmapFactory.decodeResource(mcontext.getResources(), R.mipmap.ic_launcher);
            roundedImage = new WitRoundImage(image);
            myViewHolder.userIconImageView.setImageDrawable(roundedImage);

            // Picks one of six matching background and overlay pairs. The same number goes to
            // JokesDetailsActivity as the "bg" extra. A new number is drawn on each bind, so a
            // card can change its background when it scrolls back into view.
            final Random rand = new Random();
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

            // ArtistID holds the like flag as "0" or "1"; null counts as not liked, as the like
            // listener below takes it.
            if ("0".equalsIgnoreCase(videomodel.getArtistID()) || videomodel.getArtistID() == null) {
                myViewHolder.likeMessageButton2.setImageResource(R.mipmap.like_icon);
                myViewHolder.likeMessage1.setText("Like");
            }
            else if ("1".equalsIgnoreCase(videomodel.getArtistID())) {
                myViewHolder.likeMessageButton2.setImageResource(R.mipmap.liked_msg);
                myViewHolder.likeMessage1.setText("UnLike");
            }
            // Opens the joke's category: VideoTag goes as "category", LanguageID as
            // "categoryname", and the fixed mode "isCategory".
            myViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, CategoryJokeActivity.class);
                    intent.putExtra("category", videomodel.getVideoTag());
                    intent.putExtra("categoryname", videomodel.getLanguageID());
                    intent.putExtra("mode", "isCategory");
                    mcontext.startActivity(intent);
                }
            });

            myViewHolder.messageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts message taps in Preferences, so the count goes on across rows and
                    // binds. For example, stored values 2, 3, 4, 5, 6 give the ad path at 3 and 6
                    // and the direct path at 4 and 5.
                    Preferences.setHomeInterstial(mcontext,Preferences.getHomeInterstial(mcontext)+1);

                    // Only every third tap goes through an ad. The other taps take the else branch
                    // and open the joke at once.
                    if(Preferences.getHomeInterstial(mcontext)%3==0) {

                        new Handler().postDelayed(new Runnable(){
                            // This runs AD_DELAY_MS (100 ms) after the tap. A loaded
                            // Facebook interstitial is preferred, and otherwise a StartApp ad is
                            // shown. Every exit path then opens JokesDetailsActivity with the same
                            // four extras.
                            @Override
                            public void run() {
                                // The Facebook path opens the joke only from the listener below,
                                // once the interstitial is dismissed or reports an error. Its
                                // other callbacks do nothing.
                                if (admobcatApp.isFbAdLoaded()) {
                                    admobcatApp.showFbInterstitial();
                                    // The listener is set on the application's shared interstitial
                                    // object on each such tap, replacing the one set by an earlier
                                    // tap.
                                    admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // Same four extras as the other paths: title, catname,
                                            // message and the background number drawn at bind
                                            // time.
                                            Intent intent = new Intent(mcontext,
                                                    JokesDetailsActivity.class);
                                            intent.putExtra("title", videomodel.getLanguageID());
                                            intent.putExtra("catname", videomodel.getVideoTag());
                                            intent.putExtra("message", videomodel.getVideoTitle());
                                            intent.putExtra("bg", randomNumber);
                                            act.startActivity(intent);
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            Intent intent = new Intent(mcontext,
                                                    JokesDetailsActivity.class);
                                            intent.putExtra("title", videomodel.getLanguageID());
                                            intent.putExtra("catname", videomodel.getVideoTag());
                                            intent.putExtra("message", videomodel.getVideoTitle());
                                            intent.putExtra("bg", randomNumber);
                                            act.startActivity(intent);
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

                                }else{
                                    // Taken when the Facebook interstitial is not loaded. Both
                                    // adHidden and adNotDisplayed open the joke, so the user
                                    // reaches it whether the StartApp ad shows or not.
                                    startAppAd.showAd(new AdDisplayListener() {
                                        @Override
                                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                            // Asks the application for a new Facebook interstitial
                                            // before opening the joke, so one may be loaded by the
                                            // next third tap.
                                            admobcatApp = (MyApplication)act.getApplication();
                                            admobcatApp.requestNewFbInterstitial();
                                            Intent intent = new Intent(mcontext,
                                                    JokesDetailsActivity.class);
                                            intent.putExtra("title", videomodel.getLanguageID());
                                            intent.putExtra("catname", videomodel.getVideoTag());
                                            intent.putExtra("message", videomodel.getVideoTitle());
                                            intent.putExtra("bg", randomNumber);
                                            act.startActivity(intent);
                                        }

                                        @Override
                                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                        }

                                        @Override
                                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                                        }

                                        @Override
                                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                            // Same steps as adHidden, so a StartApp ad that fails
                                            // to show does not leave the tap without a result.
                                            admobcatApp = (MyApplication)act.getApplication();
                                            admobcatApp.requestNewFbInterstitial();
                                            Intent intent = new Intent(mcontext,
                                                    JokesDetailsActivity.class);
                                            intent.putExtra("title", videomodel.getLanguageID());
                                            intent.putExtra("catname", videomodel.getVideoTag());
                                            intent.putExtra("message", videomodel.getVideoTitle());
                                            intent.putExtra("bg", randomNumber);
                                            act.startActivity(intent);
                                        }
                                    });
                                }
                            }
                        },AD_DELAY_MS);

                    }
                    else{
                        // The direct path makes the same two application calls as the constructor
                        // before opening the joke.
                        admobcatApp = (MyApplication)act.getApplication();
                        admobcatApp.createWallAd();
                        admobcatApp.requestNewFbInterstitial();

                        // title is LanguageID, catname is VideoTag, message is VideoTitle, and bg
                        // is the number that chose this card's background.
                        Intent intent = new Intent(mcontext,
                                JokesDetailsActivity.class);
                        intent.putExtra("title", videomodel.getLanguageID());
                        intent.putExtra("catname", videomodel.getVideoTag());
                        intent.putExtra("message", videomodel.getVideoTitle());
                        intent.putExtra("bg", randomNumber);
                        act.startActivity(intent);
                    }

                }
            });

            myViewHolder.copyMessageButton2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Copies the joke text, then echoes the whole text in a long toast as
                    // confirmation.
                    copyToClipBoard(videomodel.getVideoTitle());
                    Toast.makeText(mcontext, videomodel.getVideoTitle(), Toast.LENGTH_LONG).show();
                }
            });

            myViewHolder.whatsMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plain-text share of the joke followed by a fixed promotional suffix, with
                    // the app name as subject.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, mcontext.getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, videomodel.getVideoTitle() + " \n\n Share Via.Download free app \uD83D\uDC49\uD83C\uDFFD http://download.example/app");
                    // Limits the intent to the WhatsApp package. startActivity throws
                    // ActivityNotFoundException when no such app handles it, and that is caught
                    // and shown as a toast.
                    sendIntent.setPackage("com.whatsapp");
                    try {
                        mcontext.startActivity(sendIntent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(mcontext, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                    }
                }
            });

            myViewHolder.shareMessageButton2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Same text and subject as the WhatsApp share, but with type "text/html" and
                    // offered through the system chooser under the witshare title.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/html");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mcontext.getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, videomodel.getVideoTitle() + " \n\n Share Via.Download free app \uD83D\uDC49\uD83C\uDFFD http://download.example/app");
                    mcontext.startActivity(Intent.createChooser(sharingIntent, mcontext.getResources().getString(R.string.witshare)));
                }
            });

            myViewHolder.likeMessageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the shared Videomodel, saves it with updateQute, then
                    // updates the icon, label and toast. A later bind of this row shows the new
                    // state because the object itself changed.
                    if ("0".equalsIgnoreCase(videomodel.getArtistID()) || videomodel.getArtistID() == null) {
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

            String oldUrl = videomodel.getVideoThumbnailPath();
            String newUrl = oldUrl.trim();
            newUrl = newUrl.replace("\\/", "/");

        }
        else {
            // Logs the literal "type=2" followed by the view type, so the logged text reads
            // "type=20" for an ad row.
            Log.d("ADTYPE", "type=2"+getItemViewType(position));

            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
            // A new native ad is requested on every bind of an ad row, including when a recycled
            // row scrolls back into view. The holder keeps it, and the one it asked for before is
            // destroyed.
            if (myViewHolder.nativeAd != null) {
                myViewHolder.nativeAd.destroy();
            }
            final NativeAd nativeAd = myViewHolder.nativeAd = new NativeAd(mcontext, mcontext.getString(R.string.ad_native_fb));
            nativeAd.setAdListener(new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e("Adapterwatch", "Native ad finished downloading all assets.");
                }

                // When the Facebook native ad fails, this row falls back to one StartApp native
                // ad, from a loader of its own. The listener is also kept in a shared field, so a
                // later failure on another row replaces it.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load; fall back to a StartApp native ad
                    final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(mcontext);
                    nativeAdListener = new AdEventListener() {
                        @Override
                        public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                            if (myViewHolder.nativeAd != nativeAd) return; // the holder was bound again since
                            // A StartApp ad replaces the Facebook views in this row: both Facebook
                            // containers are hidden and the StartApp container is shown.
                            myViewHolder.nativeAdLayout.setVisibility(View.GONE);
                            myViewHolder.scrollfbnativescroll.setVisibility(View.GONE);
                            myViewHolder.native_ad_relative_container.setVisibility(View.VISIBLE);
                            // Get native ads list
                            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();

                            // Only the first ad is used, since loadAd asks for one. On an empty
                            // list the method returns after the container has already been made
                            // visible, leaving whatever it held.
                            NativeAdDetails nativeAdDetails = null;
                            if (ads.size()>0) {
                                nativeAdDetails = ads.get(0);
                            }
                            if (nativeAdDetails == null) {
                                return;
                            }
                            // Add native ad view to screen
                            LinearLayout smallorbigadview = (LinearLayout) LayoutInflater.from(mcontext).inflate(
                                    R.layout.native_startappbanner_ad_layout, myViewHolder.native_ad_relative_container, false);
                            // The container is cleared first, so a recycled holder shows one ad.
                            myViewHolder.native_ad_relative_container.removeAllViews();
                            myViewHolder.native_ad_relative_container.addView(smallorbigadview);  // Adding the Ad to the ViewGroup

                            TextView nativeAdTitle = (TextView) smallorbigadview.findViewById(R.id.native_ad_title);
                            TextView nativeAdSocialContext = (TextView) smallorbigadview.findViewById(R.id.native_ad_social_context);
                            TextView sponsoredLabel = (TextView) smallorbigadview.findViewById(R.id.native_ad_sponsored_label);
                            TextView nativeAdBody = (TextView) smallorbigadview.findViewById(R.id.native_ad_body);
                            ImageView nativeAdIconView = (ImageView) smallorbigadview.findViewById(R.id.native_icon_view);
                            ImageView nativeAdMedia = (ImageView) smallorbigadview.findViewById(R.id.native_ad_media);
                            Button nativeAdCallToAction = (Button) smallorbigadview.findViewById(R.id.native_ad_call_to_action);

                            // The bitmaps are available here because the request set auto bitmap
                            // download.
                            nativeAdIconView.setImageBitmap(nativeAdDetails.getImageBitmap());
                            nativeAdMedia.setImageBitmap(nativeAdDetails.getSecondaryImageBitmap());
                            nativeAdMedia.setVisibility(View.VISIBLE);

                            // Apps get an "INSTALL" button. For other ads the text is set to
                            // "VISIT", but the button is hidden.
                            nativeAdCallToAction.setText(nativeAdDetails.isApp() ? "INSTALL" : "VISIT");
                            nativeAdCallToAction.setVisibility(nativeAdDetails.isApp() ? View.VISIBLE : View.GONE);
                            nativeAdTitle.setText(nativeAdDetails.getTitle());
                            // The body line shows the install count with a "Downloads: " prefix.
                            nativeAdBody.setText("Downloads: "+nativeAdDetails.getInstalls());
                            nativeAdSocialContext.setText(nativeAdDetails.getDescription());
                            sponsoredLabel.setText("Sponsored");


                            // Every text and image view except the sponsored label is clickable.
                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(nativeAdTitle);
                            clickableViews.add(nativeAdCallToAction);
                            clickableViews.add(nativeAdMedia);
                            clickableViews.add(nativeAdIconView);
                            clickableViews.add(nativeAdBody);
                            clickableViews.add(nativeAdSocialContext);

                            // Registers the whole StartApp container, with the clickable views, so
                            // StartApp handles taps on this ad.
                            nativeAdDetails.registerViewForInteraction(myViewHolder.native_ad_relative_container,clickableViews);
                            myViewHolder.native_ad_relative_container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                            if (myViewHolder.nativeAd != nativeAd) return;
                            // Only hides the StartApp container. The Facebook views stay as
                            // onReceiveAd or an earlier bind left them.
                            myViewHolder.native_ad_relative_container.setVisibility(View.GONE);

                        }
                    };
                    // Requests a single ad with bitmaps downloaded automatically, matching the
                    // single ads.get(0) in onReceiveAd.
                    startAppNativeAd.loadAd(new NativeAdPreferences()
                            .setAdsNumber(1)
                            .setAutoBitmapDownload(true)
                            .setPrimaryImageSize(2), nativeAdListener);
                    // Logged right after the fallback request starts, before its result arrives.
                    Log.e("Adapterwatch", "Native ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Each holder keeps the ad of its latest bind. A callback from an older request
                    // of this holder no longer matches it and returns early. This stops a stale ad
                    // from being drawn into a holder that a newer request now owns.
                    if (myViewHolder.nativeAd != ad) {
                        return;
                    }
                    // Shows the Facebook layout. The StartApp container is not changed here.
                    myViewHolder.nativeAdLayout.setVisibility(View.VISIBLE);

                    // Drops any earlier view registration of this ad before registering the newly
                    // inflated view.
                    nativeAd.unregisterView();

                    LayoutInflater inflater = LayoutInflater.from(mcontext);
                    // Add the Ad view into the ad container.
                    myViewHolder.nativeAdLayout.removeAllViews();
                    // Inflate the Ad view.
                    adView = (LinearLayout) inflater.inflate(R.layout.native_banner_big_ad_layout, myViewHolder.nativeAdLayout, false);
                    myViewHolder.nativeAdLayout.addView(adView);

                    // Add the AdOptionsView
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    // The container is cleared before the options view is added at index 0, so a
                    // second load does not stack two of them.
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
                    // Text comes from the ad's metadata: advertiser name as title, body text,
                    // social context and the translated sponsored label.
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // INVISIBLE keeps the button's space in the layout when the ad has no call to
                    // action.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Create a list of clickable views
                    List<View> clickableViews = new ArrayList<>();
                    // The icon is not in this list. It is passed to registerViewForInteraction on
                    // its own, with the media view.
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdBody);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdBody);

                    // Register the views to listen for clicks.
                    nativeAd.registerViewForInteraction(
                            adView,
                            nativeAdMedia,
                            nativeAdIcon,
                            clickableViews);
                    // Reached only when this callback's ad is still the holder's current one.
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

            // Request an ad
            nativeAd.loadAd();
        }

    }


    /**
     * Lets lint accept the Honeycomb-only clipboard classes, which the runtime SDK check below
     * guards.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyToClipBoard(String text) {
        // Before Honeycomb, the old text ClipboardManager takes the string directly. From
        // Honeycomb on, the text is wrapped in a ClipData.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mcontext
                    .getSystemService(mcontext.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mcontext
                    .getSystemService(mcontext.CLIPBOARD_SERVICE);
            // Plain-text clip with the label "text", set as the primary clip, replacing what the
            // clipboard held.
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
        }
    }
    StartAppNativeAd startAppNativeAd;
    AdEventListener nativeAdListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int viewType) {
        final View view;
        // Chooses the layout from the view type that getItemViewType gave for the position, native
        // ad layout for AD_TYPE and the card layout otherwise. Both are wrapped in the same holder
        // class.
        if (viewType == AD_TYPE) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_native_ad, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cards_layout, viewGroup, false);
        }
        return new MyViewHolder(view);
    }

    /**
     * Uses the position as the id, so an id follows the row slot, and ad rows and jokes at the
     * same slot share it over time.
     */
    public long getItemId(int position) {
        return position;
    }


}
