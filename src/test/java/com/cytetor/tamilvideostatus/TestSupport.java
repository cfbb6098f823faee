package com.cytetor.tamilvideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytetor.tamilvideostatus.util.Preferences;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Runs the stand-in server for a test class and lets the main looper work as the host would. */
final class TestSupport {
    static StandInServer server;

    /** Starts the server on a free port, with a copy of the settings file that points at it. */
    static StandInServer startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() then carries the real one, which
        // settings() writes into the copy.
        server = StandInServer.start(0);
        settings();
        return server;
    }

    /** Points remote config at a copy of the settings file, for this server and with these lines. */
    static void settings(String... lines) throws Exception {
        // A relative path, so the tests must run from the project root or this read throws.
        String settings = new String(Files.readAllBytes(new File("stubs/remote-config.properties").toPath()));
        File file = File.createTempFile("remote-config", ".properties");
        file.deleteOnExit();
        // Each call starts again from the base file, so extra lines from an earlier call are
        // dropped rather than added to.
        settings = settings.replace("http://127.0.0.1:8765/", server.baseUrl()) + "\n" + String.join("\n", lines) + "\n";
        Files.write(file.toPath(), settings.getBytes());
        // Only the newest copy is read from now on; older temporary copies stay on disk until the
        // JVM exits.
        System.setProperty("remoteconfig.file", file.getPath());
    }

    static void stopServer() {
        server.stop();
        System.clearProperty("remoteconfig.file");
    }

    /** What the splash stores: the key and the server's URL. */
    static void signIn(Context context) {
        Preferences.setTocken(context, "standin-key-1");
        Preferences.setVideoeWebService(context, server.baseUrl());
    }

    /** Lets the main looper and the background calls run until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // 15 seconds of real time; each pass also moves the looper clock on by 100 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            settle(100);
        }
    }

    /** Runs the main looper for the given time, as clock and real time both move on. */
    static void settle(long millis) {
        // Steps of 50 ms, so 100 ms gives two steps, and any value from 1 to 50 still gives one.
        // Each step sleeps 10 ms of real time so background threads can post their results.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of the shown TextViews (buttons too) under a view. */
    static List<String> texts(View view) {
        return texts(view, false);
    }

    /** The same, or only those that lie on the screen (not on a pager's other pages). */
    static List<String> texts(View view, boolean onScreen) {
        List<String> out = new ArrayList<>();
        collect(view, onScreen, out);
        return out;
    }

    private static void collect(View view, boolean onScreen, List<String> out) {
        // A view that is hidden, by itself or by a parent, is skipped with its whole subtree; with
        // onScreen, so is one that has no visible rectangle.
        if (!view.isShown() || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextViews with empty text add nothing, so the list holds only texts a user would see.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), onScreen, out);
            }
        }
    }
}
