/*
 * Feeds a RecyclerView with video rows mixed with native ad rows. getItemCount and getItemViewType
 * lay out the slots, onCreateViewHolder inflates a video or ad layout for each view type, and
 * onBindViewHolder fills it. Video rows get their counts, title and a Glide-loaded thumbnail, and
 * a tap hands the video to the OnItemClickListener. Each ad bind requests a Facebook native ad
 * into the holder and, if that request fails, requests a StartApp native ad instead. The holder's
 * nativeAd field is shared between a bind and its later callbacks, and callbacks that find a
 * different ad there drop their result.
 */
package com.cytetor.tamilvideostatus.adapter;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdScrollView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.model.Videomodel;
import com.cytetor.tamilvideostatus.util.Confige;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no list of ads: which rows are ads follows from position arithmetic alone, and each ad row
 * requests its ad when it is bound.
 */
public class AdapterVideo extends RecyclerView.Adapter<AdapterVideo.MyViewHolder> {
    private Context mcontext;
    /**
     * Kept by reference as passed in; getItemCount and onBindViewHolder read it on every call, so
     * the row layout follows its current size.
     */
    private List<Videomodel> Videomodels;
    private NativeAd nativeAd;
    private LinearLayout adView;
    private OnItemClickListener onItemClickListener;

    /**
     * View type ids: getItemViewType returns one of them, and onCreateViewHolder picks the layout
     * by it.
     */
    private int AD_TYPE = 0;
    private int CONTENT_TYPE = 1;
    StartAppNativeAd startAppNativeAd;
    AdEventListener nativeAdListener;


    /**
     * The listener is called with no null check when a video row is tapped, so a null listener
     * fails only at the first tap.
     */
    public AdapterVideo(Context context, List<Videomodel> contentItemList, OnItemClickListener onItemClickListener) {
        this.mcontext = context;
        this.Videomodels = contentItemList;
        this.onItemClickListener = onItemClickListener;
        this.startAppNativeAd = new StartAppNativeAd(context);
    }

    /**
     * For 12 videos this gives 12 + (12 - 2) / 5 = 14 rows, with ads at positions 6 and 12; with 6
     * or fewer videos no ad row is added.
     */
    @Override
    public int getItemCount() {
        // Ad slots are added rows, one after the sixth video and after every fifth from there,
        // each only where a video follows it.
        return Videomodels.size() + Math.max(0, Videomodels.size() - 2) / 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Every sixth position (except the first) shows an ad; content position p shows video
        // p - p / 6, as p / 6 ad slots come before it.
        if (position != 0 && position % 6 == 0) return AD_TYPE;
        // Positions 0 to 5 show videos 0 to 5, positions 7 to 11 show videos 6 to 10, and position
        // 13 shows video 11.
        return CONTENT_TYPE;
    }


