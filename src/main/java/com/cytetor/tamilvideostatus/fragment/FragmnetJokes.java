/*
 * Shows a server-fed list in a RecyclerView, fetched one page at a time and appended as the user
 * scrolls. Each page is requested with the stored token, the fixed filter "ALL" and the page
 * number in cnt. Each response's ThumbData records are copied into Videomodel objects added to
 * Videomodels, and then the adapter is notified. onCreateView resets paging and starts
 * LoadThumbnail for page 0, the scroll listener starts further LoadThumbnail tasks near the list's
 * end, and pull-to-refresh empties the list and requests page 0 again itself. The cnt, loading and
 * previousTotal fields are shared by these paths and decide when the next page may be requested.
 */
package com.cytetor.tamilvideostatus.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.cytetor.tamilvideostatus.JokesDetailsActivity;
import com.cytetor.tamilvideostatus.R;
import com.cytetor.tamilvideostatus.adapter.AdapterJokes;
import com.cytetor.tamilvideostatus.model.ThumbData;
import com.cytetor.tamilvideostatus.model.ThumnailResponse;
import com.cytetor.tamilvideostatus.model.Videomodel;
import com.cytetor.tamilvideostatus.util.ApiClient;
import com.cytetor.tamilvideostatus.util.ApiInterface;
import com.cytetor.tamilvideostatus.util.Confige;
import com.cytetor.tamilvideostatus.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmnetJokes extends Fragment{
    private Activity activity;
    /**
     * Every row the adapter shows; pages are appended to it in place, and it is emptied only when
     * a new view is built or on refresh.
     */
    private ArrayList<Videomodel> Videomodels = new ArrayList<>();
    private AdapterJokes fragmentVideoAdapter;
    /**
     * Page number sent with each request, 0 for the first page; the scroll listener raises it by
     * one before each further load.
     */
    private int cnt = 0;
    /**
     * True while a page is awaited; the scroll listener clears it only after the item count grows
     * past previousTotal, so another page is asked for only once the last one added rows.
     */
    private boolean loading = true;
    private LinearLayoutManager linearLayoutManager;
    private int lastVisibleItem;
    /**
     * Item count recorded when the last load finished. Starting at 1 means page 0 must bring at
     * least two rows before scrolling can ask for page 1: with 10 rows, 10 > 1 sets previousTotal
     * to 10 and loading to false.
     */
    private int previousTotal = 1;
    private RecyclerView recyclerViewhomes;
    /**
     * Holds only the page being processed; each response handler clears it before adding that
     * response's records.
     */
    private List<ThumbData> thumnailReaponses = new ArrayList<>();
    private int totalItemCount;
    /**
     * How many rows before the end of the list the next page is requested.
     */
    private int visibleThreshold = 5;
    private LottieAnimationView animation_view;
    private LottieAnimationView animation_view_bottom;
    private RelativeLayout roulNoData;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FloatingActionButton floating_home_recyclerview_up;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the Context for the adapter, the API client, connectivity checks and toasts.
        activity = getActivity();
    }

    /**
     * Builds the view and wires three listeners: pull-to-refresh, scroll paging and the up button.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmen_jokes, container, false);
        roulNoData = view.findViewById(R.id.roulNoData);
        swipeRefreshLayout = view.findViewById(R.id.swipecontainer);
        floating_home_recyclerview_up = view.findViewById(R.id.floating_home_recyclerview_up);
        recyclerViewhomes = view.findViewById(R.id.recyclerview_home);
        animation_view = view.findViewById(R.id.animation_view);
        animation_view_bottom = view.findViewById(R.id.animation_view_bottom);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerViewhomes.setLayoutManager(linearLayoutManager);
        // A zero change duration stops change animations on rows; it is set again below because
        // the animator is then replaced.
        recyclerViewhomes.getItemAnimator().setChangeDuration(0);
        linearLayoutManager = (LinearLayoutManager) recyclerViewhomes.getLayoutManager();
        // The pager keeps this fragment when it pages it away and only makes a new view, so the
        // new view's list starts afresh from page 0.
        Videomodels.clear();
        cnt = 0;
        previousTotal = 1;
        loading = true;
        // LoadThumbnail only queues the request; rows are added and the adapter notified from its
        // response callback.
        new LoadThumbnail().execute();
        fragmentVideoAdapter = new AdapterJokes(activity, Videomodels, activity);
        fragmentVideoAdapter.setHasStableIds(true);
        recyclerViewhomes.setItemAnimator(new DefaultItemAnimator());
        recyclerViewhomes.getItemAnimator().setChangeDuration(0);
        recyclerViewhomes.setAdapter(fragmentVideoAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Confige.isConnected(activity)) {
                    // The spinner is stopped at once; animation_view shows progress for the reload
                    // instead.
                    if (swipeRefreshLayout.isRefreshing()) {
                        floating_home_recyclerview_up.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (thumnailReaponses != null) {
                        thumnailReaponses.clear();
                    }
                    // Paging goes back to page 0 with previousTotal at 1, so the scroll listener
                    // counts growth from the fresh list; loading keeps its current value.
                    previousTotal = 1;
                    Videomodels.clear();
                    fragmentVideoAdapter.notifyDataSetChanged();
                    animation_view.setVisibility(View.VISIBLE);
                    cnt = 0;
                    ApiInterface apiInterface = ApiClient.getClient(activity).create(ApiInterface.class);
                    // This request is made here rather than through LoadThumbnail, so
                    // onPreExecute's animation choice does not run; animation_view was shown just
                    // above.
                    Call<ThumnailResponse> call = apiInterface.GetAllThumbnailDetails(Preferences.getTocken(activity), "ALL", cnt);
                    call.enqueue(new Callback<ThumnailResponse>() {
                        @Override
                        public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {
                            animation_view.setVisibility(View.GONE);
                            Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {
                            Log.d("pagenum", "number=" + cnt);
                            // An error status has no body and takes the error branch.
                            int success = response.body() != null ? response.body().getSuccess() : 0;

                            // Cleared first so only this response's records are copied.
                            if (thumnailReaponses != null) {
                                thumnailReaponses.clear();
                            }
                            if (success == 1) {

                                if (swipeRefreshLayout.isRefreshing()) {
                                    floating_home_recyclerview_up.setVisibility(View.GONE);
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                roulNoData.setVisibility(View.GONE);

                                // An empty record list adds nothing here, leaving the list empty
                                // with the no-data layout hidden.
                                if (response.body().getThumbData() != null && response.body().getThumbData().size() > 0) {
                                    thumnailReaponses.addAll(response.body().getThumbData());
                                    // Each ThumbData becomes one Videomodel, field by field,
                                    // appended in the order the server sent them.
                                    for (int i = 0; i < thumnailReaponses.size(); i++) {
                                        Videomodel videomodel = new Videomodel();
                                        videomodel.setVideoThumbnailPath(thumnailReaponses.get(i).getVideothumbpath());
                                        videomodel.setWShare(thumnailReaponses.get(i).getWvideoshare());
                                        videomodel.setView(thumnailReaponses.get(i).getVideoview());
                                        videomodel.setShare(thumnailReaponses.get(i).getVideoshare());
                                        videomodel.setVideoTitle(thumnailReaponses.get(i).getVideotitle());
                                        videomodel.setLike(thumnailReaponses.get(i).getVideolike());
                                        videomodel.setVideoID(thumnailReaponses.get(i).getVideoid());
                                        videomodel.setVideoPath(thumnailReaponses.get(i).getVideooriginalpath());
                                        videomodel.setDownload(thumnailReaponses.get(i).getVideodownload());
                                        videomodel.setVideoTag(thumnailReaponses.get(i).getVideotag());
                                        Videomodels.add(videomodel);
                                    }
                                    fragmentVideoAdapter.notifyDataSetChanged();
                                }
                                animation_view.setVisibility(View.GONE);
                            } else {
                                animation_view.setVisibility(View.GONE);
                                Toast.makeText(activity, "Something wrong please try again later", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    // Without a connection the list and paging state are left untouched.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });
        recyclerViewhomes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("pagenum", "number=" + cnt);
                int firstcompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // The up button is hidden while the first row is fully visible and shown
                // otherwise.
                if (firstcompletelyVisibleItemPosition == 0) {
                    floating_home_recyclerview_up.hide();
                } else {
                    floating_home_recyclerview_up.show();
                }

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A load counts as finished once the adapter has more rows than at the previous
                // finish. A page that adds no rows leaves loading true, so no further page is
                // requested until a refresh or a new view brings page 0 back.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Load the next page once the end of the list comes within visibleThreshold items
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // Example: 20 rows with row 15 last visible gives 20 <= 15 + 5, so cnt moves
                    // to the next page.
                    cnt = cnt + 1;
                    if (Confige.isConnected(activity)) {
                        loading = true;
                        new LoadThumbnail().execute();
                    } else {
                        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
                        animation_view.setVisibility(View.GONE);
                        // loading stays true, so scrolling requests no page until the item count
                        // grows.
                        loading = true;
                    }
                }
            }
        });
        floating_home_recyclerview_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onsrollingup();
            }
        });
        return view;
    }
    /**
     * Scrolls smoothly back to the first row; does nothing before the view is built.
     */
    public void onsrollingup() {
        if (recyclerViewhomes != null) {
            recyclerViewhomes.smoothScrollToPosition(0);
        }
    }


    /**
     * Opens JokesDetailsActivity for a tapped row, passing its fields as extras; the title goes
     * under three keys, the tag under two, and fragmenthome is always 0.
     */
    class ItemClickListener implements AdapterJokes.OnItemClickListener {


        @Override
        @SuppressLint("WrongConstant")
        public void onItemClick(Videomodel videomodel) {
            Intent intent = new Intent(activity, JokesDetailsActivity.class);
            intent.putExtra("Videopath", videomodel.getVideoPath());
            intent.putExtra("fragmenthome",0);
            intent.putExtra("videotitle", videomodel.getVideoTitle());
            intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());
            intent.putExtra("videoview", videomodel.getView());
            intent.putExtra("videoid", videomodel.getVideoID());
            intent.putExtra("videolike", videomodel.getLike());
            intent.putExtra("videodownload", videomodel.getDownload());
            intent.putExtra("videoshare", videomodel.getShare());
            intent.putExtra("videowshare", videomodel.getWShare());
            intent.putExtra("videotag", videomodel.getVideoTag());
            intent.putExtra("title", videomodel.getVideoTitle());
            intent.putExtra("catname", videomodel.getVideoTag());
            intent.putExtra("message", videomodel.getVideoTitle());

            startActivity(intent);
        }
    }

    /**
     * Loads the page held in cnt and appends it; cnt is read when the task runs, not when it is
     * created.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadThumbnail extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            Log.d("ApiService", Preferences.getVideoeWebService(activity));
            ApiInterface apiInterface = ApiClient.getClient(activity).create(ApiInterface.class);
            Call<ThumnailResponse> call = apiInterface.GetAllThumbnailDetails(Preferences.getTocken(activity), "ALL", cnt);
            // enqueue returns at once, so doInBackground ends before any response arrives; all
            // result handling is in this callback, and no onPostExecute is overridden.
            call.enqueue(new Callback<ThumnailResponse>() {
                @Override
                public void onFailure(@NonNull Call<ThumnailResponse> call, @NonNull Throwable t) {
                    animation_view_bottom.setVisibility(View.GONE);
                    animation_view.setVisibility(View.GONE);
                    // On a network failure the no-data layout is shown only when the list has
                    // nothing to show.
                    if (Videomodels.isEmpty()) {
                        roulNoData.setVisibility(View.VISIBLE);
                    }

                    Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();

                }

                @Override
                public void onResponse(@NonNull Call<ThumnailResponse> call, @NonNull Response<ThumnailResponse> response) {
                    Log.d("pagenum", "number=" + cnt);
                    // An error status has no body and ends like any unsuccessful page.
                    int success = response.body() != null ? response.body().getSuccess() : 0;

                    // Cleared first so only this page's records are copied and appended.
                    if (thumnailReaponses != null) {
                        thumnailReaponses.clear();
                    }
                    if (success == 1) {
                        roulNoData.setVisibility(View.GONE);
                        animation_view.setVisibility(View.GONE);
                        animation_view_bottom.setVisibility(View.GONE);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A successful page with a record list ends here after notifying the
                        // adapter, even when the list is empty.
                        if (response.body().getThumbData() != null) {
                            thumnailReaponses.addAll(response.body().getThumbData());
                            for (int i = 0; i < thumnailReaponses.size(); i++) {
                                Videomodel videomodel = new Videomodel();
                                videomodel.setVideoThumbnailPath(thumnailReaponses.get(i).getVideothumbpath());
                                videomodel.setWShare(thumnailReaponses.get(i).getWvideoshare());
                                videomodel.setView(thumnailReaponses.get(i).getVideoview());
                                videomodel.setShare(thumnailReaponses.get(i).getVideoshare());
                                videomodel.setVideoTitle(thumnailReaponses.get(i).getVideotitle());
                                videomodel.setLike(thumnailReaponses.get(i).getVideolike());
                                videomodel.setVideoID(thumnailReaponses.get(i).getVideoid());
                                videomodel.setVideoPath(thumnailReaponses.get(i).getVideooriginalpath());
                                videomodel.setDownload(thumnailReaponses.get(i).getVideodownload());
                                videomodel.setVideoTag(thumnailReaponses.get(i).getVideotag());
                                Videomodels.add(videomodel);
                            }
                            fragmentVideoAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // Reached when success is not 1 or the record list is null; both animations
                    // are hidden with no message, and the no-data layout keeps its current state.
                    animation_view.setVisibility(View.GONE);
                    animation_view_bottom.setVisibility(View.GONE);
                }
            });
            return null;
        }

        @Override
        protected void onPreExecute() {
            // animation_view is shown for every load; for later pages, with cnt above 0,
            // animation_view_bottom is shown as well. The response callbacks hide both.
            animation_view.setVisibility(View.VISIBLE);
            LottieAnimationView lottieAnimationView = cnt == 0 ? animation_view : animation_view_bottom;
            lottieAnimationView.setVisibility(View.VISIBLE);

            super.onPreExecute();
        }
    }

}
