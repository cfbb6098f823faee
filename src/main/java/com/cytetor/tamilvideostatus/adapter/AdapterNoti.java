/*
 * Displays notification entries, each row showing a title, a date-time string and an HTML body
 * rendered in a WebView, all inflated from content_noti. The constructor keeps a LayoutInflater
 * made from the given context and stores the list. onBindViewHolder casts the generic holder to
 * MyHolder and fills it from the entry at that position; no click handling is attached.
 */
package com.cytetor.tamilvideostatus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.model.DataNoti;

import java.util.Collections;
import java.util.List;

public class AdapterNoti extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an immutable empty list; the constructor replaces it with the caller's list.
     */
    List<DataNoti> data = Collections.emptyList();
    int currentPos = 0;

    public AdapterNoti(Context context, List<DataNoti> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.content_noti, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyHolder.
        MyHolder myHolder = (MyHolder) holder;
        DataNoti current = data.get(position);
        myHolder.notiWebview.getSettings().setJavaScriptEnabled(true);
        myHolder.notiWebview.setHorizontalScrollBarEnabled(false);
        myHolder.notiWebview.setScrollbarFadingEnabled(true);
        // loadData renders the notification string as HTML with UTF-8 text, replacing whatever a
        // recycled holder showed before.
        myHolder.notiWebview.loadData(current.notification, "text/html; charset=utf-8", "utf-8");


        // t_datetime is shown exactly as stored, with no parsing or formatting.
        myHolder.textStatus.setText(current.t_datetime);
        myHolder.title.setText(current.title);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView textStatus;
        WebView notiWebview;

        public MyHolder(View itemView) {
            super(itemView);
            textStatus = (TextView) itemView.findViewById(R.id.textStatus);
            title = (TextView) itemView.findViewById(R.id.title);
            notiWebview = itemView.findViewById(R.id.notiWebview);
        }
    }
}
