/*
 * Lists TrendingCategory tag names in rows from alltrendingtag_list_item, giving each row a
 * background gradient chosen at random from Confige.gradients on every bind. Taps deliver the
 * bound item to the listener passed to the constructor. Because getItemViewType returns the
 * position, RecyclerView creates a holder per position and reuses it only when that same position
 * is bound again.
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
import com.cytetor.tamilvideostatus.model.TrendingCategory;
import com.cytetor.tamilvideostatus.util.Confige;

import java.util.List;
import java.util.Random;

public class AdapterTrending extends RecyclerView.Adapter<AdapterTrending.MyViewHolder> {

    private Context mcontext;
    /**
     * Stored as passed, so the adapter reflects this list's contents at each count and bind call.
     */
    private List<TrendingCategory> trendingCategories;
    private OnItemClickListener onItemClickListener;


    public AdapterTrending(Context context, List<TrendingCategory> trendingCategories,OnItemClickListener onItemClickListener) {
        this.mcontext = context;
        this.trendingCategories = trendingCategories;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        return trendingCategories.size();
    }

    public interface OnItemClickListener {
        void onItemClick(TrendingCategory item);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between different
        // positions.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int i) {

        final TrendingCategory trendingCategory = trendingCategories.get(i);
        // bind sets a click listener that the block below then replaces, so the later listener is
        // the one that runs on a tap.
        holder.bind(trendingCategories.get(i), onItemClickListener);
        holder.textView.setText(trendingCategory.getTagName());
        Glide.with(mcontext);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(trendingCategory);
            }
        });
        // The index runs from 0 to gradients.length minus 1; with 4 gradients a bind may pick any
        // of indices 0 to 3, and rebinding a row can change its colour.
        holder.roul_pip.setBackground(ContextCompat.getDrawable(mcontext, Confige.gradients[new Random().nextInt(Confige.gradients.length)]));

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView attaches the row and the parent's layout params
        // are kept.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alltrendingtag_list_item, viewGroup, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView,total;
        ImageView imageView;
        RelativeLayout roul_pip;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // The tag name reuses the txt_artistname_item and roul_pip ids, so the trending row
            // layout must define both.
            textView = (TextView) itemView.findViewById(R.id.txt_artistname_item);
            roul_pip = (RelativeLayout) itemView.findViewById(R.id.roul_pip);

        }

        /**
         * The item and listener are captured at bind time, so a tap reports the tag that was bound
         * into this holder.
         */
        void bind(final TrendingCategory videoCategory, final OnItemClickListener onItemClickListener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(videoCategory);
                }
            });
        }

    }
}
