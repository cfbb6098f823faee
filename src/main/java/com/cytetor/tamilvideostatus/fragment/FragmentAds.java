/*
 * Lists the ads of one type. The constructor stores the type id in the arguments, and onCreateView
 * reads it for a GetAds call whose rows are appended to the list the adapter shows. Tapping a row
 * copies that ad's fields into extras for InterstitialActivity.
 */
package com.cytetor.tamilvideostatus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytetor.tamilvideostatus.InterstitialActivity;
import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.adapter.AdsAdepter;
import com.cytetor.tamilvideostatus.model.Ad;
import com.cytetor.tamilvideostatus.util.ApiClient;
import com.cytetor.tamilvideostatus.util.ApiInterface;
import com.cytetor.tamilvideostatus.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One tab of MoreappActivity: the apps of one ad type; a tap opens InterstitialActivity with them.
 */
public class FragmentAds extends Fragment {
    /**
     * The adapter gets this same list, so rows added by the callback show after
     * notifyDataSetChanged without handing over a new list.
     */
    private final List<Ad.AdData> ads = new ArrayList<>();

    /** For the system, which re-creates the fragment with its arguments. */
    public FragmentAds() {
    }

    /**
     * The type id goes in the arguments, which the system keeps when it re-creates the fragment
     * through the empty constructor.
     */
    public FragmentAds(String typeId) {
        Bundle arguments = new Bundle();
        arguments.putString("typeId", typeId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ads, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview_ads);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final AdsAdepter adsAdepter = new AdsAdepter(getActivity(), ads, new AdsAdepter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same list the adapter shows.
                Ad.AdData ad = ads.get(position);
                Intent intent = new Intent(getActivity(), InterstitialActivity.class);
                intent.putExtra("AdTitle", ad.getAdTitle());
                intent.putExtra("AdDisc", ad.getAdDesc());
                intent.putExtra("AdRate", ad.getAdStar());
                intent.putExtra("AdLink", ad.getAdLink());
                intent.putExtra("AdBigBanner", ad.getAdBigBanner());
                intent.putExtra("AdLogo", ad.getAdIcon());
                intent.putExtra("AdDownloadCount", ad.getAdDownload());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adsAdepter);
        // getArguments must hold "typeId", so the fragment has to be made with the one-argument
        // constructor; the key comes from Preferences.
        ApiClient.getClient(getActivity()).create(ApiInterface.class).GetAds(Preferences.getTocken(getActivity()), getArguments().getString("typeId")).enqueue(new Callback<Ad>() {
            @Override
            public void onResponse(@NonNull Call<Ad> call, @NonNull Response<Ad> response) {
                // Rows are added only for success 1 with data; any other answer leaves the list as
                // it was.
                if (response.body() != null && response.body().getSuccess() == 1 && response.body().getData() != null) {
                    // ApiClient delivers callbacks on the main thread, so the adapter can be
                    // updated here.
                    ads.addAll(response.body().getData());
                    adsAdepter.notifyDataSetChanged();
                }
            }

            // On failure the list stays as it was and nothing is shown.
            @Override
            public void onFailure(@NonNull Call<Ad> call, @NonNull Throwable t) {
            }
        });
        return rootView;
    }
}
