/*
 * Shows a list of videos in a RecyclerView with an ad row after every six video rows, mapping each
 * adapter position to either a video or an ad slot. getItemCount, getItemViewType and
 * onBindViewHolder share one spacing rule, so changing the spacing means changing all three
 * together. Video rows show the title, the counts and a Glide thumbnail, and report taps with the
 * Videomodel. Ad rows first request a Facebook native banner; if that fails, a StartApp native ad
 * is requested instead. Either result is drawn into the holder's ad container only if that holder
 * still owns the request.
 */
package com.cytetor.tamilvideostatus.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeBannerAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.model.Videomodel;
import com.cytetor.tamilvideostatus.util.Confige;

import java.util.ArrayList;
import java.util.List;

public class AdapterWatchVideo extends RecyclerView.Adapter<AdapterWatchVideo.MyViewHolder> {


    private Context mcontext;
    /**
     * The caller's list, assigned in the constructor; the row count and the position mapping are
     * recomputed from its size on each call.
     */
    private List<Videomodel> Videomodels;
    private OnItemClickListener onItemClickListener;
    /**
     * View type values: getItemViewType returns them and onCreateViewHolder picks the layout by
     * comparing against AD_TYPE.
     */
    private int AD_TYPE = 0;
    private int CONTENT_TYPE = 1;
    private NativeBannerAd nativeBannerAd;
    /**
     * Written by every Facebook ad load with that slot's container and inflated view, so these
     * fields are shared by all slots and hold only the most recent ad row.
     */
    private RelativeLayout nativeBannerAdContainer;
    private LinearLayout adView;
    StartAppNativeAd startAppNativeAd;
    /**
     * Reassigned in each Facebook failure callback just before it is handed to loadAd; the
     * instance passed there is the one that receives that slot's StartApp result.
     */
    AdEventListener nativeAdListener;


    public AdapterWatchVideo(Context context, List<Videomodel> currentParamList, OnItemClickListener listener) {
        this.mcontext = context;
        Videomodels = currentParamList;
        onItemClickListener = listener;
        startAppNativeAd = new StartAppNativeAd(context);
    }

