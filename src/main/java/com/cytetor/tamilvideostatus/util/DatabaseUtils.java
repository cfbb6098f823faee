package com.cytetor.tamilvideostatus.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cytetor.tamilvideostatus.model.VideopathGetSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own SQLite file (separate from the bundled jokes file): the downloaded videos
 * (video id -> file name under external storage/app_name/) and the videos watched recently.
 */
public class DatabaseUtils extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "videostatus.db";
    /**
     * Raising this runs onUpgrade, which drops both tables, so every download record and the
     * recent list are lost.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_DOWNLOADS = "downloads";
    private static final String TABLE_RECENT = "recent_videos";

    private static final String COL_VIDEO_ID = "video_id";
    private static final String COL_FILE_NAME = "file_name";

    public DatabaseUtils(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // video_id is the primary key, so a video has at most one download record. Ids are
        // compared as text, so "5" and "05" are different videos.
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOADS + " ("
                + COL_VIDEO_ID + " TEXT PRIMARY KEY, "
                + COL_FILE_NAME + " TEXT NOT NULL)");
        // The counts are stored as text, like the ids, and come back as strings.
        db.execSQL("CREATE TABLE " + TABLE_RECENT + " ("
                + COL_VIDEO_ID + " TEXT PRIMARY KEY, "
                + "views TEXT, video_path TEXT, image_path TEXT, likes TEXT, shares TEXT, "
                + "wshares TEXT, tag TEXT, title TEXT, downloads TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: the tables are dropped and created empty again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOADS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECENT);
        onCreate(db);
    }

    /**
     * The download record of a video: at most one entry, empty when it was never downloaded.
     */
    public List<VideopathGetSet> GetVideoPath(String id) {
        List<VideopathGetSet> paths = new ArrayList<>();
        // A null id throws, since SQLite bind arguments may not be null.
        Cursor cursor = getReadableDatabase().query(TABLE_DOWNLOADS,
                new String[]{COL_VIDEO_ID, COL_FILE_NAME},
                COL_VIDEO_ID + " = ?", new String[]{id}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                VideopathGetSet path = new VideopathGetSet();
                path.setVideoId(cursor.getString(0));
                path.setVideoPath(cursor.getString(1));
                paths.add(path);
            }
        } finally {
            cursor.close();
        }
        return paths;
    }

    /**
     * True when the video has a download record.
     */
    public boolean checkdownload(String id) {
        return exists(TABLE_DOWNLOADS, id);
    }

    /**
     * Records the downloaded file of a video; a record already there gets the new file name.
     * True when the record was written.
     */
    public boolean InsertVideoId(String id, String fileName) {
        ContentValues values = new ContentValues();
        values.put(COL_VIDEO_ID, id);
        values.put(COL_FILE_NAME, fileName);
        // REPLACE swaps out the whole row for an existing id; -1 means the insert failed.
        return getWritableDatabase().insertWithOnConflict(TABLE_DOWNLOADS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * Changes the file name of a video's existing download record.
     */
    public void UpdateVideoPath(String id, String fileName) {
        ContentValues values = new ContentValues();
        values.put(COL_FILE_NAME, fileName);
        // Changes nothing when the video has no record; InsertVideoId creates one.
        getWritableDatabase().update(TABLE_DOWNLOADS, values, COL_VIDEO_ID + " = ?", new String[]{id});
    }

    /**
     * True when the video is already in the recent list.
     */
    public boolean CheckRecentVideo(String id) {
        return exists(TABLE_RECENT, id);
    }

    /**
     * Adds a video to the recent list, replacing an entry with the same id.
     */
    public void InsertRecentVideoData(String id, String views, String videoPath, String imagePath,
                                      String likes, String shares, String wshares, String tag,
                                      String title, String downloads) {
        ContentValues values = new ContentValues();
        values.put(COL_VIDEO_ID, id);
        values.put("views", views);
        values.put("video_path", videoPath);
        values.put("image_path", imagePath);
        values.put("likes", likes);
        values.put("shares", shares);
        values.put("wshares", wshares);
        values.put("tag", tag);
        values.put("title", title);
        values.put("downloads", downloads);
        // The result is not checked, so a failed insert goes unnoticed.
        getWritableDatabase().insertWithOnConflict(TABLE_RECENT, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    private boolean exists(String table, String id) {
        Cursor cursor = getReadableDatabase().query(table, new String[]{COL_VIDEO_ID},
                COL_VIDEO_ID + " = ?", new String[]{id}, null, null, null, "1");
        try {
            // False on an empty cursor, that is when no row has this id.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
