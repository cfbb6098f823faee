/*
 * Shows a list of Ad.AdData entries in a RecyclerView, one row each, filling the title, rating,
 * download count, description and an icon loaded with Glide. Taps on the card report the row's
 * adapter position through OnItemClickListener, and the caller looks the entry up in its own list.
 */
package com.cytetor.tamilvideostatus.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.model.Ad;

import java.util.List;

public class AdsAdepter extends RecyclerView.Adapter<AdsAdepter.MyViewHolder> {

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * The caller's list, read by index on every bind; the item count follows its size.
     */
    private List<Ad.AdData> Ads;


    public AdsAdepter(Context context, List<Ad.AdData> Ads, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.Ads = Ads;
        // Logs the list's string form at debug level each time an adapter is built.
        Log.d("backpresstesting", "in1=adadapter=paramList=" + Ads);

    }

    @Override
    public int getItemCount() {
        return Ads.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The position given here is captured by the click listener, so a tap reports the position
        // from the latest bind.
        holder.bind(listener, position);

    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false);


        return new MyViewHolder(view);

    }

    /**
     * Receives an adapter position, which equals the index into the list because no other rows are
     * inserted.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * UI-Element holder
     */

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;
        CardView card_disc;
        ImageView imageView;
        TextView disc;
        TextView downloadCount;
        TextView txtRate;
        /**
         * Request pieces are kept as fields but rebuilt on every bind; nothing reads them between
         * binds.
         */
        RequestBuilder<Drawable> requestBuilder;
        RequestOptions requestOptions;
        StringBuilder stringBuilder;
        RequestManager requestManager;


        MyViewHolder(final View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt);
            card_disc = itemView.findViewById(R.id.card_disc);
            imageView = itemView.findViewById(R.id.img);
            disc = itemView.findViewById(R.id.Disc);
            downloadCount = itemView.findViewById(R.id.downloadCount);
            txtRate = itemView.findViewById(R.id.txtRate);
        }


        void bind(final OnItemClickListener clickListener, final int position) {

            txtTitle.setText(Ads.get(position).getAdTitle());

            txtRate.setText(Ads.get(position).getAdStar());
            downloadCount.setText(Ads.get(position).getAdDownload());
            disc.setText(Ads.get(position).getAdDesc());

            requestManager = Glide.with(context);
            stringBuilder = new StringBuilder();
            // Appending turns the icon value into its string form, which Glide loads as the image
            // source.
            stringBuilder.append(Ads.get(position).getAdIcon());
            requestBuilder = requestManager.load(stringBuilder.toString());


            requestOptions = new RequestOptions();
            // The disk cache is skipped but the memory cache is allowed; the placeholder shows
            // while loading, the error drawable on failure, and the image fades in.
            requestBuilder.apply(requestOptions
                    .placeholder(R.drawable.ic_load_image_placeholder)
                    .error(R.drawable.ic_load_image_error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);


            //card click listener
            card_disc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(position);
                }
            });
        }
    }
}