    @Override
    public int getItemCount() {
        // Ad slots are added rows, one after the sixth video and after every fifth from there,
        // each only where a video follows it.
        return Videomodels.size() + Math.max(0, Videomodels.size() - 2) / 5;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Ad slots are inserted between the videos: content position p shows video p - p / 6, as
        // p / 6 ad slots come before it.
        if (getItemViewType(position) == CONTENT_TYPE) {
            // For position 13 this reads video 13 - 2 = 11; the index stays in range only while
            // getItemCount follows the same spacing.
            Videomodel videomodel = Videomodels.get(position - position / 6);

            // setting data to views
            holder.bind(videomodel, onItemClickListener);


            holder.textviewvideotag.setText(videomodel.getVideoTitle());
            // Each count is turned into text and parsed back as a long for Confige.format, so a
            // value whose text is not a whole number throws NumberFormatException during binding.
            holder.txtdownload.setText(Confige.format(Long.valueOf(String.valueOf(videomodel.getDownload()))) + " downloads");
            holder.txtlike.setText(Confige.format(Long.valueOf(String.valueOf(videomodel.getLike()))) + " likes \u2022 ");
            holder.txtview.setText(Confige.format(Long.valueOf(String.valueOf(videomodel.getView()))) + " views ");


            // Thumbnails skip Glide's disk cache but may come from the memory cache, so they are
            // fetched again once evicted from memory; the placeholder shows while loading and the
            // error drawable if the load fails.
            Glide.with(mcontext)
                    .load("" + videomodel.getVideoThumbnailPath())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_load_image_placeholder)
                            .error(R.drawable.ic_load_image_error)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imageviewvideotag);
        } else {

            // making native ad

            AdSettings.addTestDevice("10614bea-5559-4ba3-b9c4-74afd4a65d68");
            // Instantiate a NativeBannerAd object, kept by the slot's holder; the one the holder
            // asked for before is destroyed.
            if (holder.nativeBannerAd != null) {
                holder.nativeBannerAd.destroy();
            }
            // A new request is made on every bind of an ad slot, even when the holder comes back
            // to the same position, so each rebind fetches a fresh ad.
            final NativeBannerAd nativeBannerAd = holder.nativeBannerAd = new NativeBannerAd(mcontext, mcontext.getString(R.string.ad_native_ad_banner));
            // This listener is created again on every bind of an ad slot and captures this holder.
            // A result that arrives after the holder is bound again is ignored.
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                // On a Facebook failure the slot falls back to StartApp; the container's
                // visibility is left as it was until the StartApp result arrives.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Each slot has a loader of its own, so its callback reads its own ad.
                    final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(mcontext);
                    nativeAdListener = new AdEventListener() {


                        @Override
                        public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                            NativeAdDetails nativeAdDetails = null;
                            if (holder.nativeBannerAd != nativeBannerAd) return; // the holder was bound again since

                            // Only the first entry of this slot's loader is used.
                            ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();    // get NativeAds list
                            // An empty list leaves nativeAdDetails null and the method returns, so
                            // the container keeps whatever it showed before.
                            if (nativeAds.size() > 0) {
                                nativeAdDetails = nativeAds.get(0);
                            }
                            if (nativeAdDetails == null) {
                                return;
                            } else {

                                //Inflate the Ad View
                                LinearLayout adView = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.native_startappbanner_ad_layout, holder.hscrollContainer2, false);
                                // The container is cleared first, so a recycled holder shows one ad.
                                holder.hscrollContainer2.removeAllViews();
                                holder.hscrollContainer2.addView(adView);
                                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                                TextView nativeAdSocial = (TextView) adView.findViewById(R.id.native_ad_social_context);
                                TextView nativeAdSponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                                ImageView nativeIconView = (ImageView) adView.findViewById(R.id.native_icon_view);
                                ImageView nativeMediaView = (ImageView) adView.findViewById(R.id.native_ad_media);
                                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);


                                // Set the Bitmap data from the NativeAdDetails to the AdElements

                                nativeIconView.setImageBitmap(nativeAdDetails.getImageBitmap());
                                nativeMediaView.setImageBitmap(nativeAdDetails.getSecondaryImageBitmap());
                                // The secondary image is set and then hidden, so only the icon
                                // image shows.
                                nativeMediaView.setVisibility(View.GONE);

                                // Set the nativeAdCallToAction text:

                                nativeAdCallToAction.setText(nativeAdDetails.isApp() ? "INSTALL" : "VISIT");
                                // For an ad that is not an app, the VISIT text is set but the
                                // button is hidden, so only app ads show a call-to-action.
                                nativeAdCallToAction.setVisibility(nativeAdDetails.isApp() ? View.VISIBLE : View.GONE);

                                // Set the Text.
                                nativeAdTitle.setText(nativeAdDetails.getTitle());
                                nativeAdBody.setText("Downloads: " + nativeAdDetails.getInstalls());
                                nativeAdSocial.setText(nativeAdDetails.getDescription());
                                nativeAdSponsoredLabel.setText("Sponsored");
                                List<View> clickableViews = new ArrayList<>();
                                clickableViews.add(nativeAdTitle);
                                clickableViews.add(nativeAdCallToAction);
                                clickableViews.add(nativeMediaView);
                                clickableViews.add(nativeIconView);
                                clickableViews.add(nativeAdBody);
                                clickableViews.add(nativeAdSocial);
                                // The whole container is handed to StartApp along with the views
                                // that should react to taps.
                                nativeAdDetails.registerViewForInteraction(holder.hscrollContainer2, clickableViews);

                                // Made visible only after it is filled, since an earlier failure
                                // on this holder may have hidden it.
                                holder.hscrollContainer2.setVisibility(View.VISIBLE);


                            }
                        }

                        @Override
                        public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                            if (holder.nativeBannerAd != nativeBannerAd) return;
                            // A StartApp failure after the Facebook failure hides the container,
                            // so the slot shows no ad.
                            holder.hscrollContainer2.setVisibility(View.GONE);

                        }
                    };

                    // One ad with its bitmaps downloaded, so onReceiveAd can set images straight
                    // from NativeAdDetails; the listener passed is the one just built, which
                    // captures this holder and this slot's loader.
                    startAppNativeAd.loadAd(new NativeAdPreferences()
                            .setAdsNumber(1)                // Load a single Native Ad
                            .setAutoBitmapDownload(true)    // Retrieve Ad image Bitmaps
                            .setPrimaryImageSize(2), nativeAdListener);


                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignore an ad the holder no longer shows (it was bound again since)
                    if (holder.nativeBannerAd != ad) {
                        return;
                    }
                    // Shown again here because an earlier StartApp failure on this holder may have
                    // hidden it.
                    holder.hscrollContainer2.setVisibility(View.VISIBLE);
                    // Unregister last ad
                    nativeBannerAd.unregisterView();

                    // Add the Ad view into the ad container.
                    nativeBannerAdContainer = holder.hscrollContainer2;
                    LayoutInflater inflater = LayoutInflater.from(mcontext);
                    // The inflated view is attached by hand below (attachToRoot false) after the
                    // old children are cleared, so a reused holder never shows two ads.
                    adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeBannerAdContainer, false);
                    nativeBannerAdContainer.removeAllViews();
                    nativeBannerAdContainer.addView(adView);
                    // Create native UI using the ad metadata.
                    RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(mcontext, nativeBannerAd, true);
                    // Index 0 places the AdChoices view before any child the layout already has.
                    adChoicesContainer.addView(adChoicesView, 0);

                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    // Setting the Text.
                    nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space, so the row layout does
                    // not shift when there is no call to action.
                    nativeAdCallToAction.setVisibility(
                            nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                    nativeAdSponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // adView is the field just assigned above; only the title and the button react
                    // to taps, and the icon view is passed separately as the ad's icon.
                    nativeBannerAd.registerViewForInteraction(
                            adView, nativeAdIconView, clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // Initiate a request to load an ad.
            nativeBannerAd.loadAd();
        }
    }


    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view;

        // Both types use the same holder class; findViewById returns null for ids missing from the
        // inflated layout, so a row should only use the holder fields of its own type.
        if (viewType == AD_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ad_banner, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videotag_list_item, parent, false);
        }
        return new MyViewHolder(view);


    }

    /**
     * Reports the tapped video itself rather than an adapter position, so callers need not undo
     * the ad offset.
     */
    public interface OnItemClickListener {
        void onItemClick(Videomodel videomodel);
    }

    @Override
    public int getItemViewType(final int position) {
        // Position 0 and every position not divisible by 6 is content, so 6, 12, 18 are ad slots.
        // For example, with 12 videos, positions 6 and 12 become ads (14 rows).
        return (position == 0 || (position % 6) != 0) ? CONTENT_TYPE : AD_TYPE;
    }

    /**
     * Serves both row types; the video fields and the ad container are filled from whichever
     * layout was inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageviewvideotag;
        TextView textviewvideotag;
        TextView txtview;
        TextView txtdownload;
        TextView txtlike;
        RelativeLayout hscrollContainer2;
        LinearLayout hscrollContainer;
        NativeAdScrollView nativeAdScrollView;
        /**
         * The banner most recently requested for this holder; callbacks compare against it to drop
         * results from an earlier bind.
         */
        NativeBannerAd nativeBannerAd;

        MyViewHolder(final View itemView) {
            super(itemView);
            imageviewvideotag = itemView.findViewById(R.id.imageviewvideotag);
            txtview = itemView.findViewById(R.id.txtvideo_view);
            textviewvideotag = itemView.findViewById(R.id.textviewvideotag);
            txtdownload = itemView.findViewById(R.id.txtvideo_download);
            txtlike = itemView.findViewById(R.id.txtvideo_like);
            hscrollContainer2 = itemView.findViewById(R.id.native_banner_ad_container);

        }

        void bind(final Videomodel videomodel, final OnItemClickListener onItemClickListener) {

            // Replaces any listener from a previous bind, so a recycled row reports its current
            // video; the listener passed in must be non-null or a tap throws.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(videomodel);

                }
            });

        }
    }


}
