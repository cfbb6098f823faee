/*
 * Shows each LanguageCategory's name in a row from artist_language_list_item and paints the row's
 * background with a gradient picked at random from Confige.gradients. Taps go through bind to the
 * listener supplied at construction, which receives the bound item. Each position has its own view
 * type, so holders are made per position, and each rebind of a position may pick a different
 * gradient.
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

import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.model.LanguageCategory;
import com.cytetor.tamilvideostatus.util.Confige;

import java.util.List;
import java.util.Random;

public class AdapterLanguage extends RecyclerView.Adapter<AdapterLanguage.MyViewHolder> {

    private Context mcontext;
    private List<LanguageCategory> languageCategories;
    private OnItemClickListener onItemClickListener;

        /**
         * The context is kept for drawable lookups while binding; the list is read directly on
         * every count and bind call.
         */
        public AdapterLanguage(Context mcontext, List<LanguageCategory> languageCategories, OnItemClickListener onItemClickListener) {
            this.mcontext = mcontext;
            this.languageCategories = languageCategories;
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            return languageCategories.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int i) {

            final LanguageCategory languageCategory = languageCategories.get(i);
            // Each bind replaces the holder's click listener, so a tap always reports the item
            // currently shown in the row.
            holder.bind(languageCategories.get(i), onItemClickListener);
            holder.txtlanguagename.setText(languageCategory.getLanguageName());
            // nextInt(length) yields an index from 0 to length minus 1; with 5 gradients the index
            // is 0 to 4. A fresh Random on each bind means the colour can change whenever the row
            // is rebound, and an empty array would make nextInt throw IllegalArgumentException.
            holder.roul_pip.setBackground(ContextCompat.getDrawable(mcontext, Confige.gradients[new Random().nextInt(Confige.gradients.length)]));


        }

        @Override
        public int getItemViewType(int position) {
            // One view type per position, so RecyclerView reuses a holder only for the same
            // position.
            return position;
        }

        public interface OnItemClickListener{
            void onItemClick(LanguageCategory item);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.artist_language_list_item, viewGroup, false));
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtlanguagename;
            ImageView img_pip;
            RelativeLayout roul_pip;


            /**
             * Only the name text and the background layout are looked up; the ids must exist in
             * artist_language_list_item or these fields stay null.
             */
            MyViewHolder(@NonNull View itemView) {
                super(itemView);
                txtlanguagename = (TextView) itemView.findViewById(R.id.txt_artistname_item);
                roul_pip = (RelativeLayout) itemView.findViewById(R.id.roul_pip);
            }

            /**
             * The final parameters are captured by the listener, so the reported item is the one
             * passed at bind time.
             */
            void bind(final LanguageCategory languageCategory, final OnItemClickListener onItemClickListener) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(languageCategory);
                    }
                });
            }
        }
    }
