/*
 * Cards tab: opens the bundled jokes database and lists the jokes getAllQuote returns, in
 * ascending order, through AdapterJokes.
 */
package com.cytetor.tamilvideostatus.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytetor.tamilvideostatus.DataBaseHandler;
import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.adapter.AdapterJokes;

/**
 * Cards tab: the jokes bundled in tamilvideo.db, as joke cards.
 */
public class FragmnetCards extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cards, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview_cards);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DataBaseHandler db = new DataBaseHandler(getActivity());
        // Opened before getAllQuote reads from it; the query runs on the main thread while the
        // view is made.
        db.openDataBase();
        recyclerView.setAdapter(new AdapterJokes(getActivity(), db.getAllQuote("ASC"), getActivity()));
        return rootView;
    }
}