    /**
     * The id is the row position itself, so it names the slot and not the video shown in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        if (getItemViewType(position) == CONTENT_TYPE) {
            // Subtracting the ad slots before this position gives the list index: position 8 has
            // one ad before it, so it shows video 7.
            final Videomodel videomodel = Videomodels.get(position - position / 6);
            myViewHolder.bind(videomodel, onItemClickListener);


            // Each count goes through its string form into a Long before Confige.format, so a
            // count that is not a plain integer throws NumberFormatException here.
            myViewHolder.txtdownload.setText(Confige.format(Long.valueOf(String.valueOf(videomodel.getDownload())
                    ))+" downloads");
            myViewHolder.txtlike.setText(Confige.format(Long.valueOf(String.valueOf(videomodel.getLike()))) + " likes \u2022 ");
            myViewHolder.txtview.setText(Confige.format(Long.valueOf(String.valueOf(videomodel.getView()) )) + " views \u2022 ");
            myViewHolder.videoTitle.setText(videomodel.getVideoTitle());

            // Trims the path and turns escaped "\/" pairs into "/", so "a\/b.jpg" becomes
            // "a/b.jpg"; a null path throws at trim.
            final String thumbnailUrl = videomodel.getVideoThumbnailPath().trim().replace("\\/", "/");



            // Replaces the listener bind just set; both pass this row's video to the same
            // callback.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(videomodel);
                }
            });

            // Shows the placeholder while loading and the error drawable if loading fails, keeps
            // nothing in Glide's disk cache but allows the memory cache, and cross-fades the image
            // in.
            Glide
                    .with(mcontext)
                    .load("" + thumbnailUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_load_image_placeholder)
                            .error(R.drawable.ic_load_image_error)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(myViewHolder.recyclerview_item_image);


        } else {
            Log.d("ADTYPE", "type=2" + getItemViewType(position));

            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

            // Each bind of an ad slot builds and loads a new native ad, kept by the slot's holder;
            // the one the holder asked for before is destroyed, and only its current ad fills it.
            if (myViewHolder.nativeAd != null) {
                myViewHolder.nativeAd.destroy();
            }
            // The placement id comes from a string resource; the new ad is stored in the holder
            // and in a final local, so the callbacks below can tell whether the holder still wants
            // this ad.
            final NativeAd nativeAd = myViewHolder.nativeAd = new NativeAd(mcontext, mcontext.getString(R.string.ad_native_fb));
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e("Adapterwatch", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load, fall back to StartApp, with a loader of this slot's own
                    final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(mcontext);
                    // Stored in the adapter-wide field, which each failing slot overwrites; loadAd
                    // below is handed the listener just written.
                    nativeAdListener = new AdEventListener() {
                        @Override
                        public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                            if (myViewHolder.nativeAd != nativeAd) return; // the holder was bound again since
                            // The Facebook views are hidden and the StartApp container shown
                            // before it is known whether any ad came back.
                            myViewHolder.scrollfbnativescroll.setVisibility(View.GONE);
                            myViewHolder.nativeAdLayout.setVisibility(View.GONE);
                            myViewHolder.native_ad_relative_container.setVisibility(View.VISIBLE);

                            NativeAdDetails nativeAdDetails = null;
                            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
                            // Only the first ad is used; an empty list leaves nativeAdDetails
                            // null, and the next check returns with the container left as it was.
                            if ((ads.size() > 0))
                                // Get NativeAd object from the ArrayList of NativeAds
                                nativeAdDetails = ads.get(0);

                            if (nativeAdDetails == null)

                                return;


                            // The container is cleared first, so a recycled holder shows one ad.
                            LinearLayout adView = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.native_startappbanner_ad_layout, myViewHolder.native_ad_relative_container, false);
                            myViewHolder.native_ad_relative_container.removeAllViews();
                            myViewHolder.native_ad_relative_container.addView(adView);


                            TextView adTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                            TextView adSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                            TextView adBody = (TextView) adView.findViewById(R.id.native_ad_body);
                            ImageView adIconView = (ImageView) adView.findViewById(R.id.native_icon_view);
                            ImageView adMedia = (ImageView) adView.findViewById(R.id.native_ad_media);
                            Button adCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);


                            // Bitmaps are filled in because the load asked for automatic bitmap
                            // download.
                            adIconView.setImageBitmap(nativeAdDetails.getImageBitmap());
                            adMedia.setImageBitmap(nativeAdDetails.getSecondaryImageBitmap());
                            adMedia.setVisibility(View.VISIBLE);
                            // The call-to-action button is shown only for app ads, labelled
                            // INSTALL.
                            adCallToAction.setText(nativeAdDetails.isApp() ? "INSTALL" : "VISIT");
                            adCallToAction.setVisibility(nativeAdDetails.isApp() ? View.VISIBLE : View.GONE);
                            adTitle.setText(nativeAdDetails.getTitle());
                            // The body shows the install count, and the social-context line
                            // carries the description.
                            adBody.setText("Downloads: " + nativeAdDetails.getInstalls());
                            adSocialContext.setText(nativeAdDetails.getDescription());
                            sponsoredLabel.setText("Sponsored");


                            // Register the ad views to listen for clicks.
                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(adTitle);
                            clickableViews.add(adCallToAction);
                            clickableViews.add(adMedia);
                            clickableViews.add(adIconView);
                            clickableViews.add(adBody);
                            clickableViews.add(adSocialContext);

                            // Ties clicks on the listed views to the ad, with the whole container
                            // as the ad view.
                            nativeAdDetails.registerViewForInteraction(myViewHolder.native_ad_relative_container, clickableViews);
                            myViewHolder.native_ad_relative_container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                            if (myViewHolder.nativeAd != nativeAd) return;
                            // A failed fallback hides the StartApp container for this slot.
                            myViewHolder.native_ad_relative_container.setVisibility(View.GONE);

                        }
                    };

                    // The request starts after the listener exists; its result arrives through
                    // onReceiveAd or onFailedToReceiveAd.
                    startAppNativeAd.loadAd(new NativeAdPreferences()
                            .setAdsNumber(1)                // Load 1 Native Ad
                            .setAutoBitmapDownload(true)    // Retrieve Images object (otherwise only URLs will be available)
                            .setPrimaryImageSize(2), nativeAdListener);

                    Log.e("Adapterwatch", "Native ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    if (myViewHolder.nativeAd != ad) {
                        // Ignore an ad the holder no longer shows (it was bound again since)
                        return;
                    }
                    // Inflate Native Ad into Container
                    myViewHolder.nativeAdLayout.setVisibility(View.VISIBLE);
                    // Drops the ad's earlier view registration before it is registered again on
                    // freshly inflated views.
                    nativeAd.unregisterView();
                    LayoutInflater inflater = LayoutInflater.from(mcontext);
                    // Clearing first keeps a single ad view in a recycled holder.
                    myViewHolder.nativeAdLayout.removeAllViews();

                    // Held in the adapter-wide adView field, which each loaded ad overwrites; the
                    // lines below read it straight away.
                    adView = (LinearLayout) inflater.inflate(R.layout.native_banner_big_ad_layout, myViewHolder.nativeAdLayout, false);
                    myViewHolder.nativeAdLayout.addView(adView);

                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                    // The AdChoices view is tied to this ad and its layout, and its container is
                    // cleared first so only one icon shows.
                    AdOptionsView adOptionsView = new AdOptionsView(mcontext, nativeAd, myViewHolder.nativeAdLayout);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);

                    // Create native UI using the ad metadata.
                    AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // INVISIBLE rather than GONE keeps the button's space when the ad has no call
                    // to action.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Register views for click events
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

            // Request an ad
            nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);
        }


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View view;
        // Only the ad view type gets the native ad layout; every other type gets the video row
        // layout.
        if (viewType == AD_TYPE) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_native_ad, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_display_video, viewGroup, false);
        }

        return new MyViewHolder(view);
    }


    /**
     * One holder class serves both row types; its fields for the other type stay unused.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView recyclerview_item_image;

        TextView txtview,txtlike,txtdownload,videoTitle;

        NativeAdLayout nativeAdLayout;
        /**
         * The ad this holder last requested; callbacks compare against it to ignore ads from
         * earlier binds.
         */
        NativeAd nativeAd;
        RelativeLayout native_ad_relative_container;
        ScrollView scrollfbnativescroll;
        NativeAdScrollView nativeAdScrollView;

