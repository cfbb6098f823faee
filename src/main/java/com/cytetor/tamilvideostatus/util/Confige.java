package com.cytetor.tamilvideostatus.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cytetor.tamilvideostatus.R;

/**
 * Network check, compact counts and the gradient backgrounds of the tag and language tiles.
 */
public class Confige {

    /** Backgrounds picked at random for the tag and language tiles. */
    public static final int[] gradients = {
            R.drawable.gradient1,
            R.drawable.gradient2,
            R.drawable.gradient3,
            R.drawable.gradient4,
            R.drawable.gradient5,
            R.drawable.gradient6
    };

    /**
     * Largest first, so the first unit the value reaches is the one used.
     */
    private static final long[] UNITS = {1000000000L, 1000000L, 1000L};
    private static final String[] SUFFIXES = {"B", "M", "K"};

    private Confige() {
    }

    /**
     * True when the device has an active network that is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null; that counts as not connected.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Null when there is no active network, as in airplane mode.
        return info != null && info.isConnected();
    }

    /**
     * Compact count: below 1000 as is ("950"); otherwise one decimal, cut down (not rounded up),
     * with K, M or B, and a ".0" dropped: 1000 -> "1K", 1200 -> "1.2K", 1299 -> "1.2K",
     * 999999 -> "999.9K", 3400000 -> "3.4M", 2000000000 -> "2B".
     */
    public static String format(long value) {
        // Negative values also land here and come back unformatted: -5000 -> "-5000".
        if (value < 1000) {
            return String.valueOf(value);
        }
        for (int i = 0; i < UNITS.length; i++) {
            if (value >= UNITS[i]) {
                // Integer division truncates: 1299 / 100 = 12 tenths, whole 1, decimal 2 ->
                // "1.2K".
                long tenths = value / (UNITS[i] / 10);
                long whole = tenths / 10;
                long decimal = tenths % 10;
                return decimal == 0
                        ? whole + SUFFIXES[i]
                        : whole + "." + decimal + SUFFIXES[i];
            }
        }
        return String.valueOf(value);
    }
}
