/*
 * Serves a prebuilt SQLite database that ships in the app's assets. openDataBase copies that file
 * into the app's databases directory when it is missing or older than DATABASE_VERSION;
 * SQLiteOpenHelper then opens the copied file for every query. Categories are listed in the
 * allcategory table, and each row's name column names its own table of id/des rows, which are read
 * into DataSwipecards or Videomodel items. Favourite state for those rows lives in a separate fav
 * table keyed by s_id and name, read by getFav and written by updateQute. The older methods join
 * the quote, author and category tables into WitQuote, Category or DataSwipecards objects.
 */
package com.cytetor.tamilvideostatus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.util.Log;

import com.cytetor.tamilvideostatus.model.Videomodel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DataBaseHandler extends SQLiteOpenHelper {
    /**
     * Compared in openDataBase with the user_version stored in the on-disk file, so raising it
     * makes the next openDataBase re-copy the asset. It is also passed to the helper, which calls
     * onUpgrade when the opened file reports a lower version.
     */
    private static final int DATABASE_VERSION = 5;
    /**
     * One name serves both as the asset file and as the on-disk database, so the copied file lands
     * where the helper opens it.
     */
    private static final String DATABASE_NAME = "tamilvideo.db";
    private static final String TABLE_QUOTES = "quote";
    private static final String KEY_ID = "_id";
    private static final String CAT_NAME = "NAME";
    /**
     * Appended to the app's dataDir to build the databases directory used by CopyDataBaseFromAsset
     * and getDatabasePath().
     */
    private static final String DB_PATH_SUFFIX = "/databases/";

    /**
     * Static, so the static getDatabasePath() can read it. Each constructor call overwrites it, so
     * every instance uses the context of the handler built most recently.
     */
    static Context myContext = null;

    /**
     * Only registers name and version with the helper. Nothing is opened or copied until
     * openDataBase or a query method runs.
     */
    public DataBaseHandler(Context mContext) {
        super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = mContext;
    }

    /**
     * Left empty because the tables come from the asset. On a fresh install openDataBase must run
     * before the first query; otherwise the helper opens a new empty file and queries fail on
     * missing tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Streams the asset into getDatabasePath() in chunks of up to 1024 bytes, replacing any file
     * already there. Any fav rows in the old file are lost along with it. An IOException from
     * open, read or write propagates to openDataBase, which wraps it.
     */
    public void CopyDataBaseFromAsset() throws IOException {


        InputStream IS = myContext.getAssets().open(DATABASE_NAME);

        String outFileName = getDatabasePath();

        // FileOutputStream does not create parent directories, so the databases directory must
        // exist first. mkdir creates only this last level, which works because dataDir itself
        // already exists.
        File f = new File(myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        if (!f.exists())
            f.mkdir();

        // Opening the stream truncates an existing file, so a shorter asset never leaves trailing
        // bytes from the old copy.
        OutputStream OS = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. Each pass writes only the bytes
        // actually read, so the final partial chunk is not padded.
        while ((length = IS.read(buffer)) > 0) {
            OS.write(buffer, 0, length);
        }

        OS.flush();
        OS.close();
        IS.close();

    }

    /**
     * Builds dataDir + "/databases/" + "tamilvideo.db". It reads the static myContext, so a
     * handler must have been constructed before this is called.
     */
    private static String getDatabasePath() {
        return myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DATABASE_NAME;
    }

    /**
     * Copies the asset when no database file exists yet, or when the file is older than
     * DATABASE_VERSION (the upgrade, done here before the helper opens the file); otherwise an
     * existing copy and its favourites are kept. A failed copy is rethrown unchecked, so callers
     * see a RuntimeException rather than the declared SQLException.
     */
    public void openDataBase() throws SQLException {

        File dbFile = myContext.getDatabasePath(DATABASE_NAME);
        // Stays 0 when no file exists, and 0 < 5 forces the copy on a first run.
        int version = 0;
        if (dbFile.exists()) {
            // The file is opened read-only just to read its user_version, the value
            // SQLiteOpenHelper writes after creating or upgrading. It is closed before any copy
            // overwrites it.
            SQLiteDatabase old = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            version = old.getVersion();
            old.close();
        }

        // For example, a stored version of 4 triggers a copy, while 5 keeps the existing file; any
        // value of 5 or more keeps it.
        if (version < DATABASE_VERSION) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }

    }

    /**
     * Runs when DATABASE_VERSION is higher than the stored version. The file is not replaced
     * here, inside the helper's open transaction: openDataBase() re-copies the asset before the
     * helper opens an older file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {

        // Both calls only log; the message text aside, this method changes no data.
        Log.w(DataBaseHandler.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion
                        + ", which will destroy all old data");


        Log.w(DataBaseHandler.class.getName(),
                "Data base is upgraded  ");
    }


    /**
     * Returns null when no quote row with this _id survives the join with author and category. The
     * WitQuote is built before the finally block closes the cursor and the database, so the
     * returned object needs no open cursor.
     */
    public WitQuote getQuote(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Column order is _id, author_name, qte, category_name, file_name, fav, and the
        // constructor below takes them by position. Unlike the other quote queries, file_name
        // comes before fav here. The int id is concatenated, so it contributes only digits.
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name, " +
                "category.file_name,fav FROM quote,author,category WHERE author.name = quote.author_name " +
                "and category.name=quote.category_name AND _id= " + id;

        Cursor cursor = db.rawQuery(selectQuery, null);

        try {
            if (cursor != null)
                if (cursor.moveToFirst()) {

                    return new WitQuote(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
                }
        } finally {
            cursor.close();
            db.close();
        }


        return null;
    }


    /**
     * The LEFT JOIN keeps authors who have no quotes; COUNT(author_name) skips the NULLs from
     * those rows, so such authors get a count of "0". The constraint is wrapped in % for a
     * substring match: an empty constraint gives "%%" and matches every name, and a null one
     * becomes "%null%".
     */
    public List<WitQuote> getAllAuthors(CharSequence constraint) {


        List<WitQuote> listAuthor = new ArrayList<WitQuote>();
        String selectQuery = "SELECT name,file_name, COUNT(author_name ) AS count FROM author LEFT JOIN quote ON name = author_name "
                + "WHERE name LIKE ?  GROUP BY name ORDER BY  name ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        // The pattern is bound as a parameter, so its text is not parsed as SQL; % and _ typed by
        // the user still act as LIKE wildcards. SQLite's LIKE ignores case for ASCII letters only.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + constraint + "%"});


        try {
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        WitQuote quote = new WitQuote();
                        quote.setName(cursor.getString(0));
                        quote.setFileName(cursor.getString(1));
                        quote.setCount(cursor.getString(2));
                        listAuthor.add(quote);
                    } while (cursor.moveToNext());
                }
        } finally {
            cursor.close();
            db.close();
        }

        return listAuthor;
    }


    /**
     * RANDOM() reshuffles the categories on every call. For each category the table named in its
     * name column is counted, so every name must be an existing table or rawQuery throws.
     */
    public List<Category> getAllCategories() {

        List<Category> listCategories = new ArrayList<Category>();
        String selectQuery = "SELECT name,file_name,catname FROM allcategory  ORDER BY RANDOM()";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);


        try {

            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);

                    // The inner cursor runs on the same database while the outer cursor is still
                    // open. It is closed each iteration so that at most one extra cursor is open
                    // at a time.
                    Cursor cursorqt = db.rawQuery("SELECT count(*) as count FROM " + name, null);

                    Category category = new Category();
                    if (cursorqt != null && cursorqt.moveToFirst()) {

                        category.setCount(cursorqt.getString(0));


                    } else {
                        category.setCount("10");
                    }
                    cursorqt.close();
                    category.setName(cursor.getString(0));


                    category.setFileName(cursor.getString(1));
                    // catname goes into a separate field from the table name in setName, so the
                    // two can differ.
                    category.setCatName(cursor.getString(2));


                    listCategories.add(category);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return listCategories;
    }


    /**
     * Counts quotes per category through a LEFT JOIN, so empty categories show "0", and orders by
     * _id_cat rather than at random. catname is not set on these Category objects.
     */
    public List<Category> getAllCategoriesold() {
        List<Category> listCategories = new ArrayList<Category>();
        String selectQuery = "SELECT name, file_name, COUNT(author_name) AS count FROM category LEFT JOIN quote " +
                "ON name = category_name  GROUP BY name ORDER BY  _id_cat ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);


        try {
            if (cursor.moveToFirst()) {
                do {
                    Category category = new Category();
                    category.setName(cursor.getString(0));
                    category.setFileName(cursor.getString(1));
                    category.setCount(cursor.getString(2));

                    listCategories.add(category);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return listCategories;
    }


    /**
     * tableName names the table to read, not a column filter. At most the first 50 rows by id
     * are returned.
     */
    public List<DataSwipecards> getQotsByCategory(String tableName) {
        List<DataSwipecards> quoteList = new ArrayList<DataSwipecards>();

        // The table name is wrapped in single quotes; SQLite accepts a quoted string where a table
        // name is expected. The constant "1 as fav" column is not read; the flag comes from getFav
        // below.
        String selectQuery = "SELECT s.id,s.des,1 as fav  FROM " +
                " '" + tableName + "' as s   " +
                " ORDER BY id LIMIT 50";

        Log.d("selectQuery", selectQuery);

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to our list
        try {

            if (cursor.moveToFirst()) {
                do {
                    DataSwipecards card = new DataSwipecards();
                    // Each card gets a random opaque colour: alpha is fixed at 255 and each
                    // channel is drawn from 0 to 255. The colour is not stored, so the same row
                    // can get a different colour on every load.
                    Random rnd = new Random();
                    int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                    card.setColor(color);

                    // The id is parsed from its text form, so a row whose id is not a base-10
                    // integer throws NumberFormatException and aborts the whole list.
                    card.setID(Integer.parseInt(cursor.getString(0)));
                    card.setQuote(cursor.getString(1));
                    card.setCategory(tableName);

                    // The favourite flag is looked up in the fav table under this row's id and
                    // tableName, giving "0" when no fav row exists.
                    card.setFav(getFav(cursor.getInt(0), tableName));


                    // Adding card to list
                    quoteList.add(card);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quoteList;
    }

    /**
     * Uses the older quote/author/category layout. The fav flag comes straight from the joined row
     * rather than from the fav table, and the result is capped at 50 rows ordered by quote text.
     */
    public List<DataSwipecards> getQotsByCategoryold(String categoryName) {
        List<DataSwipecards> quoteList = new ArrayList<DataSwipecards>();
        // Select All QueryWITHOUT AUTHOR NAME
        String selectQuery = "SELECT quote._id,quote.qte, quote.category_name,fav,category.file_name  FROM quote" +
                ",author,category where author.name = quote.author_name and category.name=quote.category_name AND quote.category_name = " +
                "'" + categoryName + "' ORDER BY quote.qte LIMIT 50";
        Log.d("selectQuery", selectQuery);

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to our list
        try {

            if (cursor.moveToFirst()) {
                do {
                    DataSwipecards card = new DataSwipecards();
                    Random rnd = new Random();
                    int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                    card.setColor(color);

                    card.setID(Integer.parseInt(cursor.getString(0)));
                    card.setQuote(cursor.getString(1));
                    card.setCategory(cursor.getString(2));

                    card.setFav(cursor.getString(3));

                    // Adding card to list
                    quoteList.add(card);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quoteList;
    }


    /**
     * sordtorder is appended raw after ORDER BY, so it should be "ASC", "DESC" or empty. Rows
     * whose qt is empty are skipped, and so are rows with NULL qt, because NULL != '' is not true.
     * Only the quote text and a colour are set; the card id stays unset.
     */
    public List<DataSwipecards> getAllQts(String sordtorder) {
        List<DataSwipecards> quoteList = new ArrayList<DataSwipecards>();
        // Select All Query
        String selectQuery = "SELECT _id,qt FROM quote where quote.qt!=''  ORDER BY quote.qt " + sordtorder;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to our list
        try {

            if (cursor.moveToFirst()) {
                do {
                    DataSwipecards card = new DataSwipecards();
                    Random rnd = new Random();
                    int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                    card.setColor(color);

                    card.setQuote(cursor.getString(1));

                    // Adding card to list
                    quoteList.add(card);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quoteList;
    }


    /**
     * Inner joins drop any quote whose author or category row is missing. sordtorder is appended
     * raw after ORDER BY quote.qte, as in getAllQts.
     */
    public List<WitQuote> getAllQuotes(String sordtorder) {
        List<WitQuote> quoteList = new ArrayList<WitQuote>();
        // Select All Query
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name," +
                "fav,category.file_name " +
                "FROM quote,author,category where author.name = quote.author_name and " +
                "category.name=quote.category_name ORDER BY quote.qte " + sordtorder;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to our list
        try {

            if (cursor.moveToFirst()) {
                do {
                    WitQuote quote = new WitQuote();
                    quote.setID(Integer.parseInt(cursor.getString(0)));
                    quote.setName(cursor.getString(1));
                    quote.setQuote(cursor.getString(2));
                    quote.setCategory(cursor.getString(3));
                    quote.setFav(cursor.getString(4));
                    quote.setFileName(cursor.getString(5));

                    // Adding quote to list
                    quoteList.add(quote);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quoteList;
    }


    /**
     * Looks up the category row whose name equals categoryName, then reads every row of the table with
     * that name in id order, using sordtorder.
     */
    public ArrayList<Videomodel> getAllQuoteBycategory(String categoryName, String sordtorder) {
        // categoryName is placed inside quotes, so if no allcategory row matches, the outer loop
        // never runs and the list comes back empty.
        ArrayList<Videomodel> quoteList = new ArrayList<Videomodel>();
        // Select All Query
        String selectQuery = "SELECT name,file_name,catname FROM allcategory where name='" + categoryName + "'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {

            if (cursor.moveToFirst()) {
                do {
                    String selectQuery1 = "SELECT s.id,s.des,1 as fav  FROM " +
                            " '" + cursor.getString(0) + "' as s " +
                            " ORDER BY id " + sordtorder;
                    // While open, SQLiteOpenHelper hands back its cached database instance, so db1
                    // is the same object as db. Only db is closed, once both loops are done.
                    SQLiteDatabase db1 = this.getWritableDatabase();
                    Cursor cursor1 = db1.rawQuery(selectQuery1, null);
                    try {
                        if (cursor1.moveToFirst()) {
                            do {
                                // Fields are mapped as follows: row id to VideoID, des to
                                // VideoTitle, the category's table name to VideoTag, catname to
                                // LanguageID, and the category's file_name to VideoThumbnailPath.
                                // VideoPath is set to a fixed string.
                                Videomodel video = new Videomodel();
                                video.setVideoID(Integer.parseInt(cursor1.getString(0)));
                                video.setVideoPath("cytetor");
                                video.setVideoTitle(cursor1.getString(1));
                                video.setVideoTag(cursor.getString(0));
                                video.setLanguageID(cursor.getString(2));
                                // The fav flag is stored in ArtistID and looked up with the
                                // category's table name, the key updateQute() writes.
                                video.setArtistID(getFav(cursor1.getInt(0), cursor.getString(0)));
                                video.setVideoThumbnailPath(cursor.getString(1));

                                // Adding video to list
                                quoteList.add(video);
                            } while (cursor1.moveToNext());
                        }
                    } finally {
                        cursor1.close();
                    }


                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quoteList;
    }


    /**
     * Same mapping as getAllQuoteBycategory, but across every category. Categories come in random
     * order, and rows within each follow id order under sordtorder. For example, categories A with
     * two rows and B with one could give B1, A1, A2.
     */
    public ArrayList<Videomodel> getAllQuote(String sordtorder) {
        ArrayList<Videomodel> quoteList = new ArrayList<Videomodel>();
        // Select All Query
        String selectQuery = "SELECT name,file_name,catname FROM allcategory  ORDER BY RANDOM()";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {

            if (cursor.moveToFirst()) {
                do {
                    String selectQuery1 = "SELECT s.id,s.des,1 as fav  FROM " +
                            " '" + cursor.getString(0) + "' as s " +
                            " ORDER BY id " + sordtorder;
                    SQLiteDatabase db1 = this.getWritableDatabase();
                    Cursor cursor1 = db1.rawQuery(selectQuery1, null);
                    try {
                        if (cursor1.moveToFirst()) {
                            do {
                                Videomodel video = new Videomodel();
                                video.setVideoID(Integer.parseInt(cursor1.getString(0)));
                                video.setVideoPath("cytetor");
                                video.setVideoTitle(cursor1.getString(1));
                                video.setVideoTag(cursor.getString(0));
                                video.setLanguageID(cursor.getString(2));
                                // The fav key is the category's table name, which matches the
                                // VideoTag set just above and used by updateQute.
                                video.setArtistID(getFav(cursor1.getInt(0), cursor.getString(0)));
                                video.setVideoThumbnailPath(cursor.getString(1));

                                // Adding video to list
                                quoteList.add(video);
                            } while (cursor1.moveToNext());
                        }
                    } finally {
                        cursor1.close();
                    }


                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quoteList;
    }


    /**
     * Maps the old quote join into Videomodel fields: author_name to VideoPath, qte to VideoTitle,
     * category_name to VideoTag, fav to ArtistID and file_name to VideoThumbnailPath.
     */
    public ArrayList<Videomodel> getAllQuoteOld(String sordtorder) {
        ArrayList<Videomodel> quoteList = new ArrayList<Videomodel>();
        // Select All Query
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name," +
                "fav,category.file_name " +
                "FROM quote,author,category where author.name = quote.author_name and " +
                "category.name=quote.category_name ORDER BY quote.qte " + sordtorder;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to our list
        try {

            if (cursor.moveToFirst()) {
                do {
                    Videomodel video = new Videomodel();
                    video.setVideoID(Integer.parseInt(cursor.getString(0)));
                    video.setVideoPath(cursor.getString(1));
                    video.setVideoTitle(cursor.getString(2));
                    video.setVideoTag(cursor.getString(3));
                    video.setArtistID(cursor.getString(4));
                    video.setVideoThumbnailPath(cursor.getString(5));

                    // Adding video to list
                    quoteList.add(video);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quoteList;
    }

    /**
     * The constraint is bound as a LIKE parameter, as in getAllAuthors. Results are ordered by
     * quote text and drop quotes that lack a matching author or category row.
     */
    public List<WitQuote> getAllQuotesSearch(CharSequence constraint) {
        List<WitQuote> quoteList = new ArrayList<WitQuote>();
        // Select All Query

        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name  FROM quote,author,category where author.name = quote.author_name and category.name=quote.category_name and quote.qte LIKE ? ORDER BY quote.qte ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + constraint + "%"});

        // looping through all rows and adding to our list
        try {

            if (cursor.moveToFirst()) {
                do {
                    WitQuote quote = new WitQuote();
                    quote.setID(Integer.parseInt(cursor.getString(0)));
                    quote.setName(cursor.getString(1));
                    quote.setQuote(cursor.getString(2));
                    quote.setCategory(cursor.getString(3));
                    quote.setFav(cursor.getString(4));
                    quote.setFileName(cursor.getString(5));

                    // Adding quote to list
                    quoteList.add(quote);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }


        return quoteList;
    }

    /**
     * categoryName is matched against both category.name and quote.category_name, so only quotes from
     * that one category are searched.
     */
    public List<WitQuote> getQuotesByCategorySearch(String categoryName, CharSequence constraint) {
        List<WitQuote> quoteList = new ArrayList<WitQuote>();
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name " +
                " FROM quote,author,category where author.name = quote.author_name and category.name='" + categoryName + "' AND category_name = '" + categoryName + "' and " +
                " quote.qte LIKE ? ORDER BY quote.qte ";


        SQLiteDatabase db = this.getWritableDatabase();
        // Only the constraint is bound; categoryName sits in the SQL text inside single quotes.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + constraint + "%"});

        // looping through all rows and adding to our list
        try {

            if (cursor.moveToFirst()) {
                do {
                    WitQuote quote = new WitQuote();
                    quote.setID(Integer.parseInt(cursor.getString(0)));
                    quote.setName(cursor.getString(1));
                    quote.setQuote(cursor.getString(2));
                    quote.setCategory(cursor.getString(3));
                    quote.setFav(cursor.getString(4));
                    quote.setFileName(cursor.getString(5));

                    // Adding quote to list
                    quoteList.add(quote);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }


        return quoteList;
    }

    /**
     * Filters on the fav column of the quote join, not on the fav table that getFav and updateQute
     * use. Flags written by updateQute therefore do not show up here.
     */
    public List<WitQuote> getFavorites() {
        List<WitQuote> quoteList = new ArrayList<WitQuote>();

        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name  FROM " +
                "quote,author,category where author.name = quote.author_name AND category.name = quote.category_name AND fav ='1'  ORDER BY quote.qte";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to our list
        try {

            if (cursor.moveToFirst()) {
                do {
                    WitQuote quote = new WitQuote();
                    quote.setID(Integer.parseInt(cursor.getString(0)));
                    quote.setName(cursor.getString(1));
                    quote.setQuote(cursor.getString(2));
                    quote.setCategory(cursor.getString(3));
                    quote.setFav(cursor.getString(4));
                    quote.setFileName(cursor.getString(5));

                    // Adding quote to list
                    quoteList.add(quote);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quoteList;
    }

    /**
     * Same join and mapping as getAllQuotes, limited to one category and to the first 50 rows by
     * quote text.
     */
    public List<WitQuote> getQuotesByCategory(String categoryName) {
        List<WitQuote> quoteList = new ArrayList<WitQuote>();
        // Select All QueryWITHOUT AUTHOR NAME
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name," +
                "fav, category.file_name  FROM quote,author,category where " +
                "author.name = quote.author_name " +
                "and category.name=quote.category_name AND quote.category_name = " +
                "'" + categoryName + "' ORDER BY quote.qte LIMIT 50";
        Log.d("selectQuery", selectQuery);

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to our list
        try {

            if (cursor.moveToFirst()) {
                do {
                    WitQuote quote = new WitQuote();
                    quote.setID(Integer.parseInt(cursor.getString(0)));
                    quote.setName(cursor.getString(1));
                    quote.setQuote(cursor.getString(2));
                    quote.setCategory(cursor.getString(3));
                    quote.setFav(cursor.getString(4));
                    quote.setFileName(cursor.getString(5));

                    // Adding quote to list
                    quoteList.add(quote);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quoteList;
    }

    /**
     * author_name is placed inside single quotes in the SQL text. Every returned row shares that
     * author, so the ORDER BY does not decide the order among them.
     */
    public List<WitQuote> getQuotesByAuthor(String author_name) {
        List<WitQuote> quoteList = new ArrayList<WitQuote>();
        // Select All Query
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name," +
                "fav,category.file_name  FROM quote,author,category where author.name = quote.author_name" +
                " and category.name=quote.category_name AND author_name= " +
                "'" + author_name + "' ORDER BY author_name";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to our list
        try {

            if (cursor.moveToFirst()) {
                do {
                    WitQuote quote = new WitQuote();
                    quote.setID(Integer.parseInt(cursor.getString(0)));
                    quote.setName(cursor.getString(1));
                    quote.setQuote(cursor.getString(2));
                    quote.setCategory(cursor.getString(3));
                    quote.setFav(cursor.getString(4));
                    quote.setFileName(cursor.getString(5));

                    // Adding quote to list
                    quoteList.add(quote);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return quoteList;

    }

    // Update single video
    public int updateQuteold(Videomodel video) {
        // Writes all five columns back to the quote row with the same _id, including _id itself
        // with an unchanged value. It returns the number of rows changed, 0 when no row has that
        // id. Field meanings follow getAllQuoteOld.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, video.getVideoID());
        values.put("author_name", video.getVideoPath());
        values.put("qte", video.getVideoTitle());
        values.put("category_name", video.getVideoTag());
        values.put("fav", video.getArtistID());
        // updating row
        return db.update(TABLE_QUOTES, values, KEY_ID + " = ?",
                new String[]{String.valueOf(video.getVideoID())});
    }

    // Updates the favourite flag, inserting a new fav row when none exists
    public int updateQute(Videomodel video) {
        // The pair of VideoID and VideoTag is the fav table key, matching what getFav looks up for
        // the same row.
        SQLiteDatabase db = this.getReadableDatabase();


        Cursor cursor = db.rawQuery("SELECT fav FROM " +
                "fav WHERE s_id = " + video.getVideoID() + " and name='" + video.getVideoTag() + "'", null);


        try {
            // If a row exists, fav is set to the caller's ArtistID, for example "0" to clear the
            // flag, and the count of updated rows is returned.
            if (cursor != null && cursor.moveToFirst()) {

                SQLiteDatabase db1 = this.getWritableDatabase();


                ContentValues initialValues1 = new ContentValues();
                initialValues1.put("fav", video.getArtistID());

                Log.d("favupdate", "fav=" + video.getArtistID());

                return db1.update("fav", initialValues1, "s_id=" + video.getVideoID() + " and name='" + video.getVideoTag() + "'", null);
            } else {
                // If no row exists, a new one is inserted with fav "1" whatever ArtistID holds, so
                // the first call always marks the item. This branch returns the new rowid cast to
                // int, or -1 if the insert fails, rather than a count.
                ContentValues initialValues = new ContentValues();
                initialValues.put("s_id", video.getVideoID());
                initialValues.put("fav", "1");
                initialValues.put("name", video.getVideoTag());
                Log.d("favupdate", "insert=" + video.getVideoTag());

                // getReadableDatabase normally returns the helper's writable instance, so the
                // insert goes through this handle.
                SQLiteDatabase db1 = this.getReadableDatabase();
                return (int) db1.insert("fav", null, initialValues);
            }
        } finally {
            // Runs after the return value has been computed, so the update or insert has already
            // finished when the database is closed.
            cursor.close();
            db.close();
        }
    }

    /**
     * Same write as updateQuteold, but taking its fields from a WitQuote; returns the number of
     * rows updated.
     */
    public int updateQuote(WitQuote quote) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, quote.getID());
        values.put("author_name", quote.getName());
        values.put("qte", quote.getQuote());
        values.put("category_name", quote.getCategory());
        values.put("fav", quote.getFav());
        // updating row

        return db.update(TABLE_QUOTES, values, KEY_ID + " = ?",
                new String[]{String.valueOf(quote.getID())});
    }

    /**
     * The author is always stored as "cytetor", whatever the card held before.
     */
    public int updateQut(DataSwipecards card) {
        SQLiteDatabase db = this.getWritableDatabase();

        Log.d("qtenew", "a=" + card.getQuote());
        Log.d("qtenew", "a=" + card.getFav());

        // _id is also written, with its own unchanged value, in addition to being the WHERE key.
        ContentValues values = new ContentValues();
        values.put(KEY_ID, card.getID());
        values.put("author_name", "cytetor");
        values.put("qte", card.getQuote());
        values.put("category_name", card.getCategory());
        values.put("fav", card.getFav());
        // updating row

        return db.update(TABLE_QUOTES, values, KEY_ID + " = ?",
                new String[]{String.valueOf(card.getID())});
    }

    /**
     * rowId is the row id, and cat_name is the fav.name key. Returns "0" when no fav row
     * exists and the stored text otherwise, for example "1".
     */
    public String getFav(int rowId, String cat_name) {
        // The database is not closed here because callers such as getQotsByCategory call this
        // while their own cursor on the same cached instance is still open.
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT fav FROM " +
                "fav WHERE s_id =" + rowId + " and name='" + cat_name + "'";

        Cursor cursor = db.rawQuery(selectQuery, null);


        try {
            if (cursor == null || !cursor.moveToFirst()) {
                return ("0");
            }
            // Returns the fav column as text, or null if the stored value is NULL.
            return (cursor.getString(0));
        } finally {
            cursor.close();
        }

    }


}
