/*
 * Stores and reads the app's SQLite data: named readings of fixed-size spreads and timestamp-named
 * cache copies of them, freestyle layouts packed into delimited strings, user-designed custom
 * spreads with their places and saved results, custom card descriptions, cards of the day and a
 * statistics log. Callers share one helper from getINSTANCE. Fixed-spread rows are read back by
 * column position, so each read relies on column 0 being _id, column 1 the name, then the card
 * columns in order. Custom spread places link to MySpreads through rune_spread_id. Results link
 * through MySpreadsSaving.to_myspread, and their cards link to the saving row's _id. Every change
 * to MySpreads republishes the full list through a LiveData.
 */
package zennetro.tarotdivinations.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.cardofday.SavedDayCardModel;
import zennetro.tarotdivinations.helpers.DeckHelper;
import zennetro.tarotdivinations.models.FreestyleItem;
import zennetro.tarotdivinations.models.FreestyleSpreadItem;
import zennetro.tarotdivinations.models.LoadSpreadItem;
import zennetro.tarotdivinations.models.MySpreadItemResult;
import zennetro.tarotdivinations.models.MySpreadModel;
import zennetro.tarotdivinations.models.MySpreadPlaceItem;
import zennetro.tarotdivinations.models.MySpreadResultModel;
import zennetro.tarotdivinations.utils.ExtensionsKt;
import zennetro.tarotdivinations.utils.SpreadTypes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SQLiteMain extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on devices holding an older file, with
     * that file's version as oldVersion. The version checks in onUpgrade stop at "below 12", so
     * files at versions 12 to 14 reach this version through createTables alone.
     */
    public static final int DATABASE_VERSION = 15;
    /**
     * Both constructors pass this name, so every instance, including any built outside
     * getINSTANCE, reads and writes the same database file.
     */
    public static final String DATABASE_NAME = "OdinRunes2.db";
    /**
     * Shared helper handed out by getINSTANCE; it is replaced whenever its database is found
     * closed or the open check throws.
     */
    private static SQLiteMain INSTANCE;
    /**
     * Backing store for getMySpreadsData. Every method here that changes MySpreads ends by calling
     * fetchMySpreadsData, which posts a fresh full list into it.
     */
    private final MutableLiveData<List<MySpreadModel>> _mySpreadsData = new MutableLiveData<>();
    Integer number;
    /**
     * Produces the Names value for cache rows: two-digit day, two-digit month, four-digit year,
     * then hour and minute on a 24-hour clock, with the device's default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());

    /**
     * The condition itself calls getWritableDatabase, so the first check opens, and if needed
     * creates or upgrades, the database file. If that call throws, the exception is printed and a
     * new helper replaces the old one, so the caller still gets an instance back even when opening
     * failed.
     */
    public static SQLiteMain getINSTANCE(Context context) {
        try {
            if (INSTANCE == null || !INSTANCE.getWritableDatabase().isOpen()) {
                // Uses the application context so the long-lived shared helper does not keep the
                // caller's activity or view context alive.
                INSTANCE = new SQLiteMain(context.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            INSTANCE = new SQLiteMain(context.getApplicationContext());
        }
        return INSTANCE;

    }

    /**
     * Opening is deferred by SQLiteOpenHelper. The file is created or upgraded on the first
     * getReadableDatabase or getWritableDatabase call, not in this constructor.
     */
    public SQLiteMain(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    public SQLiteMain(Context context, Integer number) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.number = number;
    }

    @Override
    public void onCreate(SQLiteDatabase sql) {
        // Runs only when the database file does not exist yet. onUpgrade calls the same
        // createTables before its version-specific steps.
        DBdata.createTables(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // createTables runs first on every upgrade, before any step keyed on oldVersion, so it
        // sees the file as it was before migration.
        DBdata.createTables(db);
        // Each step has its own try block, so a failing step is printed and the later steps still
        // run. Upgrading from version 9, for example, skips update7to8 and runs update10to11 and
        // then update11to12.
        if (oldVersion < 8) {
            try {
                DBdata.update7to8(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 11) {
            try {
                DBdata.update10to11(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 12) {
            try {
                DBdata.update11to12(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a spread type to the table that holds its named readings and deletes the row with that
     * _id; the *_cache tables are never touched here. The switch covers nine types, and any other
     * type leaves tableName as an empty string. THREE maps to ThreeRunes, the table
     * saveNornsSpread writes, and MONEY maps to Finance.
     */
    public void deleteBy(int id, SpreadTypes type) {
        String tableName = "";
        switch (type) {
            case ONE:
                tableName = "OneRune";
                break;
            case THREE:
                tableName = "ThreeRunes";
                break;
            case FOUR:
                tableName = "FourRunes";
                break;
            case FIVE:
                tableName = "FiveRunes";
                break;
            case RELATIONSHIPS:
                tableName = "Relationship";
                break;
            case CHAKRAS:
                tableName = "Chakras";
                break;
            case PERSON:
                tableName = "Person";
                break;
            case MONEY:
                tableName = "Finance";
                break;
            case FREESTYLE:
                tableName = "Freestyle";
                break;
        }
        SQLiteDatabase db = this.getReadableDatabase();
        // The id is passed as a bound argument. An id with no matching row deletes nothing.
        db.delete(tableName, "_id=?", new String[]{"" + id});
    }

    /**
     * Writes thirteen cards into the columns Rune to Rune13, taken from the tags of views[0] to
     * views[12]. The array needs at least 13 entries, and each tag must be a String or null, or
     * the index or the cast throws. Returns the new row id, or -1 if SQLiteDatabase.insert fails.
     * getPersonSavedSpread reads the cards back from column positions 2 to 14.
     */
    public long savePersonSpread(String name, ImageView[] views) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", name);
        values.put("Rune", (String) views[0].getTag());
        values.put("Rune2", (String) views[1].getTag());
        values.put("Rune3", (String) views[2].getTag());
        values.put("Rune4", (String) views[3].getTag());
        values.put("Rune5", (String) views[4].getTag());
        values.put("Rune6", (String) views[5].getTag());
        values.put("Rune7", (String) views[6].getTag());
        values.put("Rune8", (String) views[7].getTag());
        values.put("Rune9", (String) views[8].getTag());
        values.put("Rune10", (String) views[9].getTag());
        values.put("Rune11", (String) views[10].getTag());
        values.put("Rune12", (String) views[11].getTag());
        values.put("Rune13", (String) views[12].getTag());
        long id = db.insert("Person", null, values);

        return id;
    }

    /**
     * Uses the same thirteen-card layout as savePersonSpread but writes to Person_cache. The
     * current time string stands in the Names column instead of a user-given name, and nothing is
     * returned.
     */
    public void savePersonSpreadCached(ImageView[] views) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", getCurrentTimeString());
        values.put("Rune", (String) views[0].getTag());
        values.put("Rune2", (String) views[1].getTag());
        values.put("Rune3", (String) views[2].getTag());
        values.put("Rune4", (String) views[3].getTag());
        values.put("Rune5", (String) views[4].getTag());
        values.put("Rune6", (String) views[5].getTag());
        values.put("Rune7", (String) views[6].getTag());
        values.put("Rune8", (String) views[7].getTag());
        values.put("Rune9", (String) views[8].getTag());
        values.put("Rune10", (String) views[9].getTag());
        values.put("Rune11", (String) views[10].getTag());
        values.put("Rune12", (String) views[11].getTag());
        values.put("Rune13", (String) views[12].getTag());
        db.insert("Person_cache", null, values);
    }

    /**
     * A one-card reading is just Names plus a single Rune column. getOneSavedSpreads reads them
     * back at positions 1 and 2.
     */
    public void saveOneRune(String name, String rune) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", name);
        values.put("Rune", rune);
        db.insert("OneRune", null, values);
    }

    /**
     * Cache counterpart of saveOneRune; the row is named by the current time to the minute.
     */
    public void saveOneRuneCached(String rune) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", getCurrentTimeString());
        values.put("Rune", rune);
        db.insert("OneRune_cache", null, values);
    }

    /**
     * The caller's ContentValues must already hold the card columns; this method only adds Names.
     * The caller's object is therefore changed as well. Returns the new row id, or -1 on failure.
     */
    public long saveRelationshipSpread(String name, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        values.put("Names", name);
        long id = db.insert("Relationship", null, values);

        return id;
    }

    /**
     * Putting Names here overwrites any Names value the caller already placed in values.
     */
    public void saveRelationshipSpreadCached(ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        values.put("Names", getCurrentTimeString());
        db.insert("Relationship_cache", null, values);
    }

    /**
     * Writes to ThreeRunes, the table read by getThreeSavedSpreads and cleared by deleteBy(THREE).
     * Its cache copy goes to ThreeRunesActivity_cache instead.
     */
    public long saveNornsSpread(String name, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        values.put("Names", name);
        long id = db.insert("ThreeRunes", null, values);

        return id;
    }

    /**
     * Cache tables for three, four and five cards carry an Activity infix in their names, unlike
     * the Person, OneRune, Relationship, Chakras and Finance caches.
     */
    public void saveNornsSpreadCached(ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        values.put("Names", getCurrentTimeString());
        db.insert("ThreeRunesActivity_cache", null, values);
    }

    /**
     * Same pattern as saveNornsSpread: the caller fills the four card columns, this adds the name,
     * and the row id comes back.
     */
    public long saveFourSpread(String name, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        values.put("Names", name);
        long id = db.insert("FourRunes", null, values);

        return id;
    }

    public void saveFourSpreadCached(ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        values.put("Names", getCurrentTimeString());
        db.insert("FourRunesActivity_cache", null, values);
    }

    /**
     * The caller supplies the five card columns, which getFiveSavedSpreads reads at positions 2 to
     * 6.
     */
    public long saveFiveSpread(String name, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        values.put("Names", name);
        long id = db.insert("FiveRunes", null, values);

        return id;
    }

    public void saveFiveSpreadCached(ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        values.put("Names", getCurrentTimeString());
        db.insert("FiveRunesActivity_cache", null, values);
    }

    /**
     * Stores uids exactly as given in the Rune column and sets no rotation value. For
     * getFreestyleSavedSpreads to parse the row, uids must follow the format that saveFreestyle
     * writes, with items split by "__:__" and fields by "__;__".
     */
    public void saveFreestyleSpread(String name, String uids) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", name);
        values.put("Rune", uids);
        db.insert("Freestyle", null, values);
    }

    /**
     * Packs each view as tag, x and y into one string and each rotation into a second string, in
     * the same view order. For views tagged a at (10.0, 20.5) with rotation 0.0 and b at (3.0,
     * 4.0) with rotation 90.0, Rune becomes "a__;__10.0__;__20.5__:__b__;__3.0__;__4.0__:__" and
     * rotation becomes "0.0__;__90.0__;__".
     */
    public long saveFreestyleCached(List<View> views) {
        StringBuilder builder = new StringBuilder();
        StringBuilder dataBuilder = new StringBuilder();
        for (View view : views) {
            // Every view must carry a non-null tag under R.id.tagRune, because toString is called
            // on it directly.
            String idText = view.getTag(R.id.tagRune).toString();
            builder.append(idText + "__;__");
            builder.append(view.getX() + "__;__");
            builder.append(view.getY() + "__:__");
            // Entry i of the rotation string belongs to item i of the Rune string; the readers
            // pair the two strings by index.
            dataBuilder.append(view.getRotation()).append("__;__");
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", getCurrentTimeString());
        values.put("Rune", builder.toString());
        values.put("rotation", dataBuilder.toString());
        long id = db.insert("Freestyle_cache", null, values);


        return id;
    }

    public long saveChakrasSpread(String name, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        values.put("Names", name);
        long id = db.insert("Chakras", null, values);

        return id;
    }

    public void saveChakrasSpreadCached(ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        values.put("Names", getCurrentTimeString());
        db.insert("Chakras_cache", null, values);
    }

    public long saveMoneySpread(String name, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        values.put("Names", name);
        long id = db.insert("Finance", null, values);

        return id;
    }

    public void saveMoneySpreadCached(ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        values.put("Names", getCurrentTimeString());
        db.insert("Finance_cache", null, values);
    }

    /**
     * Cache rows use this minute-level string as their name, so two saves within the same minute
     * get identical names.
     */
    private String getCurrentTimeString() {
        Calendar calendar = Calendar.getInstance();
        return dateFormat.format(calendar.getTime());
    }


    /**
     * get/set custom card description
     */

    public String getDescForCard(String id) {
        // Returns null when no row has that card key. The description column is found by name, so
        // this read does not depend on column order.
        String desc = null;
        Cursor cursor = getReadableDatabase().query("CustomDesc",
                null,
                DBdata.DESC_CARD_KEY + "=?",
                new String[]{id},
                null, null, null);
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            desc = cursor.getString(cursor.getColumnIndex(DBdata.DESC_DESC_KEY));
        }
        cursor.close();
        return desc;
    }

    public void saveDescForCard(String id, String description) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DBdata.DESC_CARD_KEY, id);
        values.put(DBdata.DESC_DESC_KEY, description);
        // With CONFLICT_REPLACE, an insert that breaks a uniqueness constraint deletes the
        // clashing row and inserts this one. Whether the card key carries such a constraint is
        // decided by the schema that DBdata creates.
        db.insertWithOnConflict("CustomDesc",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }


    /**
     * The table name is concatenated into the SQL, so it must be an exact table name. moveToFirst
     * returns true only when at least one row exists.
     */
    public boolean isTableHasRows(String table) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT  * FROM " + table, null);
        boolean res = cursor.moveToFirst();
        cursor.close();
        return res;
    }


    /**
     * Rows come newest first through ORDER BY _id DESC. On an empty table moveToFirst fails and
     * isAfterLast is true, so the loop never runs and an empty list is returned. Each row becomes
     * an item holding the id, the name and a one-card list.
     */
    public List<LoadSpreadItem> getOneSavedSpreads() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM OneRune ORDER BY _id DESC", null);
        cursor.moveToFirst();
        List<LoadSpreadItem> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            list.add(new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1),
                    Collections.singletonList(cursor.getString(2))));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }


    /**
     * Same loop as getOneSavedSpreads, reading three cards from column positions 2 to 4.
     */
    public List<LoadSpreadItem> getThreeSavedSpreads() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM ThreeRunes ORDER BY _id DESC", null);
        cursor.moveToFirst();
        List<LoadSpreadItem> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String rune = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            list.add(new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1),
                    Arrays.asList(rune, rune2, rune3)));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Returns null when no row has that id. Otherwise it builds the same three-card item that
     * getThreeSavedSpreads makes for that row.
     */
    public LoadSpreadItem getThreeSavedSpread(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM ThreeRunes " +
                "WHERE _id=" + id, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String rune = cursor.getString(2);
        String rune2 = cursor.getString(3);
        String rune3 = cursor.getString(4);
        LoadSpreadItem item = new LoadSpreadItem(cursor.getInt(0),
                cursor.getString(1),
                Arrays.asList(rune, rune2, rune3));
        cursor.close();
        return item;
    }

    /**
     * Four cards are read from positions 2 to 5, newest reading first.
     */
    public List<LoadSpreadItem> getFourSavedSpreads() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM FourRunes ORDER BY _id DESC", null);
        cursor.moveToFirst();
        List<LoadSpreadItem> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String rune = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            list.add(new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1),
                    Arrays.asList(rune, rune2, rune3, rune4)));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Single-row form of getFourSavedSpreads; it returns null for an id with no row.
     */
    public LoadSpreadItem getFourSavedSpread(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM FourRunes " +
                "WHERE _id=" + id, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String rune = cursor.getString(2);
        String rune2 = cursor.getString(3);
        String rune3 = cursor.getString(4);
        String rune4 = cursor.getString(5);
        LoadSpreadItem item = new LoadSpreadItem(cursor.getInt(0),
                cursor.getString(1),
                Arrays.asList(rune, rune2, rune3, rune4));
        cursor.close();
        return item;
    }

    /**
     * Five cards are read from positions 2 to 6, newest reading first.
     */
    public List<LoadSpreadItem> getFiveSavedSpreads() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM FiveRunes ORDER BY _id DESC", null);
        cursor.moveToFirst();
        List<LoadSpreadItem> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String rune = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            list.add(new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1),
                    Arrays.asList(rune, rune2, rune3, rune4, rune5)));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Single-row form of getFiveSavedSpreads; it returns null for an id with no row.
     */
    public LoadSpreadItem getFiveSavedSpread(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM FiveRunes " +
                "WHERE _id=" + id, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String rune = cursor.getString(2);
        String rune2 = cursor.getString(3);
        String rune3 = cursor.getString(4);
        String rune4 = cursor.getString(5);
        String rune5 = cursor.getString(6);
        LoadSpreadItem item = new LoadSpreadItem(cursor.getInt(0),
                cursor.getString(1),
                Arrays.asList(rune, rune2, rune3, rune4, rune5));
        cursor.close();
        return item;
    }

    /**
     * Relationship rows hold ten cards at positions 2 to 11, which are kept in column order in the
     * list.
     */
    public List<LoadSpreadItem> getRelSavedSpreads() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM Relationship ORDER BY _id DESC", null);
        cursor.moveToFirst();
        List<LoadSpreadItem> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String rune = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            String rune6 = cursor.getString(7);
            String rune7 = cursor.getString(8);
            String rune8 = cursor.getString(9);
            String rune9 = cursor.getString(10);
            String rune10 = cursor.getString(11);
            list.add(new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), Arrays.asList(rune,
                    rune2, rune3, rune4, rune5, rune6, rune7, rune8, rune9, rune10)));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Single-row form of getRelSavedSpreads; it returns null for an id with no row.
     */
    public LoadSpreadItem getRelSavedSpread(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM Relationship " +
                "WHERE _id=" + id, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String rune = cursor.getString(2);
        String rune2 = cursor.getString(3);
        String rune3 = cursor.getString(4);
        String rune4 = cursor.getString(5);
        String rune5 = cursor.getString(6);
        String rune6 = cursor.getString(7);
        String rune7 = cursor.getString(8);
        String rune8 = cursor.getString(9);
        String rune9 = cursor.getString(10);
        String rune10 = cursor.getString(11);
        LoadSpreadItem item = new LoadSpreadItem(cursor.getInt(0),
                cursor.getString(1), Arrays.asList(rune,
                rune2, rune3, rune4, rune5, rune6, rune7, rune8, rune9, rune10));
        cursor.close();
        return item;
    }

    /**
     * Chakras rows hold seven cards at positions 2 to 8.
     */
    public List<LoadSpreadItem> getChakrasSavedSpreads() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM Chakras ORDER BY _id DESC", null);
        cursor.moveToFirst();
        List<LoadSpreadItem> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String rune = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            String rune6 = cursor.getString(7);
            String rune7 = cursor.getString(8);
            list.add(new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), Arrays.asList(rune,
                    rune2, rune3, rune4, rune5, rune6, rune7)));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Single-row form of getChakrasSavedSpreads; an id with no row gives null before any column is
     * read.
     */
    public LoadSpreadItem getChakrasSavedSpread(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM Chakras " +
                "WHERE _id=" + id, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst(); //move only to first
        String rune = cursor.getString(2);
        String rune2 = cursor.getString(3);
        String rune3 = cursor.getString(4);
        String rune4 = cursor.getString(5);
        String rune5 = cursor.getString(6);
        String rune6 = cursor.getString(7);
        String rune7 = cursor.getString(8);
        LoadSpreadItem item = new LoadSpreadItem(cursor.getInt(0),
                cursor.getString(1), Arrays.asList(rune,
                rune2, rune3, rune4, rune5, rune6, rune7));
        cursor.close();
        return item;
    }

    /**
     * Person rows hold thirteen cards at positions 2 to 14, matching the Rune to Rune13 columns
     * written by savePersonSpread.
     */
    public List<LoadSpreadItem> getPersonSavedSpreads() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM Person ORDER BY _id DESC", null);
        cursor.moveToFirst();
        List<LoadSpreadItem> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String rune = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            String rune6 = cursor.getString(7);
            String rune7 = cursor.getString(8);
            String rune8 = cursor.getString(9);
            String rune9 = cursor.getString(10);
            String rune10 = cursor.getString(11);
            String rune11 = cursor.getString(12);
            String rune12 = cursor.getString(13);
            String rune13 = cursor.getString(14);
            list.add(new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), Arrays.asList(rune,
                    rune2, rune3, rune4, rune5,
                    rune6, rune7, rune8, rune9,
                    rune10, rune11, rune12, rune13)));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Single-row form of getPersonSavedSpreads; it returns null for an id with no row.
     */
    public LoadSpreadItem getPersonSavedSpread(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM Person " +
                "WHERE _id=" + id, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String rune = cursor.getString(2);
        String rune2 = cursor.getString(3);
        String rune3 = cursor.getString(4);
        String rune4 = cursor.getString(5);
        String rune5 = cursor.getString(6);
        String rune6 = cursor.getString(7);
        String rune7 = cursor.getString(8);
        String rune8 = cursor.getString(9);
        String rune9 = cursor.getString(10);
        String rune10 = cursor.getString(11);
        String rune11 = cursor.getString(12);
        String rune12 = cursor.getString(13);
        String rune13 = cursor.getString(14);
        LoadSpreadItem item = new LoadSpreadItem(cursor.getInt(0),
                cursor.getString(1), Arrays.asList(rune,
                rune2, rune3, rune4, rune5,
                rune6, rune7, rune8, rune9,
                rune10, rune11, rune12, rune13));
        cursor.close();
        return item;
    }

    /**
     * Finance rows hold five cards at positions 2 to 6. These are the rows written by
     * saveMoneySpread.
     */
    public List<LoadSpreadItem> getFinanceSavedSpreads() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM Finance ORDER BY _id DESC", null);
        cursor.moveToFirst();
        List<LoadSpreadItem> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String rune = cursor.getString(2);
            String rune2 = cursor.getString(3);
            String rune3 = cursor.getString(4);
            String rune4 = cursor.getString(5);
            String rune5 = cursor.getString(6);
            list.add(new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), Arrays.asList(rune,
                    rune2, rune3, rune4, rune5)));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Single-row form of getFinanceSavedSpreads; it returns null for an id with no row.
     */
    public LoadSpreadItem getFinanceSavedSpread(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM Finance" +
                " WHERE _id=" + id, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String rune = cursor.getString(2);
        String rune2 = cursor.getString(3);
        String rune3 = cursor.getString(4);
        String rune4 = cursor.getString(5);
        String rune5 = cursor.getString(6);
        LoadSpreadItem item = new LoadSpreadItem(cursor.getInt(0),
                cursor.getString(1), Arrays.asList(rune,
                rune2, rune3, rune4, rune5));
        cursor.close();
        return item;
    }

    /**
     * Uses the same encoding as saveFreestyleCached but stores the given name in Freestyle, and
     * returns the new row id or -1.
     */
    public long saveFreestyle(String name, List<View> viewList) {
        StringBuilder builder = new StringBuilder();
        StringBuilder dataBuilder = new StringBuilder();
        for (View view : viewList) {
            String idText = view.getTag(R.id.tagRune).toString();
            builder.append(idText + "__;__");
            builder.append(view.getX() + "__;__");
            builder.append(view.getY() + "__:__");
            dataBuilder.append(view.getRotation()).append("__;__");
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", name);
        values.put("Rune", builder.toString());
        values.put("rotation", dataBuilder.toString());
        long id = db.insert("Freestyle", null, values);
        return id;
    }

    /**
     * Its body matches saveFreestyleCached step for step. Both write to Freestyle_cache with a
     * timestamp name and return the row id.
     */
    public long saveFreestyleCache(List<View> viewList) {
        StringBuilder builder = new StringBuilder();
        StringBuilder dataBuilder = new StringBuilder();
        for (View view : viewList) {
            String idText = view.getTag(R.id.tagRune).toString();
            builder.append(idText + "__;__");
            builder.append(view.getX() + "__;__");
            builder.append(view.getY() + "__:__");
            dataBuilder.append(view.getRotation()).append("__;__");
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Names", getCurrentTimeString());
        values.put("Rune", builder.toString());
        values.put("rotation", dataBuilder.toString());
        long id = db.insert("Freestyle_cache", null, values);
        return id;
    }


    /**
     * Decodes every freestyle row, newest first, into a list of items carrying tag, x, y and
     * rotation. Each stored row must hold at least one item. An empty Rune string splits into one
     * empty piece that has no x or y field for ints[1] to read.
     */
    public List<FreestyleSpreadItem> getFreestyleSavedSpreads() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT  * FROM Freestyle ORDER BY _id DESC", null);
        cursor.moveToFirst();
        List<FreestyleSpreadItem> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String spreadName = cursor.getString(1);
            String runeString = cursor.getString(2);
            // Column 3 is read by position as the rotation string. When it is null, every item of
            // that row gets rotation 0.
            String rotationString = cursor.isNull(3) ? null : cursor.getString(3);
            // split takes a regular expression, but these separators contain no special
            // characters. Trailing empty pieces are dropped, so
            // "a__;__1.0__;__2.0__:__b__;__3.0__;__4.0__:__" yields exactly two items, not three.
            List<String> strings = Arrays.asList(runeString.split("__:__"));
            List<String> rotations = rotationString == null ? null : Arrays.asList(rotationString.split("__;__"));
            List<FreestyleItem> freestyleItemList = new ArrayList<>();
            for (int i = 0; i < strings.size(); i++) {
                String[] ints = strings.get(i).split("__;__");
                // rotations.get(i) needs at least as many rotation entries as items. The saving
                // methods write both strings in one loop, so the counts match for the rows they
                // produced.
                float rotInt = rotationString == null ? 0.0f : Float.parseFloat(rotations.get(i));
                freestyleItemList.add(new FreestyleItem(ints[0], Float.parseFloat(ints[1]),
                        Float.parseFloat(ints[2]), rotInt));
            }
            list.add(new FreestyleSpreadItem(cursor.getInt(0), spreadName, freestyleItemList));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }


    /**
     * Single-row form of the freestyle decoding; it returns null for an id with no row.
     */
    public FreestyleSpreadItem getFreestyleSavedSpread(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT  * FROM Freestyle WHERE " +
                "_id=" + id, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String spreadName = cursor.getString(1);
        String runeString = cursor.getString(2);
        String rotationString = cursor.isNull(3) ? null : cursor.getString(3);
        List<String> strings = Arrays.asList(runeString.split("__:__"));
        List<String> rotations = rotationString == null ? null : Arrays.asList(rotationString.split("__;__"));
        List<FreestyleItem> freestyleItemList = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            String[] ints = strings.get(i).split("__;__");
            float rotInt = rotationString == null ? 0.0f : Float.parseFloat(rotations.get(i));
            freestyleItemList.add(new FreestyleItem(ints[0], Float.parseFloat(ints[1]),
                    Float.parseFloat(ints[2]), rotInt));
        }
        FreestyleSpreadItem item = new FreestyleSpreadItem(cursor.getInt(0), spreadName, freestyleItemList);
        cursor.close();
        return item;
    }

    /**
     * Unlike the Freestyle readers, this finds the rotation column by its name rather than by
     * position. It also logs the parsed rotation list at error level before building the items.
     */
    public FreestyleSpreadItem getFreestyleCachedSpread(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT  * FROM Freestyle_cache WHERE " +
                "_id=" + id, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String spreadName = cursor.getString(1);
        String runeString = cursor.getString(2);
        String rotationString = cursor.isNull(cursor.getColumnIndex("rotation"))
                ? null : cursor.getString(cursor.getColumnIndex("rotation"));

        List<String> strings = Arrays.asList(runeString.split("__:__"));
        List<String> rotations = rotationString == null ? null : Arrays.asList(rotationString.split("__;__"));
        List<FreestyleItem> freestyleItemList = new ArrayList<>();
        Log.e("tarotdiv", String.valueOf(rotations));
        for (int i = 0; i < strings.size(); i++) {
            String[] ints = strings.get(i).split("__;__");
            float rotInt = rotationString == null ? 0.0f : Float.parseFloat(rotations.get(i));
            freestyleItemList.add(new FreestyleItem(ints[0], Float.parseFloat(ints[1]),
                    Float.parseFloat(ints[2]), rotInt));
        }
        FreestyleSpreadItem item = new FreestyleSpreadItem(cursor.getInt(0), spreadName, freestyleItemList);
        cursor.close();
        return item;
    }
