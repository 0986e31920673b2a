/*
 * Stores spreads, cached draws, custom card meanings, user-designed layouts, readings, cards of
 * the day and daily journal entries in one SQLite database, usually reached through the shared
 * instance from getINSTANCE. Each spread kind has a permanent table filled by a save method that
 * adds a title, and for most kinds a note and timestamp. It also has a cache table whose Names
 * column holds the formatted draw time, which the date-range reads parse back by character
 * position. User-designed layouts, their saved results and readings are each a header row plus
 * child rows linked through rune_spread_id, and most of their writers then post a fresh list to
 * the matching LiveData. Many reads use SELECT * with positional column indexes, so they depend on
 * the column order that DBdata creates.
 */
package zennetro.tarotdivination.core.database;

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

import zennetro.tarotdivination.core.database.data.DBdata;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivination.core.database.models.CardPersonalMeaning;
import zennetro.tarotdivination.core.database.models.MSCardArcanaType;
import zennetro.tarotdivination.core.database.models.MSCardArcanaTypeKt;
import zennetro.tarotdivination.core.database.models.SpreadTypes;
import zennetro.tarotdivination.core.database.models.cod.SavedDayCardModel;
import zennetro.tarotdivination.core.database.models.daily_journal.DailyDatabaseModel;
import zennetro.tarotdivination.core.database.models.journal.FreestyleItem;
import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem;
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem;
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel;
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem;
import zennetro.tarotdivination.core.database.models.journal.MySpreadResultModel;
import zennetro.tarotdivination.core.database.models.journal.records.ChakraCardsRecord;
import zennetro.tarotdivination.core.database.models.journal.records.OneCardRecord;
import zennetro.tarotdivination.core.database.models.journal.records.PersonCardsRecord;
import zennetro.tarotdivination.core.database.models.journal.records.RelCardsRecord;
import zennetro.tarotdivination.core.database.models.journal.records.ThreeCardsRecord;
import zennetro.tarotdivination.core.database.models.myreadings.MyReadingModel;
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadItemResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Being a SQLiteOpenHelper, the first getWritableDatabase or getReadableDatabase call creates the
 * file through onCreate. If DATABASE_VERSION is higher than the version stored in the file, that
 * call runs onUpgrade instead, on the calling thread.
 */
public class SQLiteMain extends SQLiteOpenHelper {

