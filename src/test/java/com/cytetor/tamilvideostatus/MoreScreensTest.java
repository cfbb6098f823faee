/*
 * Tests the screens reached from the main screen's menu against data served by TestSupport.server.
 * These are the notifications list, the developer notes page, the tabbed more-apps lists and the
 * app detail screen. The tests also cover back presses, an answer with empty notification arrays,
 * and an ad type that has no apps. Each test signs in first, opens a screen through the same menu
 * click and intent the app uses, and waits for lists to fill before reading their rows through
 * TestSupport.texts.
 */
package com.cytetor.tamilvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;

import com.cytetor.tamilvideostatus.fragment.FragmentAds;
import com.cytetor.tamilvideostatus.util.Preferences;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Notifications, the developer page, more apps and the app detail page, from the main menu. */
public class MoreScreensTest extends StandInServerCase {
    /**
     * Application context shared by sign-in, preferences and the intents built in this class.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Runs before every test, so each screen starts from the same signed-in state.
        TestSupport.signIn(app);
    }

    /** Opens the screen that the main menu item starts, as the app joins them. */
    private <T extends Activity> T open(int menuItem, Class<T> screen) {
        // Builds a fresh main screen on each call; clickMenuItem runs its menu handling, and the
        // started intent is recorded rather than launched.
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        shadowOf(main).clickMenuItem(menuItem);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails early if the menu item leads to a class other than the expected one, before the
        // screen is built from that intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView listed(Activity activity, int listId) {
        return listed(activity.getWindow().getDecorView(), listId);
    }

    private static RecyclerView listed(View root, int listId) {
        RecyclerView view = root.findViewById(listId);
        // Waits for an adapter with at least one item, so this cannot be used on a list that is
        // expected to stay empty. The short settle lets the rows be laid out before getChildAt
        // reads them.
        TestSupport.waitFor(() -> view.getAdapter() != null && view.getAdapter().getItemCount() > 0);
        TestSupport.settle(300);
        return view;
    }

