/*
 * Keeps the app's small settings in the default SharedPreferences of whatever Context is passed,
 * one string key per value. Each getter and setter pair reads and writes its own key, and nothing
 * is cached in this class. Every setter uses apply(), so the value is visible to the next get at
 * once while the disk write finishes in the background. The class holds no state of its own and
 * has no instances; screens and tests share the values only through the preference store.
 */
package com.cytetor.tamilvideostatus.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small settings kept in the default SharedPreferences: the web-service key and base URL from
 * remote config, the ad and dialog counters, the liked video ids and the one-time flags.
 * Unset values read as "" for text, 0 for counters and false for flags.
 */
public class Preferences {

    /**
     * These strings are the names under which values are stored on the device, so changing one
     * leaves the old value behind and the getter falls back to its default.
     */
    private static final String KEY_TOCKEN = "tocken";
    private static final String KEY_VIDEOE_WEBSERVICE = "videoe_webservice";
    private static final String KEY_HOME_INTERSTIAL = "home_interstial";
    private static final String KEY_INTERSTITIAL_COUNT = "interstitial_count";
    private static final String KEY_SHARE_RATE_COUNT = "share_rate_count";
    private static final String KEY_VIDEO_ID = "video_id";
    private static final String KEY_LIKE_SHOWCASE = "like_showcase";
    private static final String KEY_WHATSAPP_SHOWCASE = "whatsapp_showcase";
    private static final String KEY_IS_REMINDER = "is_reminder";
    private static final String KEY_SHOW_REMINDER = "show_reminder";

    /**
     * The private constructor means the class is only ever used through its static methods.
     */
    private Preferences() {
    }

    /**
     * The store is reached from any Context, so a write made through one activity is read back
     * through another or through the Application.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getTocken(Context context) {
        return prefs(context).getString(KEY_TOCKEN, "");
    }

    public static void setTocken(Context context, String tocken) {
        // apply() updates the in-memory store before returning, so a getTocken call right after
        // already sees the new value even though the file is written later.
        prefs(context).edit().putString(KEY_TOCKEN, tocken).apply();
    }

    /** The web service's base URL, ending in "/". */
    public static String getVideoeWebService(Context context) {
        return prefs(context).getString(KEY_VIDEOE_WEBSERVICE, "");
    }

    public static void setVideoeWebService(Context context, String url) {
        // Callers join paths directly onto this value, so a URL stored without the trailing "/"
        // would run into the path that follows it.
        prefs(context).edit().putString(KEY_VIDEOE_WEBSERVICE, url).apply();
    }

    /** Counts the taps that may show an interstitial; every third one does. */
    public static int getHomeInterstial(Context context) {
        return prefs(context).getInt(KEY_HOME_INTERSTIAL, 0);
    }

    public static void setHomeInterstial(Context context, int count) {
        // The count is stored exactly as given; this method does no wrapping or resetting, so
        // whatever decides the every-third rule also has to keep the number in range.
        prefs(context).edit().putInt(KEY_HOME_INTERSTIAL, count).apply();
    }

    public static int getInterstitialCount(Context context) {
        return prefs(context).getInt(KEY_INTERSTITIAL_COUNT, 0);
    }

    public static void setInterstitialCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_INTERSTITIAL_COUNT, count).apply();
    }

    public static int getShareRateCount(Context context) {
        return prefs(context).getInt(KEY_SHARE_RATE_COUNT, 0);
    }

    public static void setShareRateCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_SHARE_RATE_COUNT, count).apply();
    }

    /** The liked video ids as one string, for example ",/12/,/40/"; "" when none. */
    public static String getVideoID(Context context) {
        return prefs(context).getString(KEY_VIDEO_ID, "");
    }

    /**
     * The whole id string is replaced in one write, so adding or removing a like means reading the
     * string, changing it and writing all of it back.
     */
    public static void setVideoID(Context context, String videoIds) {
        prefs(context).edit().putString(KEY_VIDEO_ID, videoIds).apply();
    }

    public static boolean isLikeShowCaseShown(Context context) {
        return prefs(context).getBoolean(KEY_LIKE_SHOWCASE, false);
    }

    public static void setLikeShowCase(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_LIKE_SHOWCASE, shown).apply();
    }

    public static boolean isWhatsAppShowCaseShown(Context context) {
        return prefs(context).getBoolean(KEY_WHATSAPP_SHOWCASE, false);
    }

    public static void setWhatsAppShowCase(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_WHATSAPP_SHOWCASE, shown).apply();
    }

    public static boolean getisReminder(Context context) {
        return prefs(context).getBoolean(KEY_IS_REMINDER, false);
    }

    public static void setisReminder(Context context, boolean reminder) {
        // This flag and the int under KEY_SHOW_REMINDER are separate keys, so setting one never
        // changes the other.
        prefs(context).edit().putBoolean(KEY_IS_REMINDER, reminder).apply();
    }

    public static int getShowreminder(Context context) {
        return prefs(context).getInt(KEY_SHOW_REMINDER, 0);
    }

    public static void setShowreminder(Context context, int shown) {
        prefs(context).edit().putInt(KEY_SHOW_REMINDER, shown).apply();
    }
}