    /**
     * File name on disk; changing it would open a new, empty database rather than the existing
     * one.
     */
    public static final String DATABASE_NAME = "OdinRunes2.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion, so
     * each new migration step needs its own oldVersion guard there.
     */
    public static final int DATABASE_VERSION = 25;
    /**
     * Shared instance handed out by getINSTANCE; closeDatabase closes and clears it so the next
     * getINSTANCE call builds a new helper.
     */
    private static SQLiteMain INSTANCE;
    /**
     * Latest list of user-designed layouts. It is reposted after saveMySpread, updateMySpread,
     * deleteMySpread and a preview change on a layout, and loaded lazily by getMySpreadsData.
     */
    private final MutableLiveData<List<MySpreadModel>> _mySpreadsData = new MutableLiveData<>();
    /**
     * Latest list of readings with their cards. It is reposted by getReadingsData, saveReading and
     * deleteReading.
     */
    private final MutableLiveData<List<MyReadingModel>> _myReadingsData = new MutableLiveData<>();
    /**
     * Pattern used for the Names value of cache rows. Locale.US keeps the digits ASCII, and the
     * range queries read day, month and year back with substr at fixed character positions, so the
     * pattern and those queries must change together.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US);

    /**
     * Builds a new helper on first use, when the cached helper's writable database reports closed,
     * or when opening it throws; the exception is only printed. The application context is passed
     * so the long-lived static instance holds no activity. The getWritableDatabase call also opens
     * the file, which can run onCreate or onUpgrade on the caller's thread.
     */
    public static SQLiteMain getINSTANCE(Context context) {
        try {
            if (INSTANCE == null || !INSTANCE.getWritableDatabase().isOpen()) {
                INSTANCE = new SQLiteMain(context.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            INSTANCE = new SQLiteMain(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * Set only by the two-argument constructor; it stays null when the one-argument constructor is
     * used.
     */
    Integer number;

    public SQLiteMain(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Opens the same database file and version as the one-argument constructor and additionally
     * keeps number.
     */
    public SQLiteMain(Context context, Integer number) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.number = number;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs only when the file has no schema yet; DBdata.createTables builds all tables.
        DBdata.createTables(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Table creation runs before any migration step. Then each step whose threshold is above
        // oldVersion runs, in ascending order. For example, oldVersion 20 skips the first three
        // steps and runs update20to21 through update24to25, five steps in all.
        DBdata.createTables(db);
        if (oldVersion < 8){ // 7 or older
            // Each step has its own try block, so a failing step is printed and skipped while the
            // later steps still run. Because no exception leaves onUpgrade, SQLiteOpenHelper still
            // records DATABASE_VERSION as the new stored version.
            try {
                DBdata.update7to8(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 11){
            try {
                DBdata.update10to11(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 12){
            try {
                DBdata.update11to12(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 21){
            try {
                DBdata.update20to21(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 22){
            try {
                DBdata.update21to22(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 23){
            try {
                DBdata.update22to23(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 24){
            try {
                DBdata.update23to24(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 25){
            try {
                DBdata.update24to25(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a spread kind to its permanent table. A kind outside these nine cases leaves the empty
     * string, and a null type throws NullPointerException from the enum switch.
     */
    private String getTableNameByType(SpreadTypes type) {
        String table_name = "";
        switch (type) {
            case CHAKRAS:
                table_name = "Chakras";
                break;
            case FIVE:
                table_name = "FiveRunes";
                break;
            case FOUR:
                table_name = "FourRunes";
                break;
            case FREESTYLE:
                table_name = "Freestyle";
                break;
            case MONEY:
                table_name = "Finance";
                break;
            case ONE:
                table_name = "OneRune";
                break;
            case PERSON:
                table_name = "Person";
                break;
            case RELATIONSHIPS:
                table_name = "Relationship";
                break;
            case THREE:
                table_name = "ThreeRunes";
                break;
        }
        return table_name;
    }

    /**
     * Cache table names do not simply add a suffix to the permanent names: FIVE, FOUR and THREE
     * map to names containing Activity. These strings must match the tables that the save…Cached
     * methods insert into.
     */
    private String getCacheTableNameByType(SpreadTypes type) {
        String table_name = "";
        switch (type) {
            case CHAKRAS:
                table_name = "Chakras_cache";
                break;
            case FIVE:
                table_name = "FiveRunesActivity_cache";
                break;
            case FOUR:
                table_name = "FourRunesActivity_cache";
                break;
            case FREESTYLE:
                table_name = "Freestyle_cache";
                break;
            case MONEY:
                table_name = "Finance_cache";
                break;
            case ONE:
                table_name = "OneRune_cache";
                break;
            case PERSON:
                table_name = "Person_cache";
                break;
            case RELATIONSHIPS:
                table_name = "Relationship_cache";
                break;
            case THREE:
                table_name = "ThreeRunesActivity_cache";
                break;
        }
        return table_name;
    }

    /**
     * Any exception from the lookup or the delete is printed and swallowed here, whereas deleteBy
     * lets it propagate to the caller.
     */
    public void deleteCacheBy(int id, SpreadTypes type) {
        try {
            String tableName = getCacheTableNameByType(type);
            SQLiteDatabase database = this.getWritableDatabase();
            // The id is passed as a bound argument; rows whose _id matches are removed, and an
            // unknown id removes nothing.
            database.delete(tableName, "_id=?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes saved rows with this _id from the permanent table of the kind; exceptions reach the
     * caller.
     */
    public void deleteBy(int id, SpreadTypes type) {
        String tableName = getTableNameByType(type);
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(tableName, "_id=?", new String[]{id + ""});
    }

    public void deleteAllCacheIn(SpreadTypes type) {
        String tableName = getCacheTableNameByType(type);
        SQLiteDatabase database = this.getWritableDatabase();
        // A null where clause deletes every row of the cache table for this kind.
        database.delete(tableName, null, null);
    }

    public void deleteAllIn(SpreadTypes type) {
        String tableName = getTableNameByType(type);
        SQLiteDatabase database = this.getWritableDatabase();
        // A null where clause clears the whole permanent table for this kind.
        database.delete(tableName, null, null);
    }

    //Функции сохраниения раскладов
    public long savePersonSpread(String title, String note, ImageView[] runes) {
        // The runes array needs at least 13 views whose tags are Strings; the tags fill Rune
        // through Rune13 in order. A shorter array throws ArrayIndexOutOfBoundsException and a
        // non-String tag throws ClassCastException. Returns the new row id, or -1 when the insert
        // fails.
        ContentValues cv = new ContentValues();
        cv.put("my_interpretation", note);
        cv.put("date", System.currentTimeMillis());
        cv.put("Names", title);
        cv.put("Rune", (String) runes[0].getTag());
        cv.put("Rune2", (String) runes[1].getTag());
        cv.put("Rune3", (String) runes[2].getTag());
        cv.put("Rune4", (String) runes[3].getTag());
        cv.put("Rune5", (String) runes[4].getTag());
        cv.put("Rune6", (String) runes[5].getTag());
        cv.put("Rune7", (String) runes[6].getTag());
        cv.put("Rune8", (String) runes[7].getTag());
        cv.put("Rune9", (String) runes[8].getTag());
        cv.put("Rune10", (String) runes[9].getTag());
        cv.put("Rune11", (String) runes[10].getTag());
        cv.put("Rune12", (String) runes[11].getTag());
        cv.put("Rune13", (String) runes[12].getTag());
        return getWritableDatabase().insert("Person", null, cv);
    }

    /**
     * Writes the same Person row as the ImageView overload from 13 ready strings; null entries are
     * stored as NULL.
     */
    public long savePersonSpread(String title, String note, String[] runes) {
        ContentValues cv = new ContentValues();
        cv.put("my_interpretation", note);
        cv.put("date", System.currentTimeMillis());
        cv.put("Names", title);
        cv.put("Rune", runes[0]);
        cv.put("Rune2", runes[1]);
        cv.put("Rune3", runes[2]);
        cv.put("Rune4", runes[3]);
        cv.put("Rune5", runes[4]);
        cv.put("Rune6", runes[5]);
        cv.put("Rune7", runes[6]);
        cv.put("Rune8", runes[7]);
        cv.put("Rune9", runes[8]);
        cv.put("Rune10", runes[9]);
        cv.put("Rune11", runes[10]);
        cv.put("Rune12", runes[11]);
        cv.put("Rune13", runes[12]);
        return getWritableDatabase().insert("Person", null, cv);
    }

    /**
     * Changes only the title and note of the row with this id; the card columns and the date stay
     * as saved. An unknown id updates nothing.
     */
    public void updatePersonSpread(PersonCardsRecord spread) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Names", spread.getTitle());
        cv.put("my_interpretation", spread.getInterpretation());
        db.update("Person", cv, "_id=" + spread.getId(), null);
    }

    /**
     * A cache row gets no note or date. The draw time goes into Names through
     * getCurrentTimeString, and the result of the insert is ignored.
     */
    public void savePersonSpreadCached(ImageView[] runes) {
        ContentValues cv = new ContentValues();
        cv.put("Names", getCurrentTimeString());
        cv.put("Rune", (String) runes[0].getTag());
        cv.put("Rune2", (String) runes[1].getTag());
        cv.put("Rune3", (String) runes[2].getTag());
        cv.put("Rune4", (String) runes[3].getTag());
        cv.put("Rune5", (String) runes[4].getTag());
        cv.put("Rune6", (String) runes[5].getTag());
        cv.put("Rune7", (String) runes[6].getTag());
        cv.put("Rune8", (String) runes[7].getTag());
        cv.put("Rune9", (String) runes[8].getTag());
        cv.put("Rune10", (String) runes[9].getTag());
        cv.put("Rune11", (String) runes[10].getTag());
        cv.put("Rune12", (String) runes[11].getTag());
        cv.put("Rune13", (String) runes[12].getTag());
        getWritableDatabase().insert("Person_cache", null, cv);
    }

    /**
     * Returns nothing, so callers do not learn the new row id and are not told of a failed insert.
     */
    public void saveOneRune(String title, String note, String rune) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Names", title);
        cv.put("my_interpretation", note);
        cv.put("Rune", rune);
        cv.put("date", System.currentTimeMillis());
        db.insert("OneRune", null, cv);
    }

    /**
     * Same title-and-note-only update as the other record kinds, applied to OneRune.
     */
    public void updateOneSpread(OneCardRecord spread) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Names", spread.getTitle());
        cv.put("my_interpretation", spread.getInterpretation());
        db.update("OneRune", cv, "_id=" + spread.getId(), null);

    }

    /**
     * Single-card cache row. Names takes the formatted draw time that getOneCachedSpreads(Long,
     * Long) later parses into a day.
     */
    public void saveOneRuneCached(String rune) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Names", getCurrentTimeString());
        cv.put("Rune", rune);
        db.insert("OneRune_cache", null, cv);
    }

    /**
     * The card columns must already be in cv. Names, my_interpretation and date are added to the
     * caller's own ContentValues, so that object is modified, and keys with these names are
     * overwritten. Returns the row id or -1.
     */
    public long saveRelationshipSpread(String title, String note, ContentValues cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("Names", title);
        cv.put("my_interpretation", note);
        cv.put("date", System.currentTimeMillis());
        return db.insert("Relationship", null, cv);
    }

    /**
     * Renames and re-notes a Relationship row; its card columns are untouched.
     */
    public void updateRelSpread(RelCardsRecord spread) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Names", spread.getTitle());
        cv.put("my_interpretation", spread.getInterpretation());
        db.update("Relationship", cv, "_id=" + spread.getId(), null);

    }

    /**
     * Also modifies the caller's cv, setting Names to the current draw time before inserting into
     * Relationship_cache.
     */
    public void saveRelationshipSpreadCached(ContentValues cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("Names", getCurrentTimeString());
        db.insert("Relationship_cache", null, cv);
    }

    /**
     * Writes to ThreeRunes. The card columns come from cv, which gains Names, my_interpretation
     * and date.
     */
    public long saveNornsSpread(String title, String note, ContentValues cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("Names", title);
        cv.put("my_interpretation", note);
        cv.put("date", System.currentTimeMillis());
        return db.insert("ThreeRunes", null, cv);
    }

    /**
     * The records list needs at least three entries. The first three fill Rune, Rune2 and Rune3
     * and any further ones are ignored; fewer than three throws IndexOutOfBoundsException.
     */
    public long saveNornsSpreadJournal(String title, String note, List<String> records) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Names", title);
        cv.put("my_interpretation", note);
        cv.put("date", System.currentTimeMillis());

        cv.put("Rune", records.get(0));
        cv.put("Rune2", records.get(1));
        cv.put("Rune3", records.get(2));

        return db.insert("ThreeRunes", null, cv);
    }

    /**
     * Title-and-note-only update on ThreeRunes; the three cards and the date remain.
     */
    public void updateThreeSpread(ThreeCardsRecord spread) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Names", spread.getTitle());
        cv.put("my_interpretation", spread.getInterpretation());
        db.update("ThreeRunes", cv, "_id=" + spread.getId(), null);

    }

    /**
     * Inserts into ThreeRunesActivity_cache, the same name getCacheTableNameByType returns for
     * THREE, so deleteCacheBy and deleteAllCacheIn reach these rows.
     */
    public void saveNornsSpreadCached(ContentValues cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("Names", getCurrentTimeString());
        db.insert("ThreeRunesActivity_cache", null, cv);
    }

    /**
     * Only Names is added to the caller's values: no note or date is written here.
     * Correspondingly, getFourSavedSpreads reads back only the id, the name and four card columns.
     */
    public long saveFourSpread(String title, ContentValues cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("Names", title);
        return db.insert("FourRunes", null, cv);
    }

    /**
     * Four-card cache row named by the current draw time, in FourRunesActivity_cache.
     */
    public void saveFourSpreadCached(ContentValues cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("Names", getCurrentTimeString());
        db.insert("FourRunesActivity_cache", null, cv);
    }

    /**
     * Like saveFourSpread, only Names is added on top of the card values supplied in cv.
     */
    public long saveFiveSpread(String title, ContentValues cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("Names", title);
        return db.insert("FiveRunes", null, cv);
    }

    /**
     * Five-card cache row, stored in FiveRunesActivity_cache with the draw time as Names.
     */
    public void saveFiveSpreadCached(ContentValues cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("Names", getCurrentTimeString());
        db.insert("FiveRunesActivity_cache", null, cv);
    }

    /**
     * Writes only Names and Rune. No date, rotation or my_interpretation value is set, and the row
     * id is not returned.
     */
    public void saveFreestyleSpread(String title, String note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Names", title);
        cv.put("Rune", note);
        db.insert("Freestyle", null, cv);
    }

    /**
     * Serializes the views into two strings and stores them with the draw time as Names. Example:
     * one view tagged a at x 10.0, y 20.5 with rotation 45.0 gives Rune "a__;__10.0__;__20.5__:__"
     * and rotation "45.0__;__".
     */
    public long saveFreestyleCached(List<View> freestyles) {
        StringBuilder runes = new StringBuilder();
        StringBuilder rotation = new StringBuilder();
        for (View f : freestyles) {
            // Each card is written as its tag, x and y joined by __;__ and ended by __:__. The tag
            // under R.id.tagRune must be non-null, or toString throws NullPointerException.
            runes.append(f.getTag(R.id.tagRune).toString()).append("__;__");
            runes.append(f.getX()).append("__;__");
            runes.append(f.getY()).append("__:__");
            // Rotations go into a parallel string in the same order, one __;__-terminated value
            // per card, so index i of both split results refers to the same card.
            rotation.append(f.getRotation());
            rotation.append("__;__");
        }
        ContentValues cv = new ContentValues();
        cv.put("Names", getCurrentTimeString());
        cv.put("Rune", runes.toString());
        cv.put("rotation", rotation.toString());
        SQLiteDatabase db = getWritableDatabase();
        return db.insert("Freestyle_cache", null, cv);
    }

    /**
     * Adds Names, my_interpretation and the current time to the caller's card values before
     * inserting into Chakras; returns the row id or -1.
     */
    public long saveChakrasSpread(String title, String note, ContentValues cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("Names", title);
        cv.put("my_interpretation", note);
        cv.put("date", System.currentTimeMillis());
        return db.insert("Chakras", null, cv);
    }

    /**
     * Updates only title and note of a Chakras row.
     */
    public void updateChakraSpread(ChakraCardsRecord spread) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Names", spread.getTitle());
        cv.put("my_interpretation", spread.getInterpretation());
        db.update("Chakras", cv, "_id=" + spread.getId(), null);

    }

    /**
     * Chakras cache row with the draw time as Names; the caller's cv is modified.
     */
    public void saveChakrasSpreadCached(ContentValues cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("Names", getCurrentTimeString());
        db.insert("Chakras_cache", null, cv);
    }

    /**
     * Finance rows get only Names here. This matches getFinanceSavedSpread, which reads no note or
     * stored date.
     */
    public long saveMoneySpread(String name, ContentValues cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("Names", name);
        return db.insert("Finance", null, cv);
    }

    /**
     * Finance cache row, named by draw time and stored in Finance_cache.
     */
    public void saveMoneySpreadCached(ContentValues cv) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv.put("Names", getCurrentTimeString());
        db.insert("Finance_cache", null, cv);
    }

    /**
     * For example, 5 March 2024 at 14:07 gives "05.03.2024 14:07" in ASCII digits.
     */
    private String getCurrentTimeString() {
        // Formats in the default time zone, the same zone the Calendar reads in the range queries
        // use, so written and compared days agree.
        Calendar calendar = Calendar.getInstance();
        return dateFormat.format(calendar.getTime());
    }

    public String getDescForCard(String rune_id) {
        SQLiteDatabase database = this.getReadableDatabase();
        // Looks up one card key with a bound argument. If several rows match, the first row the
        // cursor returns is used.
        Cursor cursor = database.query("CustomDesc", null, DBdata.DESC_CARD_KEY + "=?", new String[]{rune_id}, null, null, null);
        String key = null;
        // Without a matching row, key stays null and null is returned to the caller.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            int desc_index = cursor.getColumnIndex(DBdata.DESC_DESC_KEY);
            key = cursor.getString(desc_index);
        }
        cursor.close();
        return key;
    }

    /**
     * Returns every stored description, with its card key converted by ExtensionsKt.extractInt; an
     * empty table gives an empty list.
     */
    public List<CardPersonalMeaning> getAllMeanings() {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.query("CustomDesc", null, null, null, null, null, null);
        List<CardPersonalMeaning> descriptions = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                descriptions.add(new CardPersonalMeaning(
                    ExtensionsKt.extractInt(cursor.getString(cursor.getColumnIndex(DBdata.DESC_CARD_KEY))),
                    cursor.getString(cursor.getColumnIndex(DBdata.DESC_DESC_KEY))
                ));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return descriptions;
    }

    public void saveDescForCard(String name, String descr) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DBdata.DESC_CARD_KEY, name);
        cv.put(DBdata.DESC_DESC_KEY, descr);
        // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint of CustomDesc is
        // removed before the insert. So, when the card key is unique in the schema, saving again
        // replaces the old text instead of failing.
        database.insertWithOnConflict("CustomDesc", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The table name is placed straight into the SQL text, so it must name an existing table or
     * rawQuery throws. moveToFirst is false exactly when the query yields no row.
     */
    public boolean isTableHasRows(String tableName) {
        SQLiteDatabase db = this.getReadableDatabase();
        boolean hasRows;
        Cursor cursor = db.rawQuery("SELECT  * FROM " + tableName, null);
        hasRows = cursor.moveToFirst();
        cursor.close();
        return hasRows;
    }

    /**
     * Newest first by _id. Columns are read by position: 0 id, 1 Names, 2 the card, then an
     * optional string at 3 and a timestamp at 4 that falls back to a fixed constant when NULL.
     */
    public List<LoadSpreadItem> getOneSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM OneRune ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        cursor.moveToFirst();

        List<LoadSpreadItem> spread = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            OneCardRecord card = new OneCardRecord(
                    cursor.getInt(0),
                    cursor.getString(1),
                    Collections.singletonList(cursor.getString(2)),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ?
                            1698315644425L :
                            cursor.getLong(4)
            );
            spread.add(card);
            cursor.moveToNext();
        }
        cursor.close();
        return spread;
    }

    /**
     * Returns cached single-card draws whose day, parsed from Names, lies between the calendar
     * days of fromMillis and toMillis, with both ends included. Time of day is ignored, and both
     * arguments must be non-null since they are unboxed.
     */
    public List<LoadSpreadItem> getOneCachedSpreads(Long fromMillis, Long toMillis) {
        int fromDay, fromMonth, fromYear;
        int toDay, toMonth, toYear;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(fromMillis);

        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        fromMonth = calendar.get(Calendar.MONTH) + 1;     //month is zero based - hence add 1
        fromYear = calendar.get(Calendar.YEAR);

        calendar.setTimeInMillis(toMillis);

        toDay = calendar.get(Calendar.DAY_OF_MONTH);
        toMonth = calendar.get(Calendar.MONTH) + 1;     //month is zero based - hence add 1
        toYear = calendar.get(Calendar.YEAR);

        // dates are compared as yyyyMMdd numbers
        int fromDate = fromYear * 10000 + fromMonth * 100 + fromDay;
        // Example: 5 March 2024 gives 2024 * 10000 + 3 * 100 + 5 = 20240305. Month and day each
        // fit in two decimal digits, so comparing these numbers orders days the same way the
        // calendar does.
        int toDate = toYear * 10000 + toMonth * 100 + toDay;

        // The parts of Names are cast in SQL. For "05.03.2024 14:07", substr(1, 2) is "05" giving
        // 5, and substr(4, 5) is "03.20", whose integer cast keeps the leading 3. substr(7, 10) is
        // "2024 14:07" giving 2024, so the row key is 20240305. Names in another layout produce
        // unrelated keys.
        String selectQuery = "SELECT _id, Names, Rune, " +
                "cast(substr(Names, 1, 2) as int) as Day, " +
                "cast(substr(Names, 4, 5) as int) as Month, " +
                "cast(substr(Names, 7, 10) as int) as Year" +
                " FROM OneRune_cache" +
                " WHERE (Year * 10000 + Month * 100 + Day) >= " + fromDate +
                " AND (Year * 10000 + Month * 100 + Day) <= " + toDate +
                " ORDER BY _id DESC";

        Cursor cursor = getReadableDatabase().rawQuery(selectQuery, null);
        List<LoadSpreadItem> spreads = new ArrayList<>();

        // An empty result closes the cursor and returns an empty list right away.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return spreads;
        }

        while (!cursor.isAfterLast()) {
            List<String> runes = Collections.singletonList(cursor.getString(2));
            // Cached rows carry no note. The date passed is the time of loading, not the draw time
            // kept in Names.
            LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), runes, null,
                    System.currentTimeMillis(),
                    null);
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Unfiltered variant that returns every cached single-card row, newest first.
     */
    public List<LoadSpreadItem> getOneCachedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM OneRune_cache ORDER BY _id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            List<String> runes = Collections.singletonList(cursor.getString(2));
            LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), runes, null,
                    System.currentTimeMillis(), null);
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Reads ThreeRunes newest first: cards at 2 to 4, an optional string at 5 and a timestamp at 6
     * with the fixed fallback, all by column position.
     */
    public List<LoadSpreadItem> getThreeSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM ThreeRunes ORDER BY _id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            List<String> runes = Arrays.asList(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4));
            ThreeCardsRecord card = new ThreeCardsRecord(
                    cursor.getInt(0),
                    cursor.getString(1),
                    runes,
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ?
                            1698315644425L :
                            cursor.getLong(6));
            spreads.add(card);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Applies the same day-range filter as getOneCachedSpreads(Long, Long) to
     * ThreeRunesActivity_cache, reading three card columns.
     */
    public List<LoadSpreadItem> getThreeCacheSpreads(Long fromMillis, Long toMillis) {
        int fromDay, fromMonth, fromYear;
        int toDay, toMonth, toYear;

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(fromMillis);
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        fromMonth = calendar.get(Calendar.MONTH) + 1;     //month is zero based - hence add 1
        fromYear = calendar.get(Calendar.YEAR);

        calendar.setTimeInMillis(toMillis);
        toDay = calendar.get(Calendar.DAY_OF_MONTH);
        toMonth = calendar.get(Calendar.MONTH) + 1;
        toYear = calendar.get(Calendar.YEAR);

        // dates are compared as yyyyMMdd numbers
        int fromDate = fromYear * 10000 + fromMonth * 100 + fromDay;
        int toDate = toYear * 10000 + toMonth * 100 + toDay;

        // The explicit column list keeps the cards at indexes 2 to 4 whatever other columns the
        // cache table has.
        String selectQuery = "SELECT _id, Names, Rune, Rune2,Rune3," +
                "cast(substr(Names, 1, 2) as int) as Day, " +
                "cast(substr(Names, 4, 5) as int) as Month, " +
                "cast(substr(Names, 7, 10) as int) as Year" +
                " FROM ThreeRunesActivity_cache" +
                " WHERE (Year * 10000 + Month * 100 + Day) >= " + fromDate +
                " AND (Year * 10000 + Month * 100 + Day) <= " + toDate +
                " ORDER BY _id DESC";

        Cursor cursor = getReadableDatabase().rawQuery(selectQuery, null);
        List<LoadSpreadItem> spreads = new ArrayList<>();

        if (!cursor.moveToFirst()) {
            cursor.close();
            return spreads;
        }

        while (!cursor.isAfterLast()) {
            List<String> runes = Arrays.asList(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4)
            );
            LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), runes, null,
                    System.currentTimeMillis(),
                    null);
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Unfiltered three-card cache read. SELECT * relies on the cache table's column order to put
     * the cards at 2 to 4.
     */
    public List<LoadSpreadItem> getThreeCacheSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM ThreeRunesActivity_cache ORDER BY _id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            List<String> runes = Arrays.asList(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4)
            );
            LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), runes, null,
                    System.currentTimeMillis(),
                    null);
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Returns null when no row has this id; otherwise a ThreeCardsRecord built with the same
     * column mapping as getThreeSavedSpreads.
     */
    public LoadSpreadItem getThreeSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM ThreeRunes WHERE _id=" + id;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();

        List<String> runes = Arrays.asList(
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4)
        );

        ThreeCardsRecord spread = new ThreeCardsRecord(cursor.getInt(0),
                cursor.getString(1), runes,
                cursor.isNull(5) ? null : cursor.getString(5),
                cursor.isNull(6) ?
                        1698315644425L :
                        cursor.getLong(6));

        cursor.close();
        return spread;
    }

    /**
     * Reads four cards at positions 2 to 5. This table's reads carry no note and use the load time
     * as the date.
     */
    public List<LoadSpreadItem> getFourSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM FourRunes ORDER BY _id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            List<String> runes = Arrays.asList(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5));
            LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), runes, null,
                    System.currentTimeMillis(),
                    null);
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Returns null for an unknown id; otherwise the same mapping as getFourSavedSpreads.
     */
    public LoadSpreadItem getFourSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM FourRunes WHERE _id=" + id;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        cursor.moveToFirst();
        List<String> runes = Arrays.asList(
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5)
        );
        LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                cursor.getString(1), runes, null,
                System.currentTimeMillis(),
                null);
        cursor.close();
        return spread;
    }

    /**
     * Reads five cards at positions 2 to 6 into a plain LoadSpreadItem, with the load time as
     * date.
     */
    public List<LoadSpreadItem> getFiveSavedSpreads() {
        // Select All Query
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM FiveRunes ORDER BY _id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            List<String> runes = Arrays.asList(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6));
            LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), runes, null,
                    System.currentTimeMillis(),
                    null);
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Single-row form of getFiveSavedSpreads; returns null when the id is missing.
     */
    public LoadSpreadItem getFiveSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM FiveRunes WHERE _id=" + id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        cursor.moveToFirst();
        List<String> runes = Arrays.asList(
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6)
        );

        LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                cursor.getString(1), runes, null,
                System.currentTimeMillis(),
                null);

        cursor.close();
        return spread;
    }

    /**
     * Reads ten card columns at positions 2 to 11, then an optional string at 12 and a timestamp
     * at 13 with the fixed fallback.
     */
    public List<LoadSpreadItem> getRelSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Relationship ORDER BY _id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            List<String> runes = Arrays.asList(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getString(10),
                    cursor.getString(11));

            RelCardsRecord spread = new RelCardsRecord(
                    cursor.getInt(0),
                    cursor.getString(1),
                    runes,
                    cursor.isNull(12) ? null : cursor.getString(12),
                    cursor.isNull(13) ?
                            1698315644425L :
                            cursor.getLong(13));
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Cache rows use the same ten card positions but give no note and no stored date.
     */
    public List<LoadSpreadItem> getRelCacheSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Relationship_cache ORDER BY _id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            List<String> runes = Arrays.asList(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getString(10),
                    cursor.getString(11));
            LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), runes, null,
                    System.currentTimeMillis(),
                    null);
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Single-row form of getRelSavedSpreads; returns null when no row has the id.
     */
    public LoadSpreadItem getRelSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Relationship WHERE _id=" + id;

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        List<String> runes = Arrays.asList(
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6),
                cursor.getString(7),
                cursor.getString(8),
                cursor.getString(9),
                cursor.getString(10),
                cursor.getString(11));

        RelCardsRecord spread = new RelCardsRecord(
                cursor.getInt(0),
                cursor.getString(1),
                runes,
                cursor.isNull(12) ? null : cursor.getString(12),
                cursor.isNull(13) ?
                        1698315644425L :
                        cursor.getLong(13));
        cursor.close();
        return spread;
    }

    /**
     * Reads seven cards at positions 2 to 8, an optional string at 9 and a timestamp at 10.
     */
    public List<LoadSpreadItem> getChakrasSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Chakras ORDER BY _id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            List<String> runes = Arrays.asList(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8));
            ChakraCardsRecord spread = new ChakraCardsRecord(
                    cursor.getInt(0),
                    cursor.getString(1),
                    runes,
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ?
                            1698315644425L :
                            cursor.getLong(10));
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Reads seven cached cards per row, with the load time as date.
     */
    public List<LoadSpreadItem> getChakrasCachedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Chakras_cache ORDER BY _id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            List<String> runes = Arrays.asList(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8));
            LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), runes, null,
                    System.currentTimeMillis(),
                    null);
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Returns null for an unknown id; otherwise the same mapping as getChakrasSavedSpreads.
     */
    public LoadSpreadItem getChakrasSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Chakras WHERE _id=" + id;

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        List<String> runes = Arrays.asList(
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6),
                cursor.getString(7),
                cursor.getString(8));
        ChakraCardsRecord spread = new ChakraCardsRecord(
                cursor.getInt(0),
                cursor.getString(1),
                runes,
                cursor.isNull(9) ? null : cursor.getString(9),
                cursor.isNull(10) ?
                        1698315644425L :
                        cursor.getLong(10));
        cursor.close();
        return spread;
    }

    /**
     * Reads thirteen cards at positions 2 to 14, in the order savePersonSpread wrote Rune through
     * Rune13, then an optional string at 15 and a timestamp at 16.
     */
    public List<LoadSpreadItem> getPersonSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Person ORDER BY _id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            List<String> runes = Arrays.asList(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getString(10),
                    cursor.getString(11),
                    cursor.getString(12),
                    cursor.getString(13),
                    cursor.getString(14));

            PersonCardsRecord spread = new PersonCardsRecord(
                    cursor.getInt(0),
                    cursor.getString(1),
                    runes,
                    cursor.isNull(15) ? null : cursor.getString(15),
                    cursor.isNull(16) ?
                            1698315644425L :
                            cursor.getLong(16));
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Reads the thirteen cached cards per row, without a note and with the load time as date.
     */
    public List<LoadSpreadItem> getPersonCachedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Person_cache ORDER BY _id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            List<String> runes = Arrays.asList(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getString(10),
                    cursor.getString(11),
                    cursor.getString(12),
                    cursor.getString(13),
                    cursor.getString(14));
            LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), runes, null,
                    System.currentTimeMillis(),
                    null);
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Single Person row; returns null when the id is missing.
     */
    public LoadSpreadItem getPersonSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Person WHERE _id=" + id;

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        List<String> runes = Arrays.asList(
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6),
                cursor.getString(7),
                cursor.getString(8),
                cursor.getString(9),
                cursor.getString(10),
                cursor.getString(11),
                cursor.getString(12),
                cursor.getString(13),
                cursor.getString(14));

        PersonCardsRecord spread = new PersonCardsRecord(
                cursor.getInt(0),
                cursor.getString(1),
                runes,
                cursor.isNull(15) ? null : cursor.getString(15),
                cursor.isNull(16) ?
                        1698315644425L :
                        cursor.getLong(16));
        cursor.close();
        return spread;
    }

    /**
     * Finance holds five card columns at positions 2 to 6 and is read like the Five table, without
     * a note.
     */
    public List<LoadSpreadItem> getFinanceSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Finance ORDER BY _id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        List<LoadSpreadItem> spreads = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            List<String> runes = Arrays.asList(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6));
            LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                    cursor.getString(1), runes, null,
                    System.currentTimeMillis(),
                    null);
            spreads.add(spread);
            cursor.moveToNext();
        }

        cursor.close();
        return spreads;
    }

    /**
     * Returns null when no row has this id. The table has no note column, and the date is the time
     * of loading.
     */
    public LoadSpreadItem getFinanceSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Finance WHERE _id=" + id;

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        List<String> runes = Arrays.asList(
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6));
        LoadSpreadItem spread = new LoadSpreadItem(cursor.getInt(0),
                cursor.getString(1), runes,
                null,
                System.currentTimeMillis(),
                null);
        cursor.close();
        return spread;
    }

    /**
     * Saves a freestyle layout from live views in the same format as saveFreestyleCached, adding
     * title, note and the current time; returns the row id or -1.
     */
    public long saveFreestyle(String title, String note, List<View> freestyles) {
        StringBuilder runes = new StringBuilder();
        StringBuilder rotation = new StringBuilder();
        for (View f : freestyles) {
            runes.append(f.getTag(R.id.tagRune).toString()).append("__;__");
            runes.append(f.getX()).append("__;__");
            runes.append(f.getY()).append("__:__");
            rotation.append(f.getRotation());
            rotation.append("__;__");
        }

        ContentValues cv = new ContentValues();
        cv.put("Names", title);
        cv.put("my_interpretation", note);
        cv.put("date", System.currentTimeMillis());
        cv.put("Rune", runes.toString());
        cv.put("rotation", rotation.toString());

        SQLiteDatabase db = getWritableDatabase();
        return db.insert("Freestyle", null, cv);
    }

    /**
     * Builds the same string format from each FreestyleItem's card, position and rotation instead
     * of from views.
     */
    public long saveFreestyleJournal(String title, String note, List<FreestyleItem> freestyle) {
        StringBuilder runes = new StringBuilder();
        StringBuilder rotation = new StringBuilder();
        for (FreestyleItem f : freestyle) {
            runes.append(f.getCard()).append("__;__");
            runes.append(f.getPosX()).append("__;__");
            runes.append(f.getPosY()).append("__:__");
            rotation.append(f.getRotation());
            rotation.append("__;__");
        }

        ContentValues cv = new ContentValues();
        cv.put("Names", title);
        cv.put("my_interpretation", note);
        cv.put("date", System.currentTimeMillis());
        cv.put("Rune", runes.toString());
        cv.put("rotation", rotation.toString());

        SQLiteDatabase db = getWritableDatabase();
        return db.insert("Freestyle", null, cv);
    }

    /**
     * Same as the three-argument overload but stores the given date instead of now. A null date is
     * stored as NULL, which the reads replace with the fixed fallback.
     */
    public long saveFreestyleJournal(String title, String note, List<FreestyleItem> freestyle, Long date) {
        StringBuilder runes = new StringBuilder();
        StringBuilder rotation = new StringBuilder();
        for (FreestyleItem f : freestyle) {
            runes.append(f.getCard()).append("__;__");
            runes.append(f.getPosX()).append("__;__");
            runes.append(f.getPosY()).append("__:__");
            rotation.append(f.getRotation());
            rotation.append("__;__");
        }

        ContentValues cv = new ContentValues();
        cv.put("Names", title);
        cv.put("my_interpretation", note);
        cv.put("date", date);
        cv.put("Rune", runes.toString());
        cv.put("rotation", rotation.toString());

        SQLiteDatabase db = getWritableDatabase();
        return db.insert("Freestyle", null, cv);
    }

    /**
     * Updates only the title and note; the serialized cards and rotations stay as they were.
     */
    public void updateFreestyleSpread(FreestyleSpreadItem spread) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Names", spread.getTitle());
        cv.put("my_interpretation", spread.getInterpretation());
        db.update("Freestyle", cv, "_id=" + spread.getId(), null);
    }

    /**
     * Writes the same content as saveFreestyleCached: serialized cards and rotations, with the
     * draw time as Names.
     */
    public long saveFreestyleCache(List<View> freestyles) {
        StringBuilder runes = new StringBuilder();
        StringBuilder rotation = new StringBuilder();
        for (View f : freestyles) {
            runes.append(f.getTag(R.id.tagRune).toString()).append("__;__");
            runes.append(f.getX()).append("__;__");
            runes.append(f.getY()).append("__:__");
            rotation.append(f.getRotation());
            rotation.append("__;__");
        }
        ContentValues cv = new ContentValues();
        cv.put("Names", getCurrentTimeString());
        cv.put("Rune", runes.toString());
        cv.put("rotation", rotation.toString());
        SQLiteDatabase db = getWritableDatabase();
        return db.insert("Freestyle_cache", null, cv);
    }

    /**
     * Cache write built from FreestyleItem objects instead of views; returns the row id or -1.
     */
    public long saveFreestyleCacheJournal(List<FreestyleItem> cachedFreestyle) {
        StringBuilder runes = new StringBuilder();
        StringBuilder rotation = new StringBuilder();
        for (FreestyleItem f : cachedFreestyle) {
            runes.append(f.getCard()).append("__;__");
            runes.append(f.getPosX()).append("__;__");
            runes.append(f.getPosY()).append("__:__");
            rotation.append(f.getRotation());
            rotation.append("__;__");
        }
        ContentValues cv = new ContentValues();
        cv.put("Names", getCurrentTimeString());
        cv.put("Rune", runes.toString());
        cv.put("rotation", rotation.toString());
        SQLiteDatabase db = getWritableDatabase();
        return db.insert("Freestyle_cache", null, cv);
    }

    /**
     * Parses each Freestyle row back into FreestyleItem objects. Column 3 may be NULL for rows
     * stored without rotation, and every card then gets 0f.
     */
    public List<FreestyleSpreadItem> getFreestyleSavedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM Freestyle ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<FreestyleSpreadItem> spreads = new ArrayList<>();

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String interpretation = cursor.getString(1);
                String runes = cursor.getString(2);
                String rotation = cursor.isNull(3) ? null : cursor.getString(3);

                // Example: Rune "a__;__10.0__;__20.5__:__" splits on __:__ into one element,
                // because String.split drops trailing empty strings. Splitting that on __;__ gives
                // a, 10.0 and 20.5, and rotation "45.0__;__" gives ["45.0"].
                List<String> card = Arrays.asList(runes.split("__:__"));
                List<String> rotationArr;
                if (rotation == null) {
                    rotationArr = null;
                } else {
                    rotationArr = Arrays.asList(rotation.split("__;__"));
                }
                List<FreestyleItem> cards = new ArrayList<>();
                // Card i takes rotation i, which relies on both strings having been written in the
                // same card order.
                for (int i = 0; i < card.size(); i++) {
                    String[] params = card.get(i).split("__;__");
                    cards.add(new FreestyleItem(
                            params[0],
                            Float.parseFloat(params[1]),
                            Float.parseFloat(params[2]),
                            rotationArr == null ? 0f : Float.parseFloat(rotationArr.get(i))
                    ));
                }
                // Column 5 is read as the timestamp, with the fixed fallback, and column 4 as an
                // optional string, so these indexes follow the Freestyle column order.
                FreestyleSpreadItem spread = new FreestyleSpreadItem(
                        cursor.getInt(0),
                        interpretation,
                        cards,
                        cursor.isNull(5) ? 1698315644425L : cursor.getLong(5),
                        cursor.isNull(4) ? null : cursor.getString(4)
                );
                spreads.add(spread);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return spreads;
    }

    /**
     * Returns cached freestyle layouts whose Names day falls within the inclusive day range,
     * computed as in getOneCachedSpreads(Long, Long).
     */
    public List<FreestyleSpreadItem> getFreestyleCachedSpreads(Long fromMillis, Long toMillis) {
        int fromDay, fromMonth, fromYear;
        int toDay, toMonth, toYear;

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(fromMillis);
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        fromMonth = calendar.get(Calendar.MONTH) + 1;     //month is zero based - hence add 1
        fromYear = calendar.get(Calendar.YEAR);

        calendar.setTimeInMillis(toMillis);
        toDay = calendar.get(Calendar.DAY_OF_MONTH);
        toMonth = calendar.get(Calendar.MONTH) + 1;
        toYear = calendar.get(Calendar.YEAR);

        // dates are compared as yyyyMMdd numbers
        int fromDate = fromYear * 10000 + fromMonth * 100 + fromDay;
        int toDate = toYear * 10000 + toMonth * 100 + toDay;

        String selectQuery = "SELECT _id, Names, Rune, rotation, " +
                "cast(substr(Names, 1, 2) as int) as Day, " +
                "cast(substr(Names, 4, 5) as int) as Month, " +
                "cast(substr(Names, 7, 10) as int) as Year" +
                " FROM Freestyle_cache" +
                " WHERE (Year * 10000 + Month * 100 + Day) >= " + fromDate +
                " AND (Year * 10000 + Month * 100 + Day) <= " + toDate +
                " ORDER BY _id DESC";

        Cursor cursor = getReadableDatabase().rawQuery(selectQuery, null);
        List<FreestyleSpreadItem> spreads = new ArrayList<>();

        if (!cursor.moveToFirst()) {
            cursor.close();
            return spreads;
        }

        while (!cursor.isAfterLast()) {

            String interpretation = cursor.getString(1);
            String runes = cursor.getString(2);
            String rotation = cursor.isNull(3) ? null : cursor.getString(3);

            List<String> card = Arrays.asList(runes.split("__:__"));
            List<String> rotationArr;
            if (rotation == null) {
                rotationArr = null;
            } else {
                rotationArr = Arrays.asList(rotation.split("__;__"));
            }
            List<FreestyleItem> cards = new ArrayList<>();
            for (int i = 0; i < card.size(); i++) {
                String[] params = card.get(i).split("__;__");
                // A missing rotation string, or a list shorter than the cards, gives 0f for each
                // card without a value, so rows with fewer rotations still load.
                cards.add(new FreestyleItem(
                        params[0],
                        Float.parseFloat(params[1]),
                        Float.parseFloat(params[2]),
                        rotationArr == null || rotationArr.size() - 1 < i ? 0f : Float.parseFloat(rotationArr.get(i))
                ));
            }

            // Cached freestyle rows have no date and no optional string, so both are passed as
            // null.
            FreestyleSpreadItem spread = new FreestyleSpreadItem(
                    cursor.getInt(0),
                    interpretation,
                    cards, null, null);

            spreads.add(spread);
            cursor.moveToNext();
        }

        cursor.close();
        return spreads;
    }

    /**
     * Unfiltered freestyle cache read, newest first, with the same tolerant rotation parsing as
     * the range variant.
     */
    public List<FreestyleSpreadItem> getFreestyleCachedSpreads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM Freestyle_cache ORDER BY _id DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        List<FreestyleSpreadItem> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String interpretation = cursor.getString(1);
            String runes = cursor.getString(2);
            String rotation = cursor.isNull(3) ? null : cursor.getString(3);
            List<String> card = Arrays.asList(runes.split("__:__"));
            List<String> rotationArr;
            if (rotation == null) {
                rotationArr = null;
            } else {
                rotationArr = Arrays.asList(rotation.split("__;__"));
            }
            List<FreestyleItem> cards = new ArrayList<>();
            for (int i = 0; i < card.size(); i++) {
                String[] params = card.get(i).split("__;__");
                cards.add(new FreestyleItem(
                        params[0],
                        Float.parseFloat(params[1]),
                        Float.parseFloat(params[2]),
                        rotationArr == null || rotationArr.size() - 1 < i ? 0f : Float.parseFloat(rotationArr.get(i))
                ));
            }
            FreestyleSpreadItem spread = new FreestyleSpreadItem(
                    cursor.getInt(0),
                    interpretation,
                    cards, null, null);
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Returns null when the id is missing; parsing and column mapping match
     * getFreestyleSavedSpreads.
     */
    public FreestyleSpreadItem getFreestyleSavedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM Freestyle WHERE _id=" + id;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String interpretation = cursor.getString(1);
        String runes = cursor.getString(2);
        String rotation = cursor.isNull(3) ? null : cursor.getString(3);

        List<String> card = Arrays.asList(runes.split("__:__"));
        List<String> rotationArr;
        if (rotation == null) {
            rotationArr = null;
        } else {
            rotationArr = Arrays.asList(rotation.split("__;__"));
        }
        List<FreestyleItem> cards = new ArrayList<>();
        for (int i = 0; i < card.size(); i++) {
            String[] params = card.get(i).split("__;__");
            cards.add(new FreestyleItem(
                    params[0],
                    Float.parseFloat(params[1]),
                    Float.parseFloat(params[2]),
                    rotationArr == null ? 0f : Float.parseFloat(rotationArr.get(i))
            ));
        }
        FreestyleSpreadItem spread = new FreestyleSpreadItem(
                cursor.getInt(0),
                interpretation,
                cards,
                cursor.isNull(5) ?
                        1698315644425L :
                        cursor.getLong(5),
                cursor.isNull(4) ? null : cursor.getString(4));

        cursor.close();
        return spread;
    }

    /**
     * Returns null for an unknown id. The rotation column is located by name rather than by
     * position.
     */
    public FreestyleSpreadItem getFreestyleCachedSpread(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM Freestyle_cache WHERE _id=" + id;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String interpretation = cursor.getString(1);
        String runes = cursor.getString(2);
        String rotation = cursor.isNull(cursor.getColumnIndex("rotation")) ?
                null : cursor.getString(cursor.getColumnIndex("rotation"));

        List<String> card = Arrays.asList(runes.split("__:__"));
        List<String> rotationArr = null;
        if (rotation != null) {
            rotationArr = Arrays.asList(rotation.split("__;__"));
        }
        List<FreestyleItem> cards = new ArrayList<>();
        for (int i = 0; i < card.size(); i++) {
            String[] params = card.get(i).split("__;__");
            cards.add(new FreestyleItem(
                    params[0],
                    Float.parseFloat(params[1]),
                    Float.parseFloat(params[2]),
                    rotationArr == null ? 0f : Float.parseFloat(rotationArr.get(i))
            ));
        }
        FreestyleSpreadItem spread = new FreestyleSpreadItem(
                cursor.getInt(0),
                interpretation,
                cards, null, null);
        cursor.close();
        return spread;
    }

    /**
     * Loads every user-designed layout newest first and calls getSpreadItems for each one, so n
     * layouts cost n + 1 queries. Columns 0 to 6 are read by position, and column 3 counts as
     * portrait only when it holds 1.
     */
    public List<MySpreadModel> getSavedSpreads() {
        List<MySpreadModel> mySpreads = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("MySpreads", null,
                null, null, null, null, "_id DESC");
        if (cursor.moveToFirst()) {
            while(!cursor.isAfterLast()) {
                int spreadId = cursor.getInt(0);
                String spreadTitle = cursor.getString(1);
                String spreadDesc = cursor.isNull(2) ? null : cursor.getString(2);
                boolean isPortrait = cursor.getInt(3) == 1;
                int initialHeight = cursor.getInt(4);
                int initialWidth = cursor.getInt(5);
                String previewPath = cursor.isNull(6) ? null : cursor.getString(6);
                List<MySpreadPlaceItem> spreadItems = getSpreadItems(spreadId);

                mySpreads.add(new MySpreadModel(spreadId, spreadTitle, spreadDesc, spreadItems,
                        isPortrait, previewPath, initialHeight, initialWidth));

                cursor.moveToNext();
            }
        }
        cursor.close();
        return mySpreads;
    }

    /**
     * Returns a single layout by id, or null; same mapping as getSavedSpreads. All values are read
     * before the cursor is closed and the model built.
     */
    public MySpreadModel getMySpread(int spreadId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("MySpreads", null,
                "_id = " + spreadId, null, null, null, "_id DESC");

        if (cursor.moveToFirst()) {
            int spreadId2 = cursor.getInt(0);
            String spreadTitle = cursor.getString(1);
            String spreadDesc = cursor.isNull(2) ? null : cursor.getString(2);
            boolean isPortrait = cursor.getInt(3) == 1;
            int intialHeight = cursor.getInt(4);
            int initialWidth = cursor.getInt(5);
            String previewPath = cursor.isNull(6) ? null : cursor.getString(6);
            List<MySpreadPlaceItem> spreadItems = getSpreadItems(spreadId2);

            cursor.close();
            return new MySpreadModel(spreadId2, spreadTitle, spreadDesc, spreadItems,
                    isPortrait, previewPath, intialHeight, initialWidth);
        }
        cursor.close();
        return null;
    }

    /**
     * Loads the places of one layout, linked by rune_spread_id. A card id of 0 is passed, and the
     * arcana_type int at column 6 becomes an MSCardArcanaType through toArcanaType.
     */
    public List<MySpreadPlaceItem> getSpreadItems(int spreadId) {
        List<MySpreadPlaceItem> places = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SpreadRunes", null,
                "rune_spread_id=?", new String[]{spreadId + ""},
                null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int itemId = cursor.getInt(0);
                int itemSpreadId = cursor.getInt(1);
                String title = cursor.isNull(2) ? null : cursor.getString(2);
                float posX = cursor.getFloat(3);
                float posY = cursor.getFloat(4);
                int rotation = cursor.getInt(5);
                int arcanaType = cursor.getInt(6);
                String subtitle = cursor.isNull(7) ? null : cursor.getString(7);

                MySpreadPlaceItem item = new MySpreadPlaceItem(
                        itemId, itemSpreadId, title, posX, posY, rotation, 0,
                        MSCardArcanaTypeKt.toArcanaType(arcanaType), null, subtitle
                );

                places.add(item);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return places;
    }

    /**
     * Inserts the header row, then one SpreadRunes row per place, then posts the refreshed layout
     * list.
     */
    public void saveMySpread(MySpreadModel spread) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("spread_title", spread.getTitle());
        cv.put("spread_desc", spread.getDescription());
        cv.put("spread_origin_height", spread.getHeight());
        cv.put("spread_origin_width", spread.getWidth());
        cv.put("spread_portrait_orientation", spread.isPortrait() ? 1 : 0);
        cv.put("previewPath", spread.getPreviewPath());

        // insert returns the new row id, or -1 on failure. That value, cast to int, becomes
        // rune_spread_id for every place.
        long spreadId = db.insert("MySpreads", null, cv);

        for (MySpreadPlaceItem spreadPlace : spread.getItems()) {
            saveSpreadItem((int) spreadId, spreadPlace);
        }
        fetchMySpreadsData();
    }

    /**
     * A null arcana type is stored as the type value of MSCardArcanaType.NONE.
     */
    private void saveSpreadItem(int spreadId, MySpreadPlaceItem restoredItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("rune_spread_id", spreadId);
        cv.put("rune_title", restoredItem.getTitle());
        cv.put("rune_position_x", restoredItem.getPosX());
        cv.put("rune_position_y", restoredItem.getPosY());
        cv.put("rune_rotation", restoredItem.getRotation());
        cv.put("arcana_type", (restoredItem.getArcanaType() == null ?
                MSCardArcanaType.NONE : restoredItem.getArcanaType()).getType());
        cv.put("subtitle", restoredItem.getSubtitle());

        db.insert("SpreadRunes", null, cv);
    }

    /**
     * Removes the layout, its places, and every saved result of it with the result cards, then
     * posts the refreshed list.
     */
    public void deleteMySpread(int spreadId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("MySpreads", "_id=" + spreadId, null);

        //deleting spread places

        deleteMySpreadPlaces(spreadId);
        deleteMySpreadResults(spreadId);
        fetchMySpreadsData();
    }

    /**
     * Rewrites the header, then replaces all places: the old SpreadRunes rows are deleted and the
     * current items inserted again. Places therefore get new _id values after every update.
     */
    public void updateMySpread(MySpreadModel spread) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("spread_title", spread.getTitle());
        cv.put("spread_desc", spread.getDescription());
        cv.put("spread_origin_height", spread.getHeight());
        cv.put("spread_origin_width", spread.getWidth());
        cv.put("spread_portrait_orientation", spread.isPortrait() ? 1 : 0);
        cv.put("previewPath", spread.getPreviewPath());
        db.update("MySpreads", cv, "_id=" + spread.get_id(), null);

        //deleting spread places
        if (spread.get_id() != null) {
            deleteMySpreadPlaces(spread.get_id());
        }
        //saving new spread places
        for (MySpreadPlaceItem restoredItem : spread.getItems()) {
            saveSpreadItem(spread.get_id(), restoredItem);
        }
        fetchMySpreadsData();
    }

    private void deleteMySpreadPlaces(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("SpreadRunes", "rune_spread_id=" + id, null);
    }

    /**
     * postValue delivers on the main thread, so this can be called from any thread. Observers see
     * the value later, not during this call, and the query itself runs on the caller's thread.
     */
    private void fetchMySpreadsData() {
        _mySpreadsData.postValue(getSavedSpreads());
    }

    /**
     * Loads only when there is no value yet or the list is empty, so an empty table is reread on
     * every call. Because the value is posted, the LiveData returned first may still be unset
     * until delivery.
     */
    public LiveData<List<MySpreadModel>> getMySpreadsData() {
        if (_mySpreadsData.getValue() == null || _mySpreadsData.getValue().isEmpty()) {
            fetchMySpreadsData();
        }
        return _mySpreadsData;
    }

    /**
     * Reloads on every call; saving or deleting a reading posts the list again.
     */
    public LiveData<List<MyReadingModel>> getReadingsData() {
        fetchReadingsData();
        return _myReadingsData;
    }

    /**
     * Queries all readings and their cards on the calling thread, then posts the list.
     */
    private void fetchReadingsData() {
        _myReadingsData.postValue(getSavedReadings());
    }

    /**
     * Converts the views with ExtensionsKt.BRIDGE_toListMySpreadsResult before the common save
     * path.
     */
    public void saveMySpreadResult(int mySpreadId, String title, String interpretation, List<View> mSpreadRemakePlaces) {
        saveMySpreadReading(mySpreadId, title, interpretation,
                ExtensionsKt.BRIDGE_toListMySpreadsResult(mSpreadRemakePlaces, -1));
    }

    /**
     * Journal entry point that passes already-built results straight to saveMySpreadReading.
     */
    public void saveMySpreadResultJournal(int mySpreadId, String title, String interpretation,
                                                  List<MySpreadItemResult> mSpreadRemakePlaces) {
        saveMySpreadReading(mySpreadId, title, interpretation, mSpreadRemakePlaces);
    }

    /**
     * Inserts a MySpreadsSaving row tied to the layout through to_myspread, with the current time.
     * Then one SavedSpreadRunes row is added per item, and its rune_spread_id is this result's id,
     * not the layout's. No LiveData is refreshed here.
     */
    public void saveMySpreadReading(int mySpreadId, String title, String interpretation,
                                            List<MySpreadItemResult> mSpreadRemakePlaces) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("spread_title", title);
        cv.put("my_interpretation", interpretation);
        cv.put("date", System.currentTimeMillis());
        cv.put("to_myspread", mySpreadId);
        long resultId = db.insert("MySpreadsSaving", null, cv);


        for (MySpreadItemResult remakePlace : mSpreadRemakePlaces) {
            saveSpreadItemResult((int) resultId, remakePlace);
        }
    }

    /**
     * Changes only the title and interpretation of a saved result; its item rows stay.
     */
    public void updateMySpreadResult(MySpreadResultModel spread) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("spread_title", spread.getTitle());
        cv.put("my_interpretation", spread.getInterpretation());
        db.update("MySpreadsSaving", cv, "_id=" + spread.getId(), null);
    }

    /**
     * Writes the model's question and note into the question and spread_desc columns of
     * SavedReadings; the cards are untouched.
     */
    public void updateMyReadingResult(MyReadingModel spread) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("question", spread.getQuestion());
        cv.put("spread_desc", spread.getNote());
        db.update("SavedReadings", cv, "_id=" + spread.getId(), null);
    }

    /**
     * Stores position, rotation, title, the result image id and the additionalFor id for one item
     * of a saved result.
     */
    private void saveSpreadItemResult(int resultId, MySpreadItemResult remakePlace) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("rune_spread_id", resultId);
        cv.put("rune_title", remakePlace.getTitle());
        cv.put("rune_position_x", remakePlace.getPosX());
        cv.put("rune_position_y", remakePlace.getPosY());
        cv.put("rune_rotation", remakePlace.getRotation());

        cv.put("rune_saved_id", remakePlace.getResultImageId());
        cv.put("additionalFor", remakePlace.getAdditionalForId());
        db.insert("SavedSpreadRunes", null, cv);
    }

    /**
     * Returns the results of one layout in table order, since the query has no ORDER BY. The
     * timestamp at column 5 falls back to the fixed constant, and the seventh constructor argument
     * is always null here.
     */
    public List<MySpreadResultModel> getMySpreadsResults(int spreadId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("MySpreadsSaving", null, "to_myspread=" + spreadId,
                null, null, null, null);

        // For an empty cursor, moveToFirst leaves it after the last row, so the loop is skipped
        // and an empty list is returned.
        cursor.moveToFirst();
        List<MySpreadResultModel> spreads = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            MySpreadResultModel spread = new MySpreadResultModel(
                    cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getInt(3) == 1,
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? 1698315644425L : cursor.getLong(5),
                    null,
                    cursor.isNull(6) ? null : cursor.getString(6));
            spreads.add(spread);
            cursor.moveToNext();
        }
        cursor.close();
        return spreads;
    }

    /**
     * Returns every saved result of every layout, mapped the same way as the filtered overload.
     */
    public List<MySpreadResultModel> getMySpreadsResults() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("MySpreadsSaving", null,
                null, null, null, null, null);

        List<MySpreadResultModel> spreads = new ArrayList<>();

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                MySpreadResultModel spread = new MySpreadResultModel(cursor.getInt(0),
                        cursor.getInt(1), cursor.getString(2), cursor.getInt(3) == 1,
                        cursor.isNull(4) ? null : cursor.getString(4),
                        cursor.isNull(5) ? 1698315644425L : cursor.getLong(5),
                        null,
                        cursor.isNull(6) ? null : cursor.getString(6));
                spreads.add(spread);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return spreads;
    }

    /**
     * Returns the items of one result. The integer at column 7 stays null when NULL, so an absent
     * value is kept apart from 0.
     */
    public List<MySpreadItemResult> getMySpreadItemsResults(int resultId) {
        List<MySpreadItemResult> results = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SavedSpreadRunes", null,
                "rune_spread_id=" + resultId, null,
                null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int savedPlaceId = cursor.getInt(0);
                int savedSpreadRemakeId = cursor.getInt(1);
                String title = cursor.isNull(2) ? null : cursor.getString(2);
                float posX = cursor.getFloat(3);
                float posY = cursor.getFloat(4);
                int rotation = cursor.getInt(5);
                int arcanaType = cursor.getInt(6);
                Integer placeId = cursor.isNull(7) ? null : cursor.getInt(7);

                MySpreadItemResult item = new MySpreadItemResult(
                        savedPlaceId, savedSpreadRemakeId, title, posX, posY, rotation, arcanaType, placeId);

                results.add(item);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return results;
    }

    /**
     * Deletes the result header and its item rows; both deletes key on the same result id.
     */
    public void deleteMySpreadResult(int resultId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("MySpreadsSaving", "_id=" + resultId, null);
        db.delete("SavedSpreadRunes", "rune_spread_id=" + resultId, null);
    }

    /**
     * Removes only the first result that the query returns for this layout, with its items.
     * deleteMySpreadResults removes all of them.
     */
    public void deleteMySpreadResultByMySpreadId(int spreadId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("MySpreadsSaving", null, "to_myspread=" + spreadId,
                null, null, null, null);
        if (cursor.moveToFirst()) {
            int spreadId2 = cursor.getInt(0);
            getWritableDatabase().delete("MySpreadsSaving", "_id=" + spreadId2, null);
            getWritableDatabase().delete("SavedSpreadRunes", "rune_spread_id=" + spreadId2, null);
        }
        cursor.close();
    }

    /**
     * Visits every result of the layout and deletes each header together with its items.
     */
    public void deleteMySpreadResults(int mySpreadId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("MySpreadsSaving", null, "to_myspread=" + mySpreadId,
                null, null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int spreadId = cursor.getInt(0);
                getWritableDatabase().delete("MySpreadsSaving", "_id=" + spreadId, null);
                getWritableDatabase().delete("SavedSpreadRunes", "rune_spread_id=" + spreadId, null);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Oldest first. Column 2 is passed before column 1, and the last argument is -1, whereas the
     * cache read passes 0.
     */
    public List<SavedDayCardModel> getSavedDayRunes() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("MyRuneOfDay", null,
                null, null, null, null, "_id ASC");
        if (cursor.getCount() == 0) {
            cursor.close();
            return new ArrayList<>();
        }

        cursor.moveToFirst();
        List<SavedDayCardModel> runes = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            SavedDayCardModel drawedCard = new SavedDayCardModel(cursor.getInt(0),
                    cursor.getString(2), cursor.getString(1), cursor.getLong(3),
                    -1);
            runes.add(drawedCard);
            cursor.moveToNext();
        }
        cursor.close();
        return runes;
    }

    /**
     * Saves the card into MyRuneOfDay and also records a cache entry. It returns the cache row id,
     * or -1L when converting cardId or the cache insert throws; the result of the MyRuneOfDay
     * insert is not reported.
     */
    public long saveNewCardOfDay(String title, String cardId) {
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("card", cardId);
        cv.put("last_update", System.currentTimeMillis());
        getWritableDatabase().insert("MyRuneOfDay", null, cv);
        try {
            return saveDayRuneToCache(title, ExtensionsKt.extractInt(cardId));
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * Replaces the card and stamps last_update with the current time; the title stays.
     */
    public void updateCardOfDay(int spreadID, String cardId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("card", cardId);
        cv.put("last_update", System.currentTimeMillis());
        db.update("MyRuneOfDay", cv, "_id=" + spreadID, null);
    }

    /**
     * Removes one card-of-day row by _id; the matching cache entry is left in MyRuneOfDayCache.
     */
    public void deleteDayCard(int cardId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("MyRuneOfDay", "_id=" + cardId, null);
    }

    /**
     * The isReading flag chooses between SavedReadings and MySpreads; only the MySpreads case
     * posts a refreshed list.
     */
    public void updateMySpreadPreview(int spreadId, String previewPath, boolean isReading) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("previewPath", previewPath);
        db.update(isReading ? "SavedReadings" : "MySpreads", cv,
                "_id=" + spreadId, null);
        if (!isReading) fetchMySpreadsData();
    }

    /**
     * Adds one statistic row with the current time and the item id. Any exception is printed and
     * ignored, so statistics never interrupt the caller.
     */
    public void saveItemForStats(int itemId) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("date", Calendar.getInstance().getTimeInMillis());
            cv.put("card", itemId);
            db.insert("statistic", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery("pragma wal_checkpoint(full)", null);
        c.moveToFirst();
        c.close();
        INSTANCE.close();
        INSTANCE = null;
    }

    //Save day card to cache
    public long saveDayRuneToCache(String date, int id) {
        // Stores the title, the card as an int and the current time; returns the new row id, or -1
        // when the insert fails.
        SQLiteDatabase db = getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("title", date);
        cv.put("rune_int", id);
        cv.put("date", System.currentTimeMillis());
        return db.insert("MyRuneOfDayCache", null, cv);
    }

    /**
     * Newest first. The card string is rebuilt as "img" plus the stored int, so 12 gives "img12",
     * and the last argument is 0.
     */
    public List<SavedDayCardModel> getDayRunesFromCache() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("MyRuneOfDayCache", null,
                null, null, null, null, "_id DESC");
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new ArrayList<>();
        }

        cursor.moveToFirst();
        List<SavedDayCardModel> runes = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            SavedDayCardModel drawedCard = new SavedDayCardModel(cursor.getInt(0),
                    "img" + cursor.getInt(2), cursor.getString(1), cursor.getLong(3),
                    0);
            runes.add(drawedCard);
            cursor.moveToNext();
        }
        cursor.close();
        return runes;
    }

    /**
     * Inserts or replaces a reading, then rewrites its cards. An id of 0 is written as NULL so
     * SQLite assigns a new _id, while any other id under CONFLICT_REPLACE overwrites that row. A
     * null spread name is stored as "", which getSavedReadings turns back into null.
     */
    public void saveReading(MyReadingModel mSpread) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("_id",
                !(mSpread.getId() == 0) ? mSpread.getId() : null);
        cv.put("spread_title",
                !(mSpread.getSpreadName() == null) ? mSpread.getSpreadName() : "");
        cv.put("question", mSpread.getQuestion());
        cv.put("date", mSpread.getDate());
        cv.put("spread_desc", mSpread.getNote());
        cv.put("spread_origin_height", mSpread.getInitialHeight());
        cv.put("spread_origin_width", mSpread.getInitialWidth());
        cv.put("spread_portrait_orientation",
                mSpread.getPortraitOrientation() ? 1 : 0);

        long spreadId = db.insertWithOnConflict("SavedReadings", null, cv,
                SQLiteDatabase.CONFLICT_REPLACE);
        // Cards are deleted under the model's id and inserted under the id that insert returned.
        // Example: a new reading with id 0 first deletes cards with rune_spread_id 0, is then
        // inserted as, say, 7, and its cards get rune_spread_id 7.
        deleteReadingPlaces(mSpread.getId());
        for (MySpreadPlaceItem restoredItem : mSpread.getCards()) {
            saveReadingCard((int) spreadId, restoredItem);
        }
        // The reading list is queried on this thread before it is posted.
        fetchReadingsData();
    }

    /**
     * Writes the card with its own _id under CONFLICT_REPLACE, so an existing card row with that
     * id is overwritten, including its rune_spread_id.
     */
    private void saveReadingCard(int spreadId, MySpreadPlaceItem restoredItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        Log.d("tdiv_", "UPDATING ITEM WITH ID = " + restoredItem.get_id());

        cv.put("_id", restoredItem.get_id());
        cv.put("rune_spread_id", spreadId);
        cv.put("rune_title", restoredItem.getTitle());
        cv.put("rune_position_x",
                restoredItem.getPosX());
        cv.put("rune_position_y",
                restoredItem.getPosY());
        cv.put("rune_rotation", restoredItem.getRotation());
        cv.put("card_id", restoredItem.getCardId());
        cv.put("subtitle", restoredItem.getSubtitle());
        db.insertWithOnConflict("SVCards", null, cv,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Reads columns by name, so the result does not depend on column order. Each reading then
     * loads its cards through getReadingItems, and a NULL date falls back to a fixed constant.
     */
    public List<MyReadingModel> getSavedReadings() {
        List<MyReadingModel> mySpreads = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("SavedReadings", null,
                null, null, null, null, "_id DESC");
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            int spreadId = cursor.getInt(cursor.getColumnIndex("_id"));
            String spreadTitle = cursor.getString(cursor.getColumnIndex("spread_title"));
            String spreadQuestion = cursor.isNull(cursor.getColumnIndex("question")) ? null : cursor.getString(cursor.getColumnIndex("question"));
            long dateLong = cursor.isNull(cursor.getColumnIndex("date")) ? 1747565046L : cursor.getLong(cursor.getColumnIndex("date"));
            String spreadDesc = cursor.isNull(cursor.getColumnIndex("spread_desc")) ? null : cursor.getString(cursor.getColumnIndex("spread_desc"));
            boolean isPortrait = cursor.getInt(cursor.getColumnIndex("spread_portrait_orientation")) == 1;
            int spreadWidth = cursor.getInt(cursor.getColumnIndex("spread_origin_width"));
            int spreadHeight = cursor.getInt(cursor.getColumnIndex("spread_origin_height"));

            List<MySpreadPlaceItem> spreadItems = getReadingItems(spreadId);
            // spread_title must not be NULL or isEmpty throws; saveReading always writes at least
            // "" there, and "" comes back as a null name.
            mySpreads.add(new MyReadingModel(spreadId, spreadTitle.isEmpty() ? null : spreadTitle,
                    spreadQuestion, dateLong, spreadDesc, spreadItems,
                    isPortrait, spreadWidth, spreadHeight));
            cursor.moveToNext();
        }
        cursor.close();
        return mySpreads;
    }

    /**
     * Same per-row mapping as getSavedReadings but without the card query; each reading gets an
     * immutable empty card list.
     */
    public List<MyReadingModel> getSavedReadingsWOItems() {
        List<MyReadingModel> mySpreads = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("SavedReadings", null,
                null, null, null, null, "_id DESC");
        if (cursor.moveToFirst()) {
            while(!cursor.isAfterLast()) {
                int spreadId = cursor.getInt(cursor.getColumnIndex("_id"));
                String spreadTitle = cursor.getString(cursor.getColumnIndex("spread_title"));
                String spreadQuestion = cursor.isNull(cursor.getColumnIndex("question")) ? null : cursor.getString(cursor.getColumnIndex("question"));
                long dateLong = cursor.isNull(cursor.getColumnIndex("date")) ? 1747569600000L : cursor.getLong(cursor.getColumnIndex("date"));
                String spreadDesc = cursor.isNull(cursor.getColumnIndex("spread_desc")) ? null : cursor.getString(cursor.getColumnIndex("spread_desc"));
                boolean isPortrait = cursor.getInt(cursor.getColumnIndex("spread_portrait_orientation")) == 1;
                int spreadWidth = cursor.getInt(cursor.getColumnIndex("spread_origin_width"));
                int spreadHeight = cursor.getInt(cursor.getColumnIndex("spread_origin_height"));

                List<MySpreadPlaceItem> spreadItems = Collections.emptyList();
                mySpreads.add(new MyReadingModel(spreadId, spreadTitle.isEmpty() ? null : spreadTitle,
                        spreadQuestion, dateLong, spreadDesc, spreadItems,
                        isPortrait, spreadWidth, spreadHeight));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return mySpreads;
    }

    /**
     * Returns the cards of one reading from SVCards. A NULL card_id becomes 0, and every card gets
     * MSCardArcanaType.NONE.
     */
    public List<MySpreadPlaceItem> getReadingItems(int spreadId) {
        List<MySpreadPlaceItem> places = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SVCards", null,
                "rune_spread_id=?", new String[]{spreadId + ""},
                null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int itemId = cursor.getInt(0);
                int itemSpreadId = cursor.getInt(1);
                String title = cursor.isNull(2) ? null : cursor.getString(2);
                float posX = cursor.getFloat(3);
                float posY = cursor.getFloat(4);
                int rotation = cursor.getInt(5);
                int cardId2 = cursor.isNull(6) ? 0 : cursor.getInt(6);
                String subtitle = cursor.isNull(7) ? null : cursor.getString(7);

                MySpreadPlaceItem item = new MySpreadPlaceItem(
                        itemId, itemSpreadId, title, posX, posY, rotation, cardId2,
                        MSCardArcanaType.NONE, null, subtitle
                );

                places.add(item);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return places;
    }

    /**
     * Removes the reading and its cards, then reposts the reading list.
     */
    public void deleteReading(int spreadId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("SavedReadings", "_id=" + spreadId, null);

        //deleting spread places
        deleteReadingPlaces(spreadId);
        fetchReadingsData();
    }

    private void deleteReadingPlaces(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("SVCards", "rune_spread_id=" + id, null);
    }







    /* DAILY JOURNAL RECORDS */
    private final MutableLiveData<List<DailyDatabaseModel>> dailyJournalLiveData = new MutableLiveData<>();

    /**
     * Loads only on first use, when no value is set yet; later refreshes come from saveDailyNote
     * and deleteDailyModel.
     */
    public LiveData<List<DailyDatabaseModel>> getDailyJournalLiveData() {
        if (dailyJournalLiveData.getValue() == null) {
            updateDailyLiveData();
        }
        return dailyJournalLiveData;
    }

    /**
     * Each call starts its own thread, which queries all entries and posts them to the LiveData.
     */
    private void updateDailyLiveData() {
        new Thread(() -> {
            dailyJournalLiveData.postValue(getAllDailyModels());
        }).start();
    }

    /**
     * The model supplies its own ContentValues. CONFLICT_REPLACE overwrites a row whose unique or
     * primary key clashes, and the list is then reloaded in the background.
     */
    public void saveDailyNote(DailyDatabaseModel model) {
        SQLiteDatabase db = getWritableDatabase();
        db.insertWithOnConflict("daily_tarot_journal", null, model.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
        updateDailyLiveData();
    }

    public void deleteDailyModel(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes the entry with this _id, then reloads the journal list on a background thread.
        db.delete("daily_tarot_journal", "_id = " + id, null);
        updateDailyLiveData();
    }

    /**
     * Newest first. For an empty table it returns Collections.emptyList, which is immutable, so
     * callers must not modify the result. Column 3 is not read: columns 0, 1, 2 and 4 fill the
     * model, and the last argument is null.
     */
    public List<DailyDatabaseModel> getAllDailyModels() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("daily_tarot_journal", null, null, null, null, null, " _id DESC");
        if (!cursor.moveToFirst())  {
            cursor.close();
            return Collections.emptyList();
        }

        List<DailyDatabaseModel> dailyLiveData = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            dailyLiveData.add(
                    new DailyDatabaseModel(
                            cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getString(2),
                            cursor.getLong(4),
                            null
                    )
            );
            cursor.moveToNext();
        }
        cursor.close();

        return dailyLiveData;
    }

}
