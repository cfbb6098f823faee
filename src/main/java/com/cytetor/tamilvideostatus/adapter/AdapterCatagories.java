/*
 * Shows a list of VideoCategory items as rows from allcategory_list_item, each with the category
 * name, its total count and an icon loaded by Glide, and passes taps to the OnItemClickListener
 * given to the constructor. RecyclerView calls onCreateViewHolder to inflate a row and look up its
 * views once, then calls onBindViewHolder for each position to fill that row from the shared list.
 * The list is stored as passed, so its current size decides how many rows exist.
 */
package com.cytetor.tamilvideostatus.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.model.VideoCategory;

import java.util.List;

public class AdapterCatagories extends RecyclerView.Adapter<AdapterCatagories.MyViewHolder> {

    private Context mcontext;
    /**
     * Read on every count and bind call, so later changes to this list reach the screen only after
     * the adapter is notified.
     */
    private List<VideoCategory> videoCategories;
    private OnItemClickListener onItemClickListener;


    public AdapterCatagories(Context context, List<VideoCategory> videoCategories,OnItemClickListener onItemClickListener) {
        this.mcontext = context;
        this.videoCategories = videoCategories;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        return videoCategories.size();
    }

    public interface OnItemClickListener {
        void onItemClick(VideoCategory item);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position and a new one is created for each new position; onCreateViewHolder
        // ignores the type value.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int i) {

        final VideoCategory videoCategory = videoCategories.get(i);
        // bind attaches a click listener that the block below replaces with an equivalent one, so
        // the listener set later is the one in effect.
        holder.bind(videoCategories.get(i), onItemClickListener);
        holder.textView.setText(videoCategory.getCategoryName());
        holder.total.setText(videoCategory.getTotalVideo());
        // Glide loads the icon asynchronously into the image view, so the picture can appear after
        // the row is already on screen.
        Glide.with(mcontext).load(videoCategory.getCategoryIcon()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(videoCategory);
            }
        });
        // Every row gets the same fixed drawable behind its count, unlike the random gradients
        // used by the language and trending adapters.
        holder.roul_pip.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.category_item6));

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView adds the row itself while the parent's layout
        // params still apply to it.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.allcategory_list_item, viewGroup, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView, total;
        ImageView imageView;
        RelativeLayout roul_pip;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are found once per holder here, so binding does not search the row's hierarchy
            // again.
            textView = (TextView) itemView.findViewById(R.id.categoryname);
            roul_pip = (RelativeLayout) itemView.findViewById(R.id.countgrp);
            imageView = (ImageView) itemView.findViewById(R.id.categoryicon);
            total  = (TextView) itemView.findViewById(R.id.count);

        }

        /**
         * The item and listener are captured as finals, so a tap reports the item that was bound
         * when the listener was set.
         */
        void bind(final VideoCategory videoCategory, final OnItemClickListener onItemClickListener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(videoCategory);
                }
            });
        }

    }
}
