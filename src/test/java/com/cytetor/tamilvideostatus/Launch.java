/*
 * Walks the app the way a person would, from the manifest's launcher intent through the splash
 * screen to the activity it starts next. It runs under Robolectric with native graphics on a fixed
 * 360x640dp hdpi screen, so views have a real size and can be drawn into bitmaps. The single test
 * calls the two show overloads at each step. Both overloads share the static shots counter, which
 * numbers the PNG files in call order so they sort in the order the steps happened.
 */
package com.cytetor.tamilvideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.StandInServer;

/**
 * The start (README): runs the stand-in web service on its configured port, then does the host's
 * part: starts the manifest's launcher activity, lets it move on to the main screen, and prints
 * each screen's visible texts, with a screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        // The server is started with an empty argument array before any activity exists, so the
        // screens have something to reach once they are set up.
        StandInServer.main(new String[0]);
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is read from the manifest by name rather than written here;
        // asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(first, launcher).setup().get();
        show("splash", splash);
        TestSupport.settle(2000);
        // getLatestDialog returns null when no dialog has been shown, so the null check must come
        // before isShowing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The update or reminder dialog: the person reads it and goes on ("later" or "OK").
            show("splash dialog", dialog.getWindow().getDecorView(), splash);
            // When the no button is hidden, as in the reminder dialog, the yes button is the only
            // way on, so the click falls back to it.
            View later = dialog.findViewById(R.id.btnNo);
            (later.isShown() ? later : dialog.findViewById(R.id.btnYes)).performClick();
        }
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity call can still take it.
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records started intents, so the next screen is built by hand from that
        // intent, keeping its extras.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(i, false);
            TestSupport.settle(3000);
            show("main, tab " + tabs.getTabAt(i).getText(), main);
        }
    }

    /**
     * Shared by every show call; it gives each screenshot a two-digit sequence prefix.
     */
    private static int shots;

    private static void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView(), activity);
    }

    private static void show(String name, View root, Activity activity) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : TestSupport.texts(root, true)) {
            // Line breaks inside one text are shown as " / ", so each text prints on a single
            // line.
            System.out.println("   " + text.replace("\n", " / "));
        }
        // This draws the view tree as it is laid out; a root with zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Each run of characters other than letters and digits becomes one hyphen. For example,
        // the second call, named "splash dialog", writes 02-splash-dialog.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name.replaceAll("[^A-Za-z0-9]+", "-")));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }
}
