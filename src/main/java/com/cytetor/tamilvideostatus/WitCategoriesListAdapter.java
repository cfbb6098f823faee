/*
 * Binds Category items to list rows, reusing inflated rows through an ImageHolder kept in each
 * row's tag. It sets the category name in a bold Roboto font at size 20 and starts a slide-in
 * animation on every bind. The animation's direction depends on whether the list is moving forward
 * or backward.
 */
package com.cytetor.tamilvideostatus;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class WitCategoriesListAdapter extends ArrayAdapter<Category> {

    int layoutResourceId;
    Context context;

    private WitRoundImage roundedImage;

    ArrayList<Category> data = new ArrayList<>();

    /**
     * Starting at -1 makes the first bind, at position 0, count as forward, so it uses
     * up_from_bottom.
     */
    private int lastPosition = -1;

    public WitCategoriesListAdapter(Context context, int layoutResourceId, ArrayList<Category> data) {

        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ImageHolder holder;
        // A new row is built only when no recycled view is offered. The font is loaded from assets
        // once per inflated row, and the holder is stored in the tag for later reuse.
        if (convertView == null) {
            // The context must be an Activity for this cast to succeed.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ImageHolder();
            holder.txtName = row.findViewById(R.id.CatName);
            Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
            holder.txtName.setTypeface(custom_font);
            holder.txtName.setTextSize(20);
            row.setTag(holder);
        } else {
            holder = (ImageHolder) row.getTag();
        }
        // A position above the last one bound means scrolling forward. After showing 5, position 6
        // uses up_from_bottom and position 4 uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(getContext(), (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        row.startAnimation(animation);
        lastPosition = position;
        // data is the same list given to the superclass, so positions line up with the count the
        // ArrayAdapter reports.
        Category category = data.get(position);

        holder.txtName.setText(category.getCatName());

        AssetManager assetManager = context.getAssets();

        try {
            // Opens categories/<fileName>.jpg; a missing asset is only logged, and the returned
            // stream is closed unused.
            assetManager.open("categories/" + category.getFileName() + ".jpg").close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Caches the row's views so that a recycled row skips findViewById. Only txtName is set in
     * getView.
     */
    static class ImageHolder {
        ImageView imgCat;
        TextView txtName;
        TextView txtCounter;
    }

}
