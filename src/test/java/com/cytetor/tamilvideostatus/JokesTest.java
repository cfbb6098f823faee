/*
 * Robolectric tests for the jokes tab, which lists the videos from the test server, and for the
 * cards tab and the screens reached from it, which read jokes from the bundled SQLite file
 * tamilvideo.db. The tests cover paging and refresh, likes kept in the fav table, copy and share,
 * follow into a category, the details screen's share buttons and its delayed back, replacing an
 * older database file, and the home-screen widget. Each test builds a signed-in main activity,
 * brings a tab up through the ViewPager, and reads cards by scrolling to each position. Database
 * checks run their own queries on the same file through the jokes and fav helpers.
 */
package com.cytetor.tamilvideostatus;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytetor.tamilvideostatus.fragment.FragmnetCards;
import com.cytetor.tamilvideostatus.fragment.FragmnetJokes;
import com.cytetor.tamilvideostatus.util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class JokesTest extends StandInServerCase {

    @Test
    public void jokesTabListsTheVideosPagesOnScrollAndRefreshes() throws Exception {
        // Index 3 of the main screen's pager is the jokes tab.
        RecyclerView list = tab(main(), 3, FragmnetJokes.class, R.id.recyclerview_home);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 6);
        assertEquals("Rain Love Song", text(card(list, 0), R.id.messageTextView));
        // 20 videos and the ad rows after the 6th, 11th and 16th: none of the videos is lost to an ad row
        TestSupport.waitFor(() -> {
            // The scroll sits inside the polled condition so each new last row is scrolled to
            // again, asking for page after page until all 23 rows are in.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 23;
        });
        TestSupport.settle(1000);
        // After the extra settle the count is still 23, so reaching the end does not ask for pages
        // that repeat rows.
        assertEquals(23, list.getAdapter().getItemCount());
        assertEquals("Rain Dance Celebration", text(card(list, 22), R.id.messageTextView));
        // The ad row has no message view, which is how the loops below tell ad rows from jokes.
        assertNull(card(list, 6).findViewById(R.id.messageTextView));
        assertEquals("Rainy Window Tears", text(card(list, 7), R.id.messageTextView));

        pull(list);
        // The refresh empties the adapter at once, before the first page comes back.
        assertEquals(0, list.getAdapter().getItemCount());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Rain Love Song", text(card(list, 0), R.id.messageTextView));
    }

    @Test
    public void jokesTabShowsEachRowOnceWhenPagedAwayAndBack_keepsRunningWhenAPageOrARefreshGetsAnErrorStatus() throws Exception {
        MainNewActivity main = main();
        RecyclerView first = tab(main, 3, FragmnetJokes.class, R.id.recyclerview_home);
        TestSupport.waitFor(() -> first.getAdapter().getItemCount() >= 6);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(0, false);
        TestSupport.settle(500);
        RecyclerView list = tab(main, 3, FragmnetJokes.class, R.id.recyclerview_home);
        // The list sits in the swipe layout, which sits in the tab's root view, where both loaders
        // are found.
        View screen = (View) list.getParent().getParent();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 6 && !screen.findViewById(R.id.animation_view).isShown());
        List<String> shown = new ArrayList<>();
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            TextView message = card(list, i).findViewById(R.id.messageTextView);
            if (message != null) {
                shown.add(message.getText().toString());
            }
        }
        // The set keeps each text once in order, so the lists are equal only if no card repeats.
        assertEquals(new ArrayList<>(new LinkedHashSet<>(shown)), shown);

        Preferences.setVideoeWebService(main, TestSupport.server.baseUrl() + "broken/");
        // Each poll scrolls to the end until the failing page request has ended and the bottom
        // loader is hidden.
        TestSupport.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return !screen.findViewById(R.id.animation_view_bottom).isShown();
        });
        TestSupport.settle(1000);
        // The first card is still there after the failed page.
        assertEquals("Rain Love Song", text(card(list, 0), R.id.messageTextView));
        ShadowToast.reset();
        pull(list);
        TestSupport.waitFor(() -> !screen.findViewById(R.id.animation_view).isShown());
        assertEquals("Something wrong please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsTabListsTheBundledJokes() {
        // Index 4 of the pager is the cards tab, which reads the database without waiting on the
        // network, so no wait is needed before counting.
        RecyclerView list = tab(main(), 4, FragmnetCards.class, R.id.recyclerview_cards);
        assertEquals(14, list.getAdapter().getItemCount()); // the 12 jokes and ad rows after the 6th and the 11th
        // UNION joins the three category tables and drops duplicate texts.
        List<String> jokes = jokes("SELECT des FROM family UNION SELECT des FROM school UNION SELECT des FROM office");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            TextView message = card(list, i).findViewById(R.id.messageTextView);
            if (message != null) {
                shown.add(message.getText().toString());
            }
        }
        assertEquals(12, shown.size());
        // containsAll checks content only, since the card order is not fixed by the query.
        assertTrue(shown.toString(), shown.containsAll(jokes));
    }

    @Test
    public void cardLikesCopiesSharesAndOpensItsJoke() {
        MainNewActivity main = main();
        View card = card(tab(main, 4, FragmnetCards.class, R.id.recyclerview_cards), 0);
        String joke = text(card, R.id.messageTextView);
        String category = text(card, R.id.hashTagTextView);

        card.findViewById(R.id.likeMessageButton2).performClick();
        assertEquals("UnLike", text(card, R.id.likeMessage1));
        // Liking writes a fav row with "1" for that joke in its category table.
        assertEquals("1", fav(category, joke));

        card.findViewById(R.id.copyMessageButton2).performClick();
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        // The copy puts the joke text on the system clipboard as the first clip item.
        assertEquals(joke, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        card.findViewById(R.id.whatsMessageButton2).performClick();
        Intent whatsApp = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).startsWith(joke));
        card.findViewById(R.id.shareMessageButton2).performClick();
        // The share goes through a chooser, and the chooser intent carries the send intent in
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(joke));

        // Three taps on the card text show the counted ad path: the first two open the details at
        // once and the third only after a delay.
        for (int tap = 1; tap <= 3; tap++) {
            card.findViewById(R.id.messageTextView).performClick();
            if (tap == 3) {
                assertNull(shadowOf(main).getNextStartedActivity());
                TestSupport.settle(300);
            }
            Intent details = shadowOf(main).getNextStartedActivity();
            assertEquals(JokesDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(joke, details.getStringExtra("message"));
        }
    }

    @Test
    public void likeStillShowsWhenTheListIsLoadedAgainThenUnlike() {
        View card = card(tab(main(), 4, FragmnetCards.class, R.id.recyclerview_cards), 0);
        String joke = text(card, R.id.messageTextView);
        String category = text(card, R.id.hashTagTextView);
        card.findViewById(R.id.likeMessageButton2).performClick();

        // A second main activity reads the cards from the database again, and the loop scans until
        // it finds the card holding the liked joke.
        RecyclerView again = tab(main(), 4, FragmnetCards.class, R.id.recyclerview_cards);
        View same = null;
        for (int i = 0; same == null; i++) {
            View c = card(again, i);
            if (c.findViewById(R.id.messageTextView) != null && joke.equals(text(c, R.id.messageTextView))) {
                same = c;
            }
        }
        // The liked state comes back from the stored fav row, not from the first activity's views.
        assertEquals("UnLike", text(same, R.id.likeMessage1));
        same.findViewById(R.id.likeMessageButton2).performClick();
        assertEquals("Like", text(same, R.id.likeMessage1));
        // Unliking writes "0" to the same fav row rather than deleting it.
        assertEquals("0", fav(category, joke));
    }

    @Test
    public void followOpensTheCategorysJokesWithTheSameCardActions() {
        MainNewActivity main = main();
        View card = card(tab(main, 4, FragmnetCards.class, R.id.recyclerview_cards), 0);
        String category = text(card, R.id.hashTagTextView);
        card.findViewById(R.id.followButton).performClick();
        Intent follow = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryJokeActivity.class.getName(), follow.getComponent().getClassName());

        // the category has seven jokes: the seventh shows after the ad row
        String path = RuntimeEnvironment.getApplication().getDatabasePath("tamilvideo.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)) {
            for (int i = 5; i <= 7; i++) {
                // The table name is taken from the intent's category extra, and only the joke text
                // is bound as a parameter.
                db.execSQL("INSERT INTO " + follow.getStringExtra("category") + " (des) VALUES (?)", new Object[] {"Joke " + i});
            }
        }
        CategoryJokeActivity activity = Robolectric.buildActivity(CategoryJokeActivity.class, follow).setup().get();
        assertEquals(category, ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = activity.findViewById(R.id.recyclerview_cards);
        List<String> jokes = jokes("SELECT des FROM " + follow.getStringExtra("category") + " ORDER BY id");
        // Seven jokes with one ad row at position 6 give eight rows.
        assertEquals(8, list.getAdapter().getItemCount());
        assertNull(card(list, 6).findViewById(R.id.messageTextView));
        for (int i = 0; i < 7; i++) {
            // Jokes 0 to 5 sit at their own positions, and the seventh joke is shifted down by one
            // past the ad row.
            assertEquals(jokes.get(i), text(card(list, i < 6 ? i : i + 1), R.id.messageTextView));
        }

        View first = card(list, 0);
        // On the category's own screen the follow button is hidden.
        assertFalse(first.findViewById(R.id.followButton).isShown());
        first.findViewById(R.id.likeMessageButton2).performClick();
        assertEquals("UnLike", text(first, R.id.likeMessage1));
        assertEquals("1", fav(category, jokes.get(0)));
        first.findViewById(R.id.messageTextView).performClick();
        assertEquals(jokes.get(0), shadowOf(activity).getNextStartedActivity().getStringExtra("message"));
    }

    @Test
    public void detailsShowTheJokeSendItAndGoBackThroughTheAdEveryThirdTime() throws Exception {
        MainNewActivity main = main();
        View card = card(tab(main, 4, FragmnetCards.class, R.id.recyclerview_cards), 0);
        card.findViewById(R.id.messageTextView).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        String joke = open.getStringExtra("message");
        // The details screen gets a background number from 1 to 6 through the intent.
        int bg = open.getIntExtra("bg", 0);

        JokesDetailsActivity details = Robolectric.buildActivity(JokesDetailsActivity.class, open).setup().get();
        assertEquals(joke, ((TextView) details.findViewById(R.id.messageTextView)).getText().toString());
        assertEquals(text(card, R.id.hashTagTextView), details.getSupportActionBar().getTitle());
        int[] backs = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6};
        ImageView back = details.findViewById(R.id.backImageView);
        // Number bg maps to backs[bg - 1], so 1 gives bg1 and 6 gives bg6.
        assertEquals(backs[bg - 1], shadowOf(back.getDrawable()).getCreatedFromResId());

        details.findViewById(R.id.imgShareMoreBootom).performClick();
        Intent more = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(more.getStringExtra(Intent.EXTRA_TEXT).startsWith(joke));
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric fails a start that no installed activity can
        // handle, so the share buttons see the other apps as missing.
        shadowOf(app).checkActivities(true);
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(facebook);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        // Registering a text/plain send filter under that package makes only that share resolve.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(facebook, send);
        details.findViewById(R.id.imgShareFacebookBootom).performClick();
        Intent sent = shadowOf(details).getNextStartedActivity();
        assertEquals("com.facebook.katana", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(joke));
        int[] missing = {R.id.imgShareWhatsAppBootom, R.id.imgShareMessangerBootom, R.id.imgShareInstagramBootom};
        String[] messages = {"Whatsapp", "Messanger", "instagram"};
        for (int i = 0; i < 3; i++) {
            details.findViewById(missing[i]).performClick();
            // Each missing app gets its own not-installed toast, checked against the latest one
            // after each click.
            assertEquals(messages[i] + " have not been installed.", ShadowToast.getTextOfLatestToast());
        }

        details.onBackPressed();
        assertTrue(details.isFinishing());
        // The card tap and the two backs make three counted steps, as the stored count of 3 shows,
        // so this back takes the ad path.
        JokesDetailsActivity third = Robolectric.buildActivity(JokesDetailsActivity.class, open).setup().get();
        third.onBackPressed();
        assertEquals(3, Preferences.getHomeInterstial(app));
        // The back on the ad path finishes the screen only after a delay, so it is still open
        // right after the call.
        assertFalse(third.isFinishing());
        TestSupport.settle(300);
        assertTrue(third.isFinishing());
    }

    @Test
    public void anOlderDatabaseIsReplacedByTheBundledOneBeforeTheCardsReadIt() throws Exception {
        // The planted file is the bundled one with the family jokes deleted and user_version set
        // to 4.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("tamilvideo.db");
        file.getParentFile().mkdirs();
        Files.copy(new File("src/main/assets/tamilvideo.db").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        try (SQLiteDatabase old = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            old.execSQL("DELETE FROM family");
            old.setVersion(4);
        }

        RecyclerView list = tab(main(), 4, FragmnetCards.class, R.id.recyclerview_cards);
        assertEquals(14, list.getAdapter().getItemCount()); // all 12 bundled jokes (the old file lacked the family ones) and two ad rows
        // The integrity check and the user_version of 5 show that the bundled file now stands in
        // place of the planted one.
        assertEquals(asList("ok", "5"), jokes("SELECT * FROM pragma_integrity_check UNION ALL SELECT * FROM pragma_user_version"));
        // The family table has its jokes back, so the old file was replaced and not merely opened.
        assertEquals(4, jokes("SELECT des FROM family").size());
    }

    @Test
    public void widgetShowsAQuoteFromTheBundledDatabase() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Creating the widget runs the provider's update, which fills the widget's update text.
        int id = widgets.createWidget(WidgetProvider.class, R.layout.witwidget_layout);
        String shown = ((TextView) widgets.getViewFor(id).findViewById(R.id.update)).getText().toString();
        // The shown text has to equal one quote row formatted as the quote, a new line, then the
        // author between dashes.
        assertTrue(shown, jokes("SELECT qte || '\n - ' || author_name || ' -' FROM quote").contains(shown));
    }

    private static MainNewActivity main() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        // Signing in before each build lets the main activity open its tabs instead of the sign-in
        // flow.
        return Robolectric.buildActivity(MainNewActivity.class).setup().get();
    }

    /** Brings the tab up as the user would and answers its list. */
    private static RecyclerView tab(MainNewActivity main, int index, Class<? extends Fragment> type, int listId) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(index);
        TestSupport.settle(500);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(listId);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * A pull ends in the spinner's view animation, whose end Robolectric does not deliver; the
     * layout's listener (the tab's own) is called as that end would.
     */
    private static void pull(RecyclerView list) throws Exception {
        // The refresh listener is kept in the private mListener field of the swipe layout, so
        // reflection reads it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    private static View card(RecyclerView list, int position) {
        // The card must be laid out before its holder can be found; a position past the end gives
        // null and the test fails.
        list.scrollToPosition(position);
        TestSupport.settle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // The id must be a TextView present in the view; ad rows are tested with findViewById
        // first for that reason.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first column of a query on the app's database file. */
    private static List<String> jokes(String query, String... args) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("tamilvideo.db").getPath();
        List<String> out = new ArrayList<>();
        // The file is opened read-only and the query's arguments are bound, so helper queries
        // never change the data being checked.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(query, args)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        return out;
    }

    /** The stored fav flag of a joke, found by its category's display name and its text. */
    private static String fav(String category, String joke) {
        // The category's display name is looked up in allcategory to find its table, and get(0)
        // fails the test if there is no such category.
        String table = jokes("SELECT name FROM allcategory WHERE catname = ?", category).get(0);
        // The fav row is matched by table name and by the id of the joke's row in that table; a
        // missing row fails with get(0).
        return jokes("SELECT fav FROM fav WHERE name = ? AND s_id = (SELECT id FROM " + table + " WHERE des = ?)", table, joke).get(0);
    }
}
