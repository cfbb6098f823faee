/*
 * On each widget update, reads every quote from the local database, picks one at random, and
 * writes its text and author into each placed instance of this widget.
 */
package com.cytetor.tamilvideostatus;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.List;
import java.util.Random;

public class WidgetProvider extends AppWidgetProvider {

    private WitQuote witQuote;
    private DataBaseHandler db;

    public WidgetProvider() {

    }

    @Override
    public void onUpdate(Context mContext, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        db = new DataBaseHandler(mContext.getApplicationContext());
        db.openDataBase();
        List<WitQuote> quotes = db.getAllQuotes("ASC");
        // nextInt(size) picks an index from 0 to size - 1. An empty quote list makes nextInt throw
        // IllegalArgumentException.
        witQuote = quotes.get(new Random().nextInt(quotes.size()));

        ComponentName thisWidget = new ComponentName(mContext, WidgetProvider.class);
        // The IDs are fetched again from the manager rather than taken from the appWidgetIds
        // argument, so every instance on screen is refreshed.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        // Every widget shows the same quote, picked at random from the bundled ones.
        for (int appWidgetId : allWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(mContext
                    .getPackageName(), R.layout.witwidget_layout);
            // For a quote "Q" by "N", the text becomes Q, a line break, then " - N -".
            remoteViews.setTextViewText(R.id.update, witQuote.getQuote() + "\n - " + witQuote.getName() + " -");
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }


}