    /** The app list of one more-apps tab, once it has loaded. */
    private static RecyclerView tab(MoreappActivity more, int position) {
        // The tag format android:switcher:<pager id>:<position> is the one FragmentPagerAdapter
        // gives its page fragments, so the wait ends once the page for that position has been
        // created.
        TestSupport.waitFor(() -> more.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position) != null);
        return listed(more.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView(), R.id.recyclerview_ads);
    }

    @Test
    public void notificationsListTitleTimeAndBodyNewestFirst() {
        NotiActivity noti = open(R.id.action_noti, NotiActivity.class);
        RecyclerView list = listed(noti, R.id.walletList);
        // The server data holds three notifications. The title and time expected on child 0 fix
        // which one must come first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("New videos", "2024-03-12 10:00:00"), TestSupport.texts(list.getChildAt(0)));
        assertEquals("Share with friends", TestSupport.texts(list.getChildAt(1)).get(0));
        WebView body = list.getChildAt(0).findViewById(R.id.notiWebview);
        // The body goes into a WebView as HTML, so the raw markup is checked through the shadow's
        // last loaded data rather than through visible text.
        assertEquals("<p>Five new <b>festival</b> videos were added this week.</p>", shadowOf(body).getLastLoadData().data);
        assertEquals(View.GONE, noti.findViewById(R.id.animation_view).getVisibility());
    }

    @Test
    public void developerPageListsItsNotesAndOpensTheStorePage() {
        MoreNotiActivity dev = open(R.id.action_developer, MoreNotiActivity.class);
        RecyclerView list = listed(dev, R.id.walletList);
        assertEquals(Arrays.asList("About the developer", "2024-03-01 12:00:00"), TestSupport.texts(list.getChildAt(0)));
        assertEquals("Contact", TestSupport.texts(list.getChildAt(1)).get(0));
        // The moreapp button must open the developer's store page as an ACTION_VIEW intent.
        dev.findViewById(R.id.moreapp).performClick();
        Intent store = shadowOf(dev).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", store.getDataString());
    }

    @Test
    public void moreAppsHasATabPerAdTypeListingItsApps() {
        MoreappActivity more = open(R.id.action_moreapp, MoreappActivity.class);
        TabLayout tabs = more.findViewById(R.id.tabs);
        // Tabs appear only once the ad types have loaded, so the test waits for exactly two.
        TestSupport.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Apps", tabs.getTabAt(0).getText().toString());
        assertEquals("Games", tabs.getTabAt(1).getText().toString());
        RecyclerView apps = tab(more, 0);
        assertEquals(3, apps.getAdapter().getItemCount());
        // Row texts come in layout order: name, description, rating, then install count.
        assertEquals(Arrays.asList("Photo Frames", "Put your photos in simple frames.", "4.2", "50K+"),
                TestSupport.texts(apps.getChildAt(0)));
        assertEquals("Daily Quotes", TestSupport.texts(apps.getChildAt(1)).get(0));
        RecyclerView games = tab(more, 1);
        assertEquals(2, games.getAdapter().getItemCount());
        assertEquals("Puzzle Garden", TestSupport.texts(games.getChildAt(0)).get(0));
    }

    @Test
    public void tappingAnAppShowsItsDetailWithInstallAndTerms() {
        MoreappActivity more = open(R.id.action_moreapp, MoreappActivity.class);
        RecyclerView apps = tab(more, 0);
        // Row 1 is the Daily Quotes app. Its click must start the detail screen, with the logo and
        // banner URLs under the AdLogo and AdBigBanner extras.
        apps.getChildAt(1).performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(TestSupport.server.baseUrl() + "images/ad-1.png", intent.getStringExtra("AdLogo"));
        assertEquals(TestSupport.server.baseUrl() + "images/adbanner-1.png", intent.getStringExtra("AdBigBanner"));
        InterstitialActivity detail = Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
        List<String> texts = TestSupport.texts(detail.getWindow().getDecorView());
        // containsAll ignores order and any other texts on the screen. The rating must appear both
        // as "(4.5)" text and on the RatingBar.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Daily Quotes", "(4.5)", "10K+", "A new quote every morning.")));
        assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        detail.findViewById(R.id.btnInstall).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.dailyquotes",
                shadowOf(detail).getNextStartedActivity().getDataString());
        // This view must open a terms page served by the same server.
        detail.findViewById(R.id.adsByAppodesk).performClick();
        assertEquals(TestSupport.server.baseUrl() + "punjabiterms.html", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAppDetailWithoutANumericRatingShowsAnEmptyBarAndStillInstalls() {
        String link = "https://play.google.com/store/apps/details?id=com.example.dailyquotes";
        // A missing AdRate and an empty AdRate must both leave the bar at zero without failing.
        // Install must still open the AdLink extra.
        for (String rate : Arrays.asList(null, "")) {
            Intent intent = new Intent(app, InterstitialActivity.class).putExtra("AdTitle", "Daily Quotes").putExtra("AdLink", link);
            InterstitialActivity detail = Robolectric.buildActivity(InterstitialActivity.class, intent.putExtra("AdRate", rate)).setup().get();
            assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("Daily Quotes"));
            assertEquals(0f, ((RatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0f);
            detail.findViewById(R.id.btnInstall).performClick();
            assertEquals(link, shadowOf(detail).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void everyThirdBackOnTheNotificationScreensTakesTheAdPathAndStillFinishes() {
        // Alternates between the two notification screens over six presses, building a new
        // activity each time. The expectation follows the loop's press number across both classes,
        // so the press count must be shared between them.
        for (int press = 1; press <= 6; press++) {
            Class<? extends Activity> screen = press % 2 == 1 ? NotiActivity.class : MoreNotiActivity.class;
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            // For example, press 3 gives 3 % 3 == 0, so that activity must not be finishing right
            // after onBackPressed; presses 1, 2, 4 and 5 must finish at once.
            assertEquals("press " + press, press % 3 != 0, activity.isFinishing());
            TestSupport.settle(300);
            // After 300 ms every press, including 3 and 6, must have finished.
            assertTrue("press " + press, activity.isFinishing());
        }
    }

    @Test
    public void noDataAnswerShowsTheEmptyViewOnBothNotificationScreens() throws Exception {
        File dir = Files.createTempDirectory("standin-empty").toFile();
        // Copies the stub data with empty notifications and moreNotifications arrays. The pattern
        // takes everything up to the first ], so those arrays must not contain a ] inside them.
        String data = new String(Files.readAllBytes(new File("stubs/server-data/data.json").toPath()))
                .replaceAll("\"(notifications|moreNotifications)\"\\s*:\\s*\\[[^\\]]*\\]", "\"$1\": []");
        Files.write(new File(dir, "data.json").toPath(), data.getBytes());
        // The property only needs to hold while start runs, since it is cleared right after, so
        // later servers go back to the usual data.
        System.setProperty("standin.data", dir.getPath());
        StandInServer empty = StandInServer.start(0);
        System.clearProperty("standin.data");
        try {
            // Points the app's stored web service URL at the empty server, so both screens fetch
            // from it.
            Preferences.setVideoeWebService(app, empty.baseUrl());
            for (Activity screen : Arrays.asList(open(R.id.action_noti, NotiActivity.class),
                    open(R.id.action_developer, MoreNotiActivity.class))) {
                TestSupport.waitFor(() -> screen.findViewById(R.id.noData).isShown());
                // With no data, the noData view shows and the list is never given an adapter.
                assertEquals(null, ((RecyclerView) screen.findViewById(R.id.walletList)).getAdapter());
            }
        } finally {
            // Stops the server and removes the temporary files even when an assertion fails.
            empty.stop();
            new File(dir, "data.json").delete();
            dir.delete();
        }
    }

    @Test
    public void anAdTypeWithNoAppsListsNothing() {
        MoreappActivity more = Robolectric.buildActivity(MoreappActivity.class).setup().get();
        // The fragment is made directly for ad type "3" and added over the activity content;
        // commitNow attaches it at once, so its view exists.
        FragmentAds tools = new FragmentAds("3");
        more.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tools).commitNow();
        TestSupport.settle(1500);
        // Here the adapter exists with zero items, which listed would keep waiting on, so the list
        // is read directly after a fixed settle.
        RecyclerView list = tools.getView().findViewById(R.id.recyclerview_ads);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
