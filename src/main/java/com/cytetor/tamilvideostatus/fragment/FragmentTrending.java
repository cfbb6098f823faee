/*
 * Shows trending tags as a three-column grid filled by a single Retrofit call, and opens
 * CategoryVideoActivity with type "3" and the tag's ID and name when a tile is tapped.
 * onCreateView builds the grid, starts GetTrending and attaches the adapter and a scroll listener.
 * The fetch callback turns each TrendingData into a TrendingCategory inside the list held by
 * adapterTrending, then notifies it. The scroll listener records the first time the item count
 * grows past previousTotal.
 */
package com.cytetor.tamilvideostatus.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.cytetor.tamilvideostatus.CategoryVideoActivity;
import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.adapter.AdapterLanguage;
import com.cytetor.tamilvideostatus.adapter.AdapterTrending;
import com.cytetor.tamilvideostatus.model.ArtistCategory;
import com.cytetor.tamilvideostatus.model.LanguageCategory;
import com.cytetor.tamilvideostatus.model.LanguageData;
import com.cytetor.tamilvideostatus.model.TrendingCategory;
import com.cytetor.tamilvideostatus.model.TrendingData;
import com.cytetor.tamilvideostatus.model.TrendingResponse;
import com.cytetor.tamilvideostatus.util.ApiClient;
import com.cytetor.tamilvideostatus.util.ApiInterface;
import com.cytetor.tamilvideostatus.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class FragmentTrending extends Fragment {
    private GridView gridView;
    private Activity activity;
    /**
     * Adapter over trendingCategories. It is notified once the callback rebuilds that list.
     */
    private AdapterTrending adapterTrending;
    private AdapterLanguage adapterLanguage;
    private LinearLayoutManager linearLayoutManager;
    private List<ArtistCategory> artistCategories=new ArrayList<>();
    /**
     * Raw tag rows from the API, cleared on each response before the new rows are copied in.
     */
    private List<TrendingData> trendingDataList=new ArrayList<>();
    private List<LanguageCategory> languageCategories=new ArrayList<>();
    private List<LanguageData> languageDatas=new ArrayList<>();
    /**
     * Backing list handed to adapterTrending, mutated in place so the adapter keeps the same
     * instance.
     */
    private List<TrendingCategory> trendingCategories=new ArrayList<>();
    private int totalItemCount;

    // The total size of items in the dataset after the last load
    private int previousTotal = 1;

    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so onCreateView, the click handler and the fetch callback can use it as their
        // context.
        activity=getActivity();
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.fragment_trending,container,false);
        final RecyclerView recyclerView=rootView.findViewById(R.id.recyclerview_menu_fragment);
        // Tells RecyclerView that adapter changes do not change its own size, so notifies need not
        // resize the grid.
        recyclerView.setHasFixedSize(true);
        // Three tiles per row. GridLayoutManager extends LinearLayoutManager, so it fits the field
        // and the scroll listener can read its item count.
        linearLayoutManager=new GridLayoutManager(activity,3);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Started before adapterTrending is assigned. This is safe only because Retrofit posts
        // the callback to the main thread after onCreateView finishes.
        new GetTrending().execute();

        adapterTrending = new AdapterTrending(activity, trendingCategories, new AdapterTrending.OnItemClickListener() {
            @Override
            public void onItemClick(TrendingCategory trendingCategory) {
                Intent intent = new Intent(activity, CategoryVideoActivity.class);
                // The same type value that the language taps in FragmentCatagories send, here
                // carrying the tag's ID and name.
                intent.putExtra("CategoryType","3");
                intent.putExtra("CategoryID",trendingCategory.getTagID());
                intent.putExtra("CategoryName",trendingCategory.getTagName());
                startActivity(intent);
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterTrending);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Worked example: after a first load of 12 tags, 12 > 1 sets loading to false and
                // previousTotal to 12. From then on loading stays false, so later scrolls only
                // refresh totalItemCount.
                totalItemCount = linearLayoutManager.getItemCount();
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
            }
        });
        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    private class GetTrending extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            ApiClient.getClient(activity).create(ApiInterface.class).GetTrending(Preferences.getTocken(activity)).enqueue(new Callback<TrendingResponse>() {
                @Override
                public void onResponse(@NonNull Call<TrendingResponse> call, @NonNull retrofit2.Response<TrendingResponse> response) {
                    // Both lists are rebuilt, so a second load (a new view) does not duplicate tiles.
                    if(trendingDataList!=null){

                        trendingDataList.clear();
                    }
                    // An error status has no body and shows the error toast.
                    if (response.body() != null && response.body().getSuccess() == 1 && response.body().getTagData() != null) {

                        // Cleared only on this success path. On an error response the tiles
                        // already shown stay in place.
                        trendingCategories.clear();
                        trendingDataList.addAll(response.body().getTagData());
                        for (int i = 0; i <trendingDataList.size(); i++) {
                            TrendingCategory trendingCategory = new TrendingCategory();
                            trendingCategory.setTagID(Integer.valueOf(trendingDataList.get(i).getTagID()));
                            trendingCategory.setIconPath(trendingDataList.get(i).getIconPath());
                            trendingCategory.setTagName(trendingDataList.get(i).getTagName());
                            trendingCategory.setTagCounter(trendingDataList.get(i).getTagCounter());
                            trendingCategories.add(trendingCategory);
                        }

                        // A single notify after every tag has been mapped.
                        adapterTrending.notifyDataSetChanged();
                    }
                    else {
                        Toast.makeText(activity, "Something wrong please try again later", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TrendingResponse> call, @NonNull Throwable t) {
                    // Transport failure. Both lists keep their previous contents.
                    Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();
                }
            });
            // Returns at once. The result arrives through the Retrofit callback, not through
            // onPostExecute.
            return null;
        }
    }
}
