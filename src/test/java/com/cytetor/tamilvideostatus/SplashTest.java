package com.cytetor.tamilvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cytetor.tamilvideostatus.util.Preferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        TestSupport.stopServer();
    }

    @Test
    public void splashGoesOnToTheMainScreenWhoseHomeListsVideos() {
        ActivityController<WitSplashActivity> splash = Robolectric.buildActivity(WitSplashActivity.class).setup();
        TestSupport.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("standin-key-1", Preferences.getTocken(RuntimeEnvironment.getApplication()));
        assertEquals(TestSupport.server.baseUrl(), Preferences.getVideoeWebService(RuntimeEnvironment.getApplication()));

        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class, next).setup().get();
        RecyclerView home = main.findViewById(R.id.recyclerview_home);
        TestSupport.waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        TestSupport.settle(500);
        assertTrue(TestSupport.texts(home).toString(), TestSupport.texts(home).size() > 0);
    }
}
