/*
 * Robolectric tests for browsing videos: the main screen's home, categories and trending tabs, the
 * menu's search and tags entries, and the video list screen for a category, tag or search. Each
 * test signs in through TestSupport, builds an activity, and waits with TestSupport.waitFor and
 * settle for lists that load from TestSupport.server in the background. Error statuses are forced
 * by pointing the web-service URL in Preferences at the server's "broken/" path, and a failed
 * connection by pointing it at a closed local port. Shared helpers open screens, find a tab's
 * fragment view, tap rows, read each row's shown texts and drive a pull-to-refresh.
 */
package com.cytetor.tamilvideostatus;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cytetor.tamilvideostatus.fragment.FragmentCatagories;
import com.cytetor.tamilvideostatus.fragment.FragmentTrending;
import com.cytetor.tamilvideostatus.fragment.FragmnetHome;
import com.cytetor.tamilvideostatus.util.Preferences;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** Browsing videos: the main screen's tabs and menu, the video lists, against the stand-in server. */
public class BrowseTest extends StandInServerCase {
    /**
     * The trending tag names in the order the server sends them; the trending tab, the
     * popular-tags screen and the tab-recovery test all expect exactly this list.
     */
    private static final List<String> TRENDING = asList("English", "Tamil", "Festival", "Hindi", "Birthday", "Rain", "Travel");
    /** What a search for "e" lists, page by page (every sixth row from the seventh an empty ad slot). */
    private static final List<String> SEARCH_E = asList("Rain Love Song", "First Love Letter", "Walking In The Rain",
            "Love You Mom Birthday", "Lonely Night", "Broken Promise", "", "Rainy Window Tears", "Missing Old Friends",
            "Funny Cat Dance", "Birthday Cake Fail", "Grandpa Tries Dancing", "", "Festival Firecracker Prank", "Never Give Up",
            "Dream Big Travel", "Festival Of Lights Wishes", "Birthday Wishes For Sister", "", "Road Trip With Friends",
            "Rain Dance Celebration");

    /**
     * Set by startMain, or directly by a test that builds the activity itself; tab and page read
     * it, so they only work after one of those has run.
     */
    private MainNewActivity main;