//custom spreads block

    public List<MySpreadModel> getSavedSpreads() {
        // Lists custom spreads newest first. For each spread it runs a separate getSpreadItems
        // query, so the number of queries grows with the number of spreads. Orientation is true
        // only when column 3 equals 1, matching the 1 or 0 that saveMySpread and updateMySpread
        // store.
        final List<MySpreadModel> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String orderBy = "_id DESC";
        Cursor cursor = db.query("MySpreads", null, null, null, null, null, orderBy);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            String desc = cursor.isNull(2) ? null : cursor.getString(2);
            boolean orientation = cursor.getInt(3) == 1;
            int originHeight = cursor.getInt(4);
            int originWidth = cursor.getInt(5);
            String previewPath = cursor.isNull(6) ? null : cursor.getString(6);
            list.add(new MySpreadModel(id, title, desc, getSpreadItems(id), orientation, previewPath, originHeight, originWidth));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the place rows whose rune_spread_id equals the given spread id. Because orderBy is
     * null, their order is whatever SQLite returns. The columns are read by position: place id,
     * spread id, optional title, x, y and rotation.
     */
    public List<MySpreadPlaceItem> getSpreadItems(int id) {
        List<MySpreadPlaceItem> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String orderBy = null;
        String selection = "rune_spread_id=?";
        String[] args = new String[]{"" + id};
        Cursor cursor = db.query("SpreadRunes", null, selection, args, null, null, orderBy);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int runeId = cursor.getInt(0);
            int runeSpreadId = cursor.getInt(1);
            String title = cursor.isNull(2) ? null : cursor.getString(2);
            float posx = cursor.getFloat(3);
            float posy = cursor.getFloat(4);
            int rotation = cursor.getInt(5);
            list.add(new MySpreadPlaceItem(runeId, runeSpreadId, title, posx, posy, rotation));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Inserts the spread row first, because its new _id is the key that each place row stores in
     * rune_spread_id. Once the places are written, the full list is republished to observers.
     */
    public void saveMySpread(MySpreadModel myModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("spread_title", myModel.getTitle());
        values.put("spread_desc", myModel.getDescription());
        values.put("spread_origin_height", myModel.getHeight());
        values.put("spread_origin_width", myModel.getWidth());
        values.put("spread_portrait_orientation", myModel.isPortrait() ? 1 : 0);
        values.put("previewPath", myModel.getPreviewPath());
        long spreadid = db.insert("MySpreads", null, values);
        for (MySpreadPlaceItem item : myModel.getItems()) {
            saveSpreadItem((int) spreadid, item);
        }
        fetchMySpreadsData();
    }

    private void saveSpreadItem(int spreadId, MySpreadPlaceItem item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("rune_spread_id", spreadId);
        values.put("rune_title", item.getTitle());
        values.put("rune_position_x", item.getPosX());
        values.put("rune_position_y", item.getPosY());
        values.put("rune_rotation", item.getRotation());
        db.insert("SpreadRunes", null, values);
    }

    /**
     * Removes the spread row, its place rows, every saved result pointing at it and those results'
     * cards, then republishes the list.
     */
    public void deleteMySpread(int mySpreadId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("MySpreads", "_id=" + mySpreadId, null);
        deleteMySpreadPlaces(mySpreadId);
        deleteMySpreadResultByMySpreadId(mySpreadId);

        fetchMySpreadsData();
    }

    /**
     * Updates the spread row in place and then replaces all its places. Old SpreadRunes rows for
     * this id are deleted before the model's items are reinserted, so places do not double up, and
     * each place gets a new _id on every update.
     */
    public void updateMySpread(MySpreadModel myModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("spread_title", myModel.getTitle());
        values.put("spread_desc", myModel.getDescription());
        values.put("spread_origin_height", myModel.getHeight());
        values.put("spread_origin_width", myModel.getWidth());
        values.put("spread_portrait_orientation", myModel.isPortrait() ? 1 : 0);
        values.put("previewPath", myModel.getPreviewPath());
        db.update("MySpreads", values, "_id=" + myModel.get_id(), null);
        deleteMySpreadPlaces(myModel.get_id());
        for (MySpreadPlaceItem item : myModel.getItems()) {
            saveSpreadItem(myModel.get_id(), item);
        }
        fetchMySpreadsData();
    }

    private void deleteMySpreadPlaces(int spreadid) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("SpreadRunes", "rune_spread_id=" + spreadid, null);
    }

    /**
     * The query runs on the calling thread, and postValue hands the list to observers on the main
     * thread. If several posts happen before the main thread runs, LiveData delivers only the last
     * one.
     */
    private void fetchMySpreadsData() {
        _mySpreadsData.postValue(getSavedSpreads());
    }

    /**
     * Loads lazily: it queries when nothing has been posted yet or when the last posted list is
     * empty, so with no saved spreads every call queries again. Because posting is asynchronous,
     * the returned LiveData may not hold the new list yet when this returns.
     */
    public LiveData<List<MySpreadModel>> getMySpreadsData() {
        if (_mySpreadsData.getValue() == null || _mySpreadsData.getValue().isEmpty()) {
            fetchMySpreadsData();
        }
        return _mySpreadsData;
    }

    /**
     * Creates a MySpreadsSaving row that points at the custom spread through to_myspread. The card
     * results are then keyed on the new saving row's _id, not on the custom spread id. The views
     * are turned into results by ExtensionsKt.BRIDGE_toListMySpreadsResult, which is given that
     * saving id.
     */
    public void saveMySpreadResult(int spreadid, String title, List<View> items) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("spread_title", title);
        values.put("to_myspread", spreadid);
        int id = (int) db.insert("MySpreadsSaving", null, values);
        List<MySpreadItemResult> results = ExtensionsKt.BRIDGE_toListMySpreadsResult(items, id);
        //saving results:
        for (MySpreadItemResult result : results) {
            saveSpreadItemResult(id, result);
        }
    }

    /**
     * rune_saved_id stores item.getResultImageId(). getMySpreadItemsResults reads it back at
     * column position 6.
     */
    private void saveSpreadItemResult(int spreadId, MySpreadItemResult item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("rune_spread_id", spreadId);
        values.put("rune_title", item.getTitle());
        values.put("rune_position_x", item.getPosX());
        values.put("rune_position_y", item.getPosY());
        values.put("rune_rotation", item.getRotation());
        values.put("rune_saved_id", item.getResultImageId());
        db.insert("SavedSpreadRunes", null, values);
    }

    /**
     * Lists the saved results of one custom spread, in query order because no ordering is given.
     * Column 0 becomes the id and column 2 the title, column 1 (the link) is skipped, and column 3
     * is read as a flag that is true only when it equals 1.
     */
    public List<MySpreadResultModel> getMySpreadsResults(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selection = "to_myspread=" + id;
        Cursor cursor = db.query("MySpreadsSaving", null,
                selection, null, null, null, null);
        cursor.moveToFirst();
        List<MySpreadResultModel> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            list.add(new MySpreadResultModel(cursor.getInt(0),
                    cursor.getString(2),
                    cursor.getInt(3) == 1));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * spreadId here is a MySpreadsSaving _id, which is how saveMySpreadResult keys the
     * SavedSpreadRunes rows. It is not a MySpreads _id.
     */
    public List<MySpreadItemResult> getMySpreadItemsResults(int spreadId) {
        List<MySpreadItemResult> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String orderBy = null;
        String selection = "rune_spread_id=" + spreadId;
        Cursor cursor = db.query("SavedSpreadRunes", null, selection, null, null, null, orderBy);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int runeId = cursor.getInt(0);
            int runeSpreadId = cursor.getInt(1);
            String title = cursor.isNull(2) ? null : cursor.getString(2);
            float posx = cursor.getFloat(3);
            float posy = cursor.getFloat(4);
            int rotation = cursor.getInt(5);
            int savedId = cursor.getInt(6);
            list.add(new MySpreadItemResult(runeId, runeSpreadId, title, posx, posy, rotation, savedId));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Removes one saved result and its cards. Both deletes use the same id, because the cards are
     * keyed on the saving row.
     */
    public void deleteMySpreadResult(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("MySpreadsSaving", "_id=" + id, null);
        db.delete("SavedSpreadRunes", "rune_spread_id=" + id, null);
    }

    /**
     * Collects all matching result ids and closes the cursor before deleting anything, so no
     * MySpreadsSaving row is removed while a cursor over that table is still open. It returns
     * early when the custom spread has no results.
     */
    public void deleteMySpreadResultByMySpreadId(int mySpreadId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selection = "to_myspread=" + mySpreadId;
        Cursor cursor = db.query("MySpreadsSaving", null,
                selection, null, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return;
        }
        cursor.moveToFirst();
        List<Integer> resultIds = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            resultIds.add(cursor.getInt(0));
            cursor.moveToNext();
        }
        cursor.close();
        for (int currentResultId : resultIds) {
            // For each id this does the same two deletes as deleteMySpreadResult.
            getWritableDatabase().delete("MySpreadsSaving", "_id=" + currentResultId, null);
            getWritableDatabase().delete("SavedSpreadRunes", "rune_spread_id=" + currentResultId, null);
        }
    }
//custom spreads block ends

    /**
     * daily cards here
     */

    public List<SavedDayCardModel> getSavedDayRunes() {
        // Lists cards of the day oldest first (_id ASC), and returns a new empty list for an empty
        // table. Column 1 is the card and column 2 the title, passed to the model as id, title,
        // card, last update and -1.
        SQLiteDatabase db = this.getReadableDatabase();
        String orderBy = "_id ASC";
        Cursor cursor = db.query("MyRuneOfDay", null, null, null, null, null, orderBy);
        if (cursor.getCount() == 0) {
            cursor.close();
            return new ArrayList<>();
        }
        cursor.moveToFirst();
        List<SavedDayCardModel> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(2);
            String card = cursor.getString(1);
            long lastUpdate = cursor.getLong(3);
            list.add(new SavedDayCardModel(id, title, card, lastUpdate, -1));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * last_update holds epoch milliseconds. The cache write sits inside a try block: if
     * DeckHelper.extractImageInt or the cache insert throws, the exception is printed and the
     * MyRuneOfDay row inserted just before stays in place.
     */
    public void saveNewCardOfDay(String title, String card) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("card", card);
        values.put("last_update", System.currentTimeMillis());
        db.insert("MyRuneOfDay", null, values);
        try {
            int intcard = DeckHelper.extractImageInt(card);
            saveDayRuneToCache(title, intcard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the card and its timestamp; the title is left as it was. An id with no row
     * updates nothing.
     */
    public void updateCardOfDay(int id, String card) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("card", card);
        values.put("last_update", System.currentTimeMillis());
        db.update("MyRuneOfDay", values, "_id=" + id, null);
    }

    public void deleteDayCard(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("MyRuneOfDay", "_id=" + id, null);
    }

    /**
     * Even a change to the preview path alone republishes the full spread list, places included.
     */
    public void updateMySpreadPreview(int id, String path) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("previewPath", path);
        db.update("MySpreads", values, "_id=" + id, null);
        fetchMySpreadsData();
    }

    /**
     * Adds one row per call, holding the current time in milliseconds and the card number;
     * repeated cards are not merged.
     */
    public void saveItemForStats(int card) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", Calendar.getInstance().getTimeInMillis());
        values.put("card", card);
        db.insert("statistic", null, values);
    }

    /**
     * rawQuery returns a cursor without running the statement, and moveToFirst makes it execute,
     * so the full WAL checkpoint actually takes place. That checkpoint copies the write-ahead log
     * into the main file. The database itself stays open afterwards.
     */
    public void closeDatabase() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("pragma wal_checkpoint(full)", null);
        c.moveToFirst();
        c.close();
    }

    /**
     * Stores the title, the card number and the current time in milliseconds. saveNewCardOfDay
     * calls it, and no method in this class deletes from MyRuneOfDayCache.
     */
    public void saveDayRuneToCache(String title, int runeInt) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("rune_int", runeInt);
        values.put("date", System.currentTimeMillis());
        db.insert("MyRuneOfDayCache", null, values);
    }

    /**
     * Lists cached cards of the day newest first, and returns an empty list when the table has no
     * rows. Column 1 is the title, 2 the card number and 3 the time. The number is converted by
     * DeckHelper.formatCardIntToResource and passed second, with 0 as the last argument where
     * getSavedDayRunes passes -1.
     */
    public List<SavedDayCardModel> getDayRunesFromCache() {
        SQLiteDatabase db = this.getReadableDatabase();
        String orderBy = "_id DESC";
        Cursor cursor = db.query("MyRuneOfDayCache", null, null, null, null, null, orderBy);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new ArrayList<>();
        }
        cursor.moveToFirst();
        List<SavedDayCardModel> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String title = cursor.getString(1);
            int runeInt = cursor.getInt(2);
            long lastUpdate = cursor.getLong(3);
            list.add(new SavedDayCardModel(id,
                    DeckHelper.formatCardIntToResource(runeInt),
                    title,
                    lastUpdate, 0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
}