        /**
         * Looks up both the video and the ad views; findViewById gives null for any id the
         * inflated layout lacks, and each bind branch uses only its own set.
         */
        MyViewHolder(View itemView) {
            super(itemView);

            this.recyclerview_item_image = (ImageView) itemView.findViewById(R.id.recyclerview_item_image);
            this.txtview = (TextView) itemView.findViewById(R.id.txtvideo_view);
            this.videoTitle = (TextView) itemView.findViewById(R.id.videoTitle);
            this.txtdownload = (TextView) itemView.findViewById(R.id.txtvideo_download);
            this.txtlike = (TextView) itemView.findViewById(R.id.txtvideo_like);

            nativeAdLayout = (NativeAdLayout) itemView.findViewById(R.id.native_ad_container);
            native_ad_relative_container=(RelativeLayout) itemView.findViewById(R.id.native_banner_ad_container);
            scrollfbnativescroll=(ScrollView) itemView.findViewById(R.id.scrollfbnativescroll);


        }

        /**
         * Sets a tap handler that passes this row's video to the listener.
         */
        void bind(final Videomodel item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }

    }


    /**
     * Callback for a tapped video row, receiving the Videomodel shown in it.
     */
    public interface OnItemClickListener {
        void onItemClick(Videomodel item);
    }

}
