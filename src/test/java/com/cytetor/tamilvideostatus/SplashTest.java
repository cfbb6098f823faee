/*
 * Tests each way the splash screen leads to the main screen, against the test server: a plain
 * start, an update dialog, a one-time reminder, a failed settings read and no network. The plain
 * start also checks the key and web service URL that get stored. Before each splash is set up,
 * TestSupport.settings is called with key=value pairs. nextScreen waits for the started intent,
 * because the splash moves on only after its work finishes.
 */
package com.cytetor.tamilvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cytetor.tamilvideostatus.util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends StandInServerCase {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Waits until the splash records a started activity, then takes that intent off the shadow's
     * queue.
     */
    private static Intent nextScreen(WitSplashActivity splash) {
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashGoesOnToTheMainScreenWhoseHomeListsVideos() throws Exception {
        TestSupport.settings();
        WitSplashActivity splash = Robolectric.setupActivity(WitSplashActivity.class);
        Intent next = nextScreen(splash);
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
        // A successful start stores the server's key as the token and the server's base URL as the
        // web service address.
        assertEquals("standin-key-1", Preferences.getTocken(context));
        assertEquals(TestSupport.server.baseUrl(), Preferences.getVideoeWebService(context));

        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class, next).setup().get();
        RecyclerView home = main.findViewById(R.id.recyclerview_home);
        TestSupport.waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        // Rows are read only after a short settle, so they have been laid out.
        TestSupport.settle(500);
        assertTrue(TestSupport.texts(home).toString(), TestSupport.texts(home).contains("Rain Dance Celebration"));
    }

    @Test
    public void anotherVersionWithUpdateOnAsksToUpdateAndLaterGoesOn() throws Exception {
        // With APP_VERSION=2.0 and APP_UPDATE=yes, the splash must show the dialog and start
        // nothing until a button is pressed.
        TestSupport.settings("APP_VERSION=2.0", "APP_UPDATE=yes");
        WitSplashActivity splash = Robolectric.setupActivity(WitSplashActivity.class);
        TestSupport.settle(1500);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both clicks use the same dialog object: yes only records a store intent for this
        // package, then no moves on to the main screen.
        dialog.findViewById(R.id.btnYes).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + context.getPackageName(),
                shadowOf(splash).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btnNo).performClick();
        assertEquals(MainNewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TestSupport.server.baseUrl(), Preferences.getVideoeWebService(context));
    }

    @Test
    public void theReminderShowsOnceThenOkGoesOn() throws Exception {
        TestSupport.settings("IS_REMINDER=true", "REMINDER_TITLE=Hello", "REMINDER_MSG=New videos every day");
        WitSplashActivity splash = Robolectric.setupActivity(WitSplashActivity.class);
        TestSupport.settle(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((TextView) dialog.findViewById(R.id.txtLikeApp)).getText().toString());
        assertEquals("New videos every day", ((TextView) dialog.findViewById(R.id.txtLikeContent)).getText().toString());
        // The reminder hides the no button, so OK, which is btnYes, is the only way on.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnNo).getVisibility());
        dialog.findViewById(R.id.btnYes).performClick();
        assertEquals(MainNewActivity.class.getName(), nextScreen(splash).getComponent().getClassName());

        // reset clears the latest dialog, so the null check below sees only dialogs from the
        // second splash. That splash must skip the reminder, so its shown state is kept between
        // starts.
        ShadowDialog.reset();
        WitSplashActivity again = Robolectric.setupActivity(WitSplashActivity.class);
        assertEquals(MainNewActivity.class.getName(), nextScreen(again).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedFetchShowsRetryWhichGoesOnOnceTheSettingsAreRead() throws Exception {
        TestSupport.settings();
        String settings = System.getProperty("remoteconfig.file");
        // Pointing remoteconfig.file at a path that does not exist makes the settings read fail.
        // The original path is kept in settings so it can be restored.
        System.setProperty("remoteconfig.file", settings + ".missing");
        WitSplashActivity splash = Robolectric.setupActivity(WitSplashActivity.class);
        TestSupport.settle(1500);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals("Connectivity issue with server please try again after some time",
                ((TextView) splash.findViewById(R.id.wittxt_splash_progress)).getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.animation_view).getVisibility());
        View retry = splash.findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Restoring the path before clicking retry lets the second attempt read the settings and
        // go on.
        System.setProperty("remoteconfig.file", settings);
        retry.performClick();
        assertEquals(MainNewActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void offlineShowsRetryWhichGoesOnOnceTheNetworkIsBack() throws Exception {
        TestSupport.settings();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        WitSplashActivity splash = Robolectric.setupActivity(WitSplashActivity.class);
        TestSupport.settle(1500);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals("No internet connection! Please connect your device with internet and retry.",
                ((TextView) splash.findViewById(R.id.wittxt_splash_progress)).getText().toString());
        View retry = splash.findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // A connected WiFi network is installed before retry. The click must hide the retry button
        // at once and then go on to the main screen.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(MainNewActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }
}