    @Test
    public void homeListsTheFirstFiltersVideosAndTheTags_anotherFilterOrAPullReloadsPageZero_upGoesToTheTop() throws Exception {
        View home = startMain(FragmnetHome.class);
        MaterialSpinner spinner = home.findViewById(R.id.spinner);
        RecyclerView list = home.findViewById(R.id.recyclerview_home);
        // The list fills in asynchronously, so checking a row before one is laid out would only
        // see the "(not laid out)" placeholder.
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals(asList("Latest", "Most Viewed", "Most Liked", "Most Downloaded"), spinner.getItems());
        assertEquals("Latest", spinner.getText().toString());
        // A home row reads as title, views, likes and downloads, with TestSupport.texts giving
        // each shown text in turn.
        assertEquals("Rain Dance Celebration|520 views • |230 likes • |140 downloads", row(list, 0));
        // the fetched picture, scaled to the row (the placeholder and the error picture are 32 px wide)
        TestSupport.waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.recyclerview_item_image)).getDrawable().getIntrinsicWidth() > 100);
        // A null screen means rows waits for no bottom loader, since the tag strip does not page.
        assertEquals(asList("Tamil", "English", "Rain", "Birthday", "Festival"), rows(home.findViewById(R.id.recyclewrview_language_list), null));

        // the next page, asked for as the first arrived, is in (LoadThumbnail reads the page number late)
        TestSupport.waitFor(() -> !home.findViewById(R.id.animation_view_bottom).isShown());
        spinner.getListView().performItemClick(null, 0, 0); // the first one not chosen: Most Viewed
        TestSupport.waitFor(() -> row(list, 0).startsWith("Never Give Up|2K views"));
        // Scrolling to row 3 and checking that it is the first visible row shows there is a real
        // scroll position for the up button to undo.
        list.scrollToPosition(3);
        TestSupport.settle(1000);
        assertEquals(3, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        home.findViewById(R.id.floating_home_recyclerview_up).performClick();
        // The longer settle lets the up button's scroll finish before the first visible position
        // is read.
        TestSupport.settle(2000);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        SwipeRefreshLayout swipe = home.findViewById(R.id.swipecontainer);
        pull(swipe);
        // The adapter is emptied as soon as the refresh starts, before any reply comes back.
        assertEquals(0, list.getAdapter().getItemCount());
        // The reloaded first row is the first Most Viewed video again, so the refresh keeps the
        // chosen filter and asks for page zero.
        TestSupport.waitFor(() -> row(list, 0).startsWith("Never Give Up|"));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void homeKeepsItsVideosWhenAPageOrARefreshGetsAnErrorStatus() throws Exception {
        View home = startMain(FragmnetHome.class);
        RecyclerView list = home.findViewById(R.id.recyclerview_home);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        // This wait lets the follow-up page request from the first load finish, so only requests
        // made after the URL change meet the broken path.
        TestSupport.settle(1000);
        Preferences.setVideoeWebService(main, TestSupport.server.baseUrl() + "broken/");
        // Scrolling to the last row asks for the next page, which now gets an error status.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.settle(1000);
        TestSupport.waitFor(() -> !home.findViewById(R.id.animation_view_bottom).isShown());
        list.scrollToPosition(0);
        TestSupport.settle(500);
        // The rows already shown are still there after the failed page.
        assertEquals("Rain Dance Celebration|520 views • |230 likes • |140 downloads", row(list, 0));

        // Clearing toasts first means the assertion below can only see the toast from the failed
        // refresh.
        ShadowToast.reset();
        pull(home.findViewById(R.id.swipecontainer));
        TestSupport.waitFor(() -> !home.findViewById(R.id.animation_view).isShown());
        assertEquals("Something wrong please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheServiceAnsweringErrorsTheTabsStayUp_pagedAwayAndBackTheyShowTheirListsOnce() throws Exception {
        // The broken URL is stored before the activity is built, so every tab's first load fails.
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        Preferences.setVideoeWebService(RuntimeEnvironment.getApplication(), TestSupport.server.baseUrl() + "broken/");
        main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        TestSupport.settle(1000);
        View home = tab(FragmnetHome.class);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipecontainer);
        // The pull comes before the home tab has any filter list, and it must still end without
        // leaving the spinner running.
        pull(swipe); // before any filter is there
        assertFalse(swipe.isRefreshing());
        ShadowToast.reset();
        // Paging to the trending tab starts its own load, and the failed reply from that load is
        // what raises the toast checked next.
        page(2);
        assertEquals("Something wrong please try again later", ShadowToast.getTextOfLatestToast());

        // back on the service: each tab's second view shows its list as the first did, once
        Preferences.setVideoeWebService(main, TestSupport.server.baseUrl());
        // Two rounds go home and back to trending, so each tab is built again after it was paged
        // away from, and its list is checked every time.
        for (int again = 0; again < 2; again++) {
            View shown = page(0);
            MaterialSpinner spinner = shown.findViewById(R.id.spinner);
            TestSupport.waitFor(() -> spinner.getItems() != null && !shown.findViewById(R.id.animation_view).isShown());
            assertEquals(asList("Latest", "Most Viewed", "Most Liked", "Most Downloaded"), spinner.getItems());
            RecyclerView list = shown.findViewById(R.id.recyclerview_home);
            List<String> titles = new ArrayList<>();
            // The rows are read from last to first, with a scroll to each one, so that every row
            // is laid out before its text is read.
            for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
                list.scrollToPosition(i);
                TestSupport.settle(100);
                titles.add(row(list, i).split("\\|")[0]);
            }
            titles.removeIf(String::isEmpty); // the ad slots
            // A LinkedHashSet keeps the first of each title in order, so the lists are equal only
            // if no title repeats; for example [A, B, A] becomes [A, B] and the check fails.
            assertEquals(new ArrayList<>(new LinkedHashSet<>(titles)), titles);
            assertEquals(TRENDING, rows(page(2).findViewById(R.id.recyclerview_menu_fragment), null));
        }
    }

    @Test
    public void tappingAHomeVideoOpensItToWatch_everyThirdTapAfterTheAdPath() {
        RecyclerView list = startMain(FragmnetHome.class).findViewById(R.id.recyclerview_home);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        // The expected text is the started activity's short class name followed by its extras
        // sorted by key, with the server's base URL shortened to "/" by tapThreeTimes.
        tapThreeTimes(list, main, "WatchVideoActivity {Videopath=/videos/video-20.mp4, fragmenthome=0,"
                + " imagepath=/images/video-20.png, videodownload=140, videoid=20, videolike=230, videoshare=44,"
                + " videotag=Hindi, Rain, Festival, videotitle=Rain Dance Celebration, videoview=520, videowshare=70}");
    }

    @Test
    public void aHomeTagOrALanguageOpensTheListOfItsVideos_pagedOnScroll() {
        RecyclerView homeTags = startMain(FragmnetHome.class).findViewById(R.id.recyclewrview_language_list);
        RecyclerView languages = tab(FragmentCatagories.class).findViewById(R.id.recyclewrview_language_list);
        TestSupport.waitFor(() -> homeTags.getChildCount() > 2 && languages.getChildCount() > 0);
        // Position 2 of the home tags is "Rain"; a tag opens the video list with type 3 and the
        // tag's id.
        tap(homeTags, 2);
        assertOpens("3 4 Rain", next(main));
        tap(languages, 0);
        Intent tamil = next(main);
        // A language opens the list with the same type 3 as a tag, here with Tamil's id 1.
        assertOpens("3 1 Tamil", tamil);

        CategoryVideoActivity videos = Robolectric.buildActivity(CategoryVideoActivity.class, tamil).setup().get();
        assertEquals("Tamil", ((Toolbar) videos.findViewById(R.id.toolbar)).getTitle());
        // every sixth row (from the seventh) is an ad slot, empty when no ad is filled, and the seventh video follows it
        assertEquals(asList("Rain Love Song", "First Love Letter", "Lonely Night", "Rainy Window Tears", "Grandpa Tries Dancing",
                "Festival Firecracker Prank", "", "Morning Run Motivation", "Festival Of Lights Wishes"), titles(videos));
    }

    @Test
    public void categoriesTabShowsTheLanguagesAndTheCategories_aCategoryListsItsVideos() {
        View tab = startMain(FragmentCatagories.class);
        RecyclerView categories = tab.findViewById(R.id.recyclerview_category_list);
        TestSupport.waitFor(() -> categories.getChildCount() > 0);
        assertEquals(asList("Tamil", "English", "Hindi"), rows(tab.findViewById(R.id.recyclewrview_language_list), null));
        // Each category row reads as its name and its video count; Devotional's count of 0 is the
        // category that aSearchWithNoMatch… opens as empty.
        assertEquals(asList("Love|6", "Sad|4", "Funny|7", "Motivation|3", "Devotional|0"), rows(categories, null));
        categories.scrollToPosition(0);
        // The icon loads after the row, so the wait keeps a slow image from leaving the row only
        // half set up.
        TestSupport.waitFor(() -> ((ImageView) categories.getChildAt(0).findViewById(R.id.categoryicon)).getDrawable() != null);
        tap(categories, 0);
        Intent love = next(main);
        // A category opens the video list with type 1 and the category's id.
        assertOpens("1 1 Love", love);

        CategoryVideoActivity videos = Robolectric.buildActivity(CategoryVideoActivity.class, love).setup().get();
        // With six videos the list never reaches the seventh row, so no ad slot appears in it.
        assertEquals(asList("Rain Love Song", "First Love Letter", "Walking In The Rain", "Love You Mom Birthday",
                "Festival Of Lights Wishes", "Birthday Wishes For Sister"), titles(videos));
    }

    @Test
    public void trendingTabAndPopularTagsShowTheTrendingTags_aTagOpensTheListOfItsVideos() {
        startMain(FragmnetHome.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        TestSupport.settle(500);
        RecyclerView trending = tab(FragmentTrending.class).findViewById(R.id.recyclerview_menu_fragment);
        TestSupport.waitFor(() -> trending.getChildCount() > 0);
        assertEquals(TRENDING, rows(trending, null));
        tap(trending, 1);
        // A trending tag opens the list with type 3 and its id, as a home tag or a language does.
        assertOpens("3 1 Tamil", next(main));

        // The menu's tags entry starts the popular-tags screen, which is then built from the
        // started intent.
        shadowOf(main).clickMenuItem(R.id.action_tags);
        TrendingtagsActivity popular = Robolectric.buildActivity(TrendingtagsActivity.class, next(main)).setup().get();
        assertEquals("Popular #Tags", ((Toolbar) popular.findViewById(R.id.toolbar)).getTitle());
        RecyclerView tags = popular.findViewById(R.id.recyclerview_menu_fragment);
        TestSupport.waitFor(() -> tags.getChildCount() > 0);
        assertEquals(TRENDING, rows(tags, null));
        tap(tags, 6);
        // Position 6 is the last tag, Travel, and it opens with id 7.
        assertOpens("3 7 Travel", next(popular));
    }

    @Test
    public void searchFromTheMainMenuListsTheVideosWhoseTitlesMatch() {
        startMain(FragmnetHome.class);
        TestSupport.settle(500);
        MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("rain", true);
        // The search view closes itself once the query is submitted.
        assertFalse(search.isActionViewExpanded());
        Intent intent = next(main);
        assertEquals(CategoryVideoActivity.class.getName(), intent.getComponent().getClassName());
        // A search opens the list with type 4 and carries the query itself, not an id.
        assertEquals("4 rain", intent.getStringExtra("CategoryType") + " " + intent.getStringExtra("SearchTag"));

        CategoryVideoActivity videos = Robolectric.buildActivity(CategoryVideoActivity.class, intent).setup().get();
        assertEquals("rain", ((Toolbar) videos.findViewById(R.id.toolbar)).getTitle());
        // The query is lower case while every match starts with "Rain", so the match does not
        // depend on case.
        assertEquals(asList("Rain Love Song", "Walking In The Rain", "Rainy Window Tears", "Rain Dance Celebration"), titles(videos));
    }

    @Test
    public void tappingAListedVideoOpensItToWatch_everyThirdTapAfterTheAdPath_backCloses() {
        // The intent carries category id 2 with the name "Sad" and no search tag.
        CategoryVideoActivity videos = open(new Intent().putExtra("CategoryType", "1").putExtra("CategoryID", 2).putExtra("CategoryName", "Sad"));
        RecyclerView list = videos.findViewById(R.id.recyclerview_category_item);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        // Unlike a home tap, these extras carry no fragmenthome key.
        tapThreeTimes(list, videos, "WatchVideoActivity {Videopath=/videos/video-5.mp4,"
                + " imagepath=/images/video-5.png, videodownload=8, videoid=5, videolike=22, videoshare=1,"
                + " videotag=Tamil, videotitle=Lonely Night, videoview=60, videowshare=2}");
        // Back on the list screen finishes it straight away, with no ad delay.
        videos.onBackPressed();
        assertTrue(videos.isFinishing());
    }

    @Test
    public void withNoAdFilledEachScreenHidesTheFacebookBannerAndShowsStartApps() {
        startMain(FragmnetHome.class);
        CategoryVideoActivity videos = open(new Intent().putExtra("CategoryType", "1").putExtra("CategoryID", 1));
        TestSupport.settle(500);
        // The same check covers both main tabs and the decor view of the list screen, since each
        // holds its own pair of banners.
        for (View screen : asList(tab(FragmnetHome.class), tab(FragmentCatagories.class), videos.getWindow().getDecorView())) {
            assertEquals(View.GONE, screen.findViewById(R.id.adview2).getVisibility());
            assertTrue(screen.findViewById(R.id.startAppBanner1).isShown());
        }
    }

    @Test
    public void homeAndSearchPageOnToTheServicesEnd() {
        View home = startMain(FragmnetHome.class);
        RecyclerView list = home.findViewById(R.id.recyclerview_home);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        // Passing the screen makes rows wait on the bottom loader, so all pages arrive: 20 videos,
        // newest first, with three empty ad slots, 23 rows in all.
        assertEquals(asList("Rain Dance Celebration", "Road Trip With Friends", "Birthday Wishes For Sister",
                "Festival Of Lights Wishes", "Dream Big Travel", "Morning Run Motivation", "", "Never Give Up", "Monday Morning Mood",
                "Festival Firecracker Prank", "Grandpa Tries Dancing", "Birthday Cake Fail", "", "Funny Cat Dance", "Missing Old Friends",
                "Rainy Window Tears", "Broken Promise", "Lonely Night", "", "Love You Mom Birthday", "Walking In The Rain",
                "First Love Letter", "Rain Love Song"), titles(list, home));
        // Once the last page is in, the centre loader must be gone as well.
        assertFalse(home.findViewById(R.id.animation_view).isShown());

        CategoryVideoActivity search = open(new Intent().putExtra("CategoryType", "4").putExtra("SearchTag", "e"));
        assertEquals(SEARCH_E, titles(search));
        assertFalse(search.findViewById(R.id.animation_view).isShown());
        // A search that found rows must not show the no-data view.
        assertFalse(search.findViewById(R.id.roulNoData).isShown());
    }

    @Test
    public void aSearchWithNoMatchOrAnEmptyCategoryShowsTheNoDataView() {
        // "xyz" matches no title, so the first page comes back empty.
        CategoryVideoActivity search = open(new Intent().putExtra("CategoryType", "4").putExtra("SearchTag", "xyz"));
        TestSupport.waitFor(() -> search.findViewById(R.id.roulNoData).isShown());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerview_category_item)).getAdapter().getItemCount());
        assertTrue(TestSupport.texts(search.getWindow().getDecorView()).contains("No videos found"));
        assertFalse(search.findViewById(R.id.animation_view).isShown());

        // Category 5 has no videos, so it ends in the same no-data view as an empty search.
        CategoryVideoActivity devotional = open(new Intent().putExtra("CategoryType", "1").putExtra("CategoryID", 5));
        TestSupport.waitFor(() -> devotional.findViewById(R.id.roulNoData).isShown());
        assertFalse(devotional.findViewById(R.id.animation_view).isShown());
    }

    @Test
    public void anErrorStatusFromTheServiceEndsTheLoadingOfEachListKind_categoryAndSearchShowNoData() {
        // Types 1, 4 and 3 are category, search and tag; each round signs in again and stores the
        // broken URL before building a fresh screen.
        for (String type : asList("1", "4", "3")) {
            TestSupport.signIn(RuntimeEnvironment.getApplication());
            Preferences.setVideoeWebService(RuntimeEnvironment.getApplication(), TestSupport.server.baseUrl() + "broken/");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryVideoActivity.class)
                    .putExtra("CategoryType", type).putExtra("CategoryID", 1).putExtra("SearchTag", "rain");
            CategoryVideoActivity videos = Robolectric.buildActivity(CategoryVideoActivity.class, intent).setup().get();
            TestSupport.waitFor(() -> !videos.findViewById(R.id.animation_view).isShown());
            assertEquals(0, ((RecyclerView) videos.findViewById(R.id.recyclerview_category_item)).getAdapter().getItemCount());
            // Only the tag list leaves the no-data view hidden when its load fails; the other two
            // show it.
            assertEquals("type " + type, !type.equals("3"), videos.findViewById(R.id.roulNoData).isShown());
        }
    }

    @Test
    public void aNextPageMissedOfflineOrByANetworkFailureIsAskedForAgainOnTheNextScroll() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        Intent intent = new Intent(app, CategoryVideoActivity.class).putExtra("CategoryType", "4").putExtra("SearchTag", "e");
        // The activity is resumed but not yet made visible, so its list is not laid out and its
        // scroll listener has not yet asked for a second page.
        ActivityController<CategoryVideoActivity> controller =
                Robolectric.buildActivity(CategoryVideoActivity.class, intent).create().start().postCreate(null).resume();
        CategoryVideoActivity search = controller.get();
        RecyclerView list = search.findViewById(R.id.recyclerview_category_item);
        // the first page, not yet laid out, so no next page is asked for before the network goes
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is what the app checks as being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Making the activity visible lays out the list, and the page that scroll then asks for
        // meets no network.
        controller.visible();
        TestSupport.settle(300);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Nothing listens on port 1, so the next request fails as a connection error rather than
        // as an error status.
        Preferences.setVideoeWebService(app, "http://127.0.0.1:1/");
        list.scrollBy(0, 10);
        // The bottom loader shows as soon as the scroll asks for a page, before the request fails.
        assertTrue(search.findViewById(R.id.animation_view_bottom).isShown());
        TestSupport.waitFor(() -> !search.findViewById(R.id.animation_view_bottom).isShown());
        assertFalse(search.findViewById(R.id.roulNoData).isShown());
        // The failed page leaves the first six rows as they were and does not show the no-data
        // view.
        assertEquals(6, list.getAdapter().getItemCount());

        Preferences.setVideoeWebService(app, TestSupport.server.baseUrl());
        // With the real URL back, reading every row loads the whole search, which shows the missed
        // page was asked for again on a later scroll.
        assertEquals(SEARCH_E, titles(search));
    }

    /** Starts the main screen signed in, and gives the view of its tab of that type. */
    private View startMain(Class<? extends Fragment> tab) {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        return tab(tab);
    }

    /**
     * Only attached fragments are searched, so a tab the ViewPager has not built yet fails with
     * the AssertionError.
     */
    private View tab(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Goes straight to a tab of the main screen, as a tap on its title does, and gives its view. */
    private View page(int index) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(index, false);
        TestSupport.settle(1000);
        Class<?>[] types = {FragmnetHome.class, FragmentCatagories.class, FragmentTrending.class};
        // Only the first three tab positions are mapped to fragment types; any other index still
        // changes the page but returns null.
        return index < types.length ? tab(types[index].asSubclass(Fragment.class)) : null;
    }

    private static CategoryVideoActivity open(Intent extras) {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        // The extras are copied onto an explicit intent for the list screen, so callers need only
        // give the extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryVideoActivity.class).putExtras(extras);
        return Robolectric.buildActivity(CategoryVideoActivity.class, intent).setup().get();
    }

    private static Intent next(Activity from) {
        // Robolectric removes each intent it returns here, so the next call gives the activity
        // started after it, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertOpens(String typeIdName, Intent intent) {
        assertEquals(CategoryVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The id reads as -1 when the intent has no CategoryID, which makes a missing id show up
        // in the compared text.
        assertEquals(typeIdName, intent.getStringExtra("CategoryType") + " " + intent.getIntExtra("CategoryID", -1)
                + " " + intent.getStringExtra("CategoryName"));
    }

    /** Taps a video three times: the first two taps open it at once, the third after the ad path's delay. */
    private static void tapThreeTimes(RecyclerView list, Activity from, String watch) {
        for (int tap = 1; tap <= 3; tap++) {
            tap(list, 0);
            if (tap == 3) {
                // peek leaves the queue alone, so an empty queue here shows that the third tap has
                // not started anything yet.
                assertNull(shadowOf(from).peekNextStartedActivity());
                TestSupport.settle(500);
            }
            Intent intent = next(from);
            Bundle extras = intent.getExtras();
            // Sorting the keys makes the compared text stable; upper case sorts first, so
            // Videopath comes before fragmenthome.
            TreeMap<String, Object> sorted = new TreeMap<>();
            for (String key : extras.keySet()) {
                sorted.put(key, extras.get(key));
            }
            // The short class name begins with "." relative to the package, and substring(1) drops
            // that dot.
            String shown = intent.getComponent().getShortClassName().substring(1) + " " + sorted;
            // Replacing the base URL with "/" keeps the expected paths free of the server's
            // address.
            assertEquals(watch, shown.replace(TestSupport.server.baseUrl(), "/"));
        }
    }

    private static void tap(RecyclerView list, int position) {
        // The row has to be laid out before findViewHolderForAdapterPosition can return its
        // holder; a row that is off screen would give null and the click would throw.
        list.scrollToPosition(position);
        TestSupport.settle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The shown texts of one row, joined with "|". */
    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The placeholder text lets waitFor lambdas poll row safely while the holder is still
        // missing.
        return holder == null ? "(not laid out)" : String.join("|", TestSupport.texts(holder.itemView));
    }

    /**
     * Scrolls to each row in turn, as a user would, and gives the rows' texts; where the screen has
     * a bottom loader, waits for each page that the scrolling asks for.
     */
    private static List<String> rows(RecyclerView list, View screen) {
        View loader = screen == null ? null : screen.findViewById(R.id.animation_view_bottom);
        List<String> rows = new ArrayList<>();
        // The item count is read again on every loop, so pages that arrive while scrolling extend
        // the walk to the new rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            TestSupport.settle(100);
            int position = i;
            // The wait needs both that no page is loading and that row i is laid out, so text is
            // never read from a row that is still missing or about to move.
            TestSupport.waitFor(() -> (loader == null || !loader.isShown()) && list.findViewHolderForAdapterPosition(position) != null);
            rows.add(row(list, i));
        }
        return rows;
    }

    private static List<String> titles(RecyclerView list, View screen) {
        // An ad slot has no texts, so its row joins to "" and its title is "", because splitting
        // "" gives one empty element.
        return rows(list, screen).stream().map(row -> row.split("\\|")[0]).collect(Collectors.toList());
    }

    private static List<String> titles(CategoryVideoActivity videos) {
        RecyclerView list = videos.findViewById(R.id.recyclerview_category_item);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return titles(list, videos.getWindow().getDecorView());
    }

    /**
     * Pulls the list down as a finger would. Robolectric runs the spinner's animation but does not
     * call View.onAnimationEnd, where SwipeRefreshLayout tells its listener; so that is called here.
     */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Every event shares the same timestamps, which is enough for the layout's drag tracking.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // The finger moves down in 20 px steps to 400, well past the distance that starts a
        // refresh.
        for (int y = 20; y <= 400; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(swipe.isRefreshing());
        TestSupport.settle(1000);
        // onAnimationEnd is protected on View, so it has to be reached through reflection.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            // The spinner circle is the layout's ImageView child; calling its animation end is
            // what passes the refresh on to the tab's listener.
            if (swipe.getChildAt(i) instanceof ImageView) {
                end.invoke(swipe.getChildAt(i));
            }
        }
    }
}
