/*
 * Shows the server's trending tags in a two-column grid and opens CategoryVideoActivity for a
 * tapped tag. onCreate sets up the toolbar and grid, starts GetTrending, and then builds the
 * adapter over the shared trendingCategories list. GetTrending queues a Retrofit call. Its
 * callback turns each TrendingData into a TrendingCategory, appends it to that list and notifies
 * the adapter. The loading animation is shown in onPreExecute and hidden when the call returns or
 * fails. A scroll listener records the grid's item count in previousTotal and loading.
 */
package com.cytetor.tamilvideostatus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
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
import retrofit2.Response;

public class TrendingtagsActivity extends AppCompatActivity {
    private AdapterTrending adapterTrending;
    private List<ArtistCategory> artistCategories = new ArrayList<>();
    private List<TrendingData> trendingDataList = new ArrayList<>();
    private GridView gridView;
    private AdapterLanguage adapterLanguage;
    private List<LanguageCategory> languageCategories = new ArrayList<>();
    private List<LanguageData> languageDatas = new ArrayList<>();
    private LottieAnimationView animation_view;
    private LinearLayoutManager linearLayoutManager;
    private boolean loading = true;
    @Override
    public void onBackPressed() {
        // finish marks the activity to close, and the superclass call then runs the default back
        // handling.
        finish();
        super.onBackPressed();
    }

    /**
     * Starting at 1 means the scroll listener changes state only once the grid holds at least 2
     * items.
     */
    private int previousTotal = 1;
    private List<TrendingCategory> trendingCategories = new ArrayList<>();
    private int totalItemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_trending);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Popular #Tags");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }


        final RecyclerView menu_listview = findViewById(R.id.recyclerview_menu_fragment);
        animation_view = findViewById(R.id.animation_view);
        menu_listview.setHasFixedSize(true);
        // GridLayoutManager is a subclass of LinearLayoutManager, so it fits this field, which the
        // scroll listener reads. A span count of 2 puts two tag tiles on each row.
        linearLayoutManager = new GridLayoutManager(this, 2);
        menu_listview.setLayoutManager(linearLayoutManager);
        menu_listview.setItemAnimator(new DefaultItemAnimator());
        // The request starts before the adapter exists, but the response callback runs later on
        // the main thread, after onCreate has assigned adapterTrending.
        new GetTrending().execute();
        // The adapter keeps the same trendingCategories list that the response callback fills, so
        // notifyDataSetChanged is enough to show the new tags.
        adapterTrending = new AdapterTrending(this, trendingCategories, new AdapterTrending.OnItemClickListener() {
            @Override
            public void onItemClick(TrendingCategory item) {

                Intent intent = new Intent(TrendingtagsActivity.this, CategoryVideoActivity.class);
                // CategoryVideoActivity receives CategoryType as the string "3", along with the
                // tapped tag's ID and name.
                intent.putExtra("CategoryType", "3");
                intent.putExtra("CategoryID", item.getTagID());
                intent.putExtra("CategoryName", item.getTagName());
                startActivity(intent);
            }
        });

        menu_listview.setItemAnimator(new DefaultItemAnimator());
        menu_listview.setAdapter(adapterTrending);
        menu_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Trace: loading starts true and previousTotal starts at 1. If 20 tags have
                // arrived, the first scroll sets loading to false and previousTotal to 20. After
                // that, nothing sets loading back to true, so this block is skipped.
                totalItemCount = linearLayoutManager.getItemCount();
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen in the same way as back.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * doInBackground only queues the request and returns null at once. Retrofit runs the call on
     * its own thread and, on Android, delivers onResponse and onFailure on the main thread, so
     * those callbacks can touch views directly.
     */
    @SuppressLint("StaticFieldLeak") private class GetTrending extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            ApiInterface apiInterface = ApiClient.getClient(TrendingtagsActivity.this).create(ApiInterface.class);

            // The token comes from Preferences, where WitSplashActivity stores the remote-config
            // KEY value before this screen can open.
            Call<TrendingResponse> call1 = apiInterface.GetTrending(Preferences.getTocken(TrendingtagsActivity.this));
            call1.enqueue(new Callback<TrendingResponse>() {

                @Override
                public void onResponse(@NonNull Call<TrendingResponse> call, @NonNull Response<TrendingResponse> response) {

                    animation_view.setVisibility(View.GONE);

                    // The raw list is cleared on each response, but trendingCategories is not, so a
                    // second successful response appends duplicates to the grid.
                    if (trendingDataList != null) {
                        trendingDataList.clear();
                    }
                    // A response counts as success only with a non-null body whose success field
                    // equals 1. Any other result shows the same toast, and the grid is left
                    // unchanged.
                    if (response.body() != null && response.body().getSuccess() == 1) {

                        if (response.body().getTagData() != null) {
                            trendingDataList.addAll(response.body().getTagData());

                            for (int i = 0; i < trendingDataList.size(); i++) {

                                TrendingCategory trendingCategory = new TrendingCategory();
                                trendingCategory.setTagID(Integer.valueOf(trendingDataList.get(i).getTagID()));
                                trendingCategory.setIconPath(trendingDataList.get(i).getIconPath());
                                trendingCategory.setTagName(trendingDataList.get(i).getTagName());
                                trendingCategory.setTagCounter(trendingDataList.get(i).getTagCounter());


                                trendingCategories.add(trendingCategory);

                            }
                            adapterTrending.notifyDataSetChanged();


                        } else {
                            Toast.makeText(TrendingtagsActivity.this, "Something wrong please try again later", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(TrendingtagsActivity.this, "Something wrong please try again later", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<TrendingResponse> call, @NonNull Throwable t) {
                    // On a network or conversion failure, the lists are left as they were and only
                    // the animation is hidden.
                    Toast.makeText(TrendingtagsActivity.this, "Server Not Connected", Toast.LENGTH_LONG).show();
                    animation_view.setVisibility(View.GONE);
                }
            });
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the spinner is visible while the
            // request is in flight.
            animation_view.setVisibility(View.VISIBLE);

        }

    }
}
