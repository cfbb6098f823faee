package com.cytetor.tamilvideostatus;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

/**
 * Home-screen widget that writes the name and quote text into the widget layout.
 */
public class WidgetProvider extends AppWidgetProvider {

    private WitQuote witQuote;
    private DataBaseHandler db;

    public WidgetProvider() {

    }

    @Override
    public void onUpdate(Context mContext, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        db = new DataBaseHandler(mContext.getApplicationContext());

        ComponentName thisWidget = new ComponentName(mContext, WidgetProvider.class);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        // A fresh RemoteViews is built for every widget ID, but it is never passed to
        // appWidgetManager.updateAppWidget, so nothing reaches the screen.
        for (int i : allWidgetIds) {
            PreferenceManager
                    .getDefaultSharedPreferences(mContext);
            RemoteViews remoteViews = new RemoteViews(mContext
                    .getPackageName(), R.layout.witwidget_layout);
            // witQuote is never assigned in this class, so this line throws NullPointerException
            // when it runs.
            remoteViews.setTextViewText(R.id.update, witQuote.getQuote() + "\n - " + witQuote.getName() + " -");
        }
    }


}
