/*
 * Defines the SQLite schema as string constants: table and column names, CREATE TABLE IF NOT
 * EXISTS statements built by concatenation, six DROP statements and three single-column ALTER
 * TABLE steps. createTables runs every create statement on the given database; because each uses
 * IF NOT EXISTS, tables already present are left exactly as they are. The update methods each add
 * one column that the current create statements already include, so older tables end with the same
 * columns as freshly created ones. Column names such as _id, Names and the Rune columns are
 * defined once and reused, so changing one constant changes every table built from it.
 */
package zennetro.tarotdivinations.sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds only static schema members apart from the empty instance method at the end; callers use
 * the constants and static methods directly.
 */
public final class DBdata {
    /**
     * Main spread tables; besides _id and Names each holds a different set of Rune columns, e.g.
     * OneRune has Rune only, ThreeRunes has Rune to Rune3, Relationship has Rune to Rune10 and
     * Person has Rune to Rune13.
     */
    public static final String TABLE_ONE="OneRune";
    public static final String TABLE_THREE="ThreeRunes";
    public static final String TABLE_FOUR="FourRunes";
    public static final String TABLE_FIVE="FiveRunes";
    public static final String TABLE_REL="Relationship";
    public static final String TABLE_CHAKRAS="Chakras";
    public static final String TABLE_FREESTYLE="Freestyle";
    public static final String TABLE_PERSON="Person";
    public static final String TABLE_FINANCE="Finance";
    public static final String TABLE_DESC="CustomDesc";

    /**
     * Cache tables copy the column set of the matching main table, e.g. TABLE_TWO_CACHE has the
     * same rune columns as ThreeRunes, and most add a type column whose default differs per table
     * (0, 1, 2, 3, 4, 6 and 8).
     */
    public static final String TABLE_ONE_CACHE="OneRune_cache";
    public static final String TABLE_TWO_CACHE="ThreeRunesActivity_cache";
    public static final String TABLE_THREE_CACHE="FourRunesActivity_cache";
    public static final String TABLE_FOUR_CACHE="FiveRunesActivity_cache";
    public static final String TABLE_FIVE_CACHE="Relationship_cache";
    public static final String TABLE_SEVEN_CACHE="Chakras_cache";
    public static final String TABLE_EIGHT_CACHE="Freestyle_cache";
    public static final String TABLE_NINE_CACHE="Person_cache";
    public static final String TABLE_ELEVEN_CACHE="Finance_cache";

    /**
     * A table only has the Rune columns listed in its own create statement, so reading or writing
     * e.g. Rune13 works only on Person and Person_cache.
     */
    public static final String COLUM_DATA="Rune";
    public static final String COLUM_DATA2="Rune2";
    public static final String COLUM_DATA3="Rune3";
    public static final String COLUM_DATA4="Rune4";
    public static final String COLUM_DATA5="Rune5";
    public static final String COLUM_DATA6="Rune6";
    public static final String COLUM_DATA7="Rune7";
    public static final String COLUM_DATA8="Rune8";
    public static final String COLUM_DATA9="Rune9";
    public static final String COLUM_DATA10="Rune10";
    public static final String COLUM_DATA11="Rune11";
    public static final String COLUM_DATA12="Rune12";
    public static final String COLUM_DATA13="Rune13";

    /**
     * Present only in Freestyle and Freestyle_cache, as TEXT that defaults to NULL.
     */
    public static final String COLUM_ROTATION="rotation";

    /**
     * Used as INTEGER PRIMARY KEY in every table except CustomDesc; in SQLite such a column
     * aliases the rowid, so an insert that omits _id still receives a unique integer.
     */
    public static final String COLUM_ID="_id";
    public static final String COLUM_NAME="Names";
    /**
     * TEXT_TYPE begins with a space so it can follow a column name directly; COMMA_SEP has no
     * space, which SQLite accepts between column definitions.
     */
    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";

    /**
     * Concatenates to: CREATE TABLE IF NOT EXISTS OneRune (_id INTEGER PRIMARY KEY,Names TEXT,Rune
     * TEXT ).
     */
    public static final String SQL_CREATE_ONE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_ONE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE +","+
            COLUM_DATA + TEXT_TYPE +" )";
    public static final String SQL_CREATE_TWO= "CREATE TABLE IF NOT EXISTS " +
            TABLE_THREE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA3 + TEXT_TYPE +" )";
    public static final String SQL_CREATE_THREE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_FOUR + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA4 + TEXT_TYPE +" )";
    public static final String SQL_CREATE_FOUR= "CREATE TABLE IF NOT EXISTS " +
            TABLE_FIVE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA5 + TEXT_TYPE +" )";
    public static final String SQL_CREATE_FIVE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_REL + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA10 + TEXT_TYPE +" )";
    /**
     * Chakras has no Rune, Rune3 or Rune5 column; its seven rune columns are Rune2, Rune4 and
     * Rune6 to Rune10.
     */
    public static final String SQL_CREATE_SEVEN= "CREATE TABLE IF NOT EXISTS " +
            TABLE_CHAKRAS + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA10 + TEXT_TYPE +" )";
    /**
     * The rotation clause here is the same one update7to8 adds, so fresh and upgraded Freestyle
     * tables end with identical columns.
     */
    public static final String SQL_CREATE_EIGHT= "CREATE TABLE IF NOT EXISTS " +
            TABLE_FREESTYLE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + ", " +
            COLUM_ROTATION + TEXT_TYPE + " DEFAULT NULL )";
    /**
     * Person has the widest layout: Names plus thirteen rune columns, Rune to Rune13.
     */
    public static final String SQL_CREATE_NINE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_PERSON + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA10 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA11 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA12 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA13 + TEXT_TYPE +" )";
    public static final String SQL_CREATE_ELEVEN= "CREATE TABLE IF NOT EXISTS " +
            TABLE_FINANCE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA5 + TEXT_TYPE +" )";
    /**
     * SQL_CREATE_DESC is built from these two values once, during class initialization, so
     * assigning new values to these fields later would not change the columns the create statement
     * names.
     */
    public static String DESC_DESC_KEY="cardDesc";
    public static String DESC_CARD_KEY="cardKey";
    /**
     * cardKey is a NOT NULL text primary key, so each key holds at most one description and a
     * plain insert of an existing key fails with a constraint error.
     */
    public static final String SQL_CREATE_DESC= "CREATE TABLE IF NOT EXISTS " +
            TABLE_DESC + " (" +
            DESC_CARD_KEY + " TEXT PRIMARY KEY NOT NULL, " +
            DESC_DESC_KEY + " TEXT NOT NULL" +" )";

    /**
     * Rows inserted without a type value get 0 here; the other cache tables default type to 1, 2,
     * 3, 4, 6 and 8 respectively.
     */
    public static final String SQL_CREATE_ONE_CACHE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_ONE_CACHE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + ", " +
            "type INTEGER DEFAULT 0"+" )";

    public static final String SQL_CREATE_TWO_CACHE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_TWO_CACHE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA3 + TEXT_TYPE + ", " +
            "type INTEGER DEFAULT 1"+" )";
    public static final String SQL_CREATE_THREE_CACHE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_THREE_CACHE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA4 + TEXT_TYPE + ", " +
            "type INTEGER DEFAULT 2"+" )";
    public static final String SQL_CREATE_FOUR_CACHE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_FOUR_CACHE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA5 + TEXT_TYPE + ", " +
            "type INTEGER DEFAULT 3"+" )";
    public static final String SQL_CREATE_FIVE_CACHE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_FIVE_CACHE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA10 + TEXT_TYPE + ", " +
            "type INTEGER DEFAULT 4"+" )";
    /**
     * Mirrors Chakras, likewise skipping Rune, Rune3 and Rune5, plus a type column that defaults
     * to 6.
     */
    public static final String SQL_CREATE_SEVEN_CACHE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_SEVEN_CACHE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA10 + TEXT_TYPE + ", " +
            "type INTEGER DEFAULT 6"+" )";
    /**
     * Freestyle_cache has rotation but no type column; update11to12 adds rotation to an existing
     * copy of this table.
     */
    public static final String SQL_CREATE_EIGHT_CACHE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_EIGHT_CACHE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + ", " +
            COLUM_ROTATION + TEXT_TYPE + " DEFAULT NULL )";
    public static final String SQL_CREATE_NINE_CACHE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_NINE_CACHE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA5 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA6 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA7 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA8 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA9 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA10 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA11 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA12 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA13 + TEXT_TYPE + ", " +
            "type INTEGER DEFAULT 8"+" )";
    /**
     * Finance_cache has exactly the columns of Finance and, unlike most cache tables, no type
     * column.
     */
    public static final String SQL_CREATE_ELEVEN_CACHE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_ELEVEN_CACHE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY," +
            COLUM_NAME + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA3 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA4 + TEXT_TYPE + COMMA_SEP +
            COLUM_DATA5 + TEXT_TYPE +" )";
    /**
     * DROP statements exist for six main tables only: OneRune, ThreeRunes, FourRunes, FiveRunes,
     * Relationship and Freestyle; IF EXISTS keeps each from failing when the table is absent.
     */
    public static final String SQL_DELETE_ONE="DROP TABLE IF EXISTS "+TABLE_ONE;
    public static final String SQL_DELETE_TWO="DROP TABLE IF EXISTS "+TABLE_THREE;
    public static final String SQL_DELETE_THREE="DROP TABLE IF EXISTS "+TABLE_FOUR;
    public static final String SQL_DELETE_FOUR="DROP TABLE IF EXISTS "+TABLE_FIVE;
    public static final String SQL_DELETE_FIVE="DROP TABLE IF EXISTS "+TABLE_REL;
    public static final String SQL_DELETE_EIGHT="DROP TABLE IF EXISTS "+TABLE_FREESTYLE;

    /**
     * INT_TYPE carries NOT NULL with no default, so every column built with it must be given a
     * value on insert, e.g. the origin width and height, rune_spread_id, and the statistic date
     * and card.
     */
    private static final String INT_TYPE = " INTEGER NOT NULL";
    public static final String COLUMN_RUNE_TITLE="rune_title";

    /**
     * NySpreads stores a title and a data text, both required; its spread_title value is the same
     * string as COLUMN_MY_SPREAD_TITLE.
     */
    public static final String _COLUMN_SPREAD_TITLE = "spread_title";
    public static final String _COLUMN_SPREAD_DATA = "spread_data";
    public static final String _TABLE_MY_SPREADS = "NySpreads";
    public static final String _CREATE_TABLE_SPREADS = "CREATE TABLE IF NOT EXISTS " + _TABLE_MY_SPREADS + " (" +
            DBdata.COLUM_ID + " INTEGER PRIMARY KEY, " +
            _COLUMN_SPREAD_DATA + TEXT_TYPE + " NOT NULL, " +
            _COLUMN_SPREAD_TITLE + TEXT_TYPE + " NOT NULL )";

    public static final String TABLE_MY_SPREADS_NAME = "MySpreads";
    public static final String COLUMN_MY_SPREAD_ORIENTATION = "spread_portrait_orientation";
    public static final String COLUMN_MY_SPREAD_TITLE = "spread_title";
    public static final String COLUMN_MY_SPREAD_DESC = "spread_desc";
    public static final String COLUMN_MY_SPREAD_ORIGIN_WIDTH = "spread_origin_width";
    public static final String COLUMN_MY_SPREAD_ORIGIN_HEIGHT = "spread_origin_height";
    /**
     * Title, origin width and origin height are required; description and previewPath default to
     * NULL and orientation to 1. previewPath is written as a literal here and in update10to11, so
     * both must be changed together.
     */
    public static final String CREATE_TABLE_MY_SPREADS = "CREATE TABLE IF NOT EXISTS " + TABLE_MY_SPREADS_NAME + " (" +
            DBdata.COLUM_ID + " INTEGER PRIMARY KEY, " +
            COLUMN_MY_SPREAD_TITLE + TEXT_TYPE + " NOT NULL, " +
            COLUMN_MY_SPREAD_DESC + TEXT_TYPE + " DEFAULT NULL, " +
            COLUMN_MY_SPREAD_ORIENTATION + " INTEGER DEFAULT 1, " +
            COLUMN_MY_SPREAD_ORIGIN_WIDTH + INT_TYPE + ", " +
            COLUMN_MY_SPREAD_ORIGIN_HEIGHT + INT_TYPE + ", " +
            "previewPath" + TEXT_TYPE + " DEFAULT NULL" +")";

    public static final String TABLE_RUNES_NAME="SpreadRunes";
    public static final String COLUMN_RUNE_TO_SPREAD="rune_spread_id";
    public static final String COLUMN_RUNE_X="rune_position_x";
    public static final String COLUMN_RUNE_Y="rune_position_y";
    public static final String COLUMN_RUNE_ROTATION="rune_rotation";
    /**
     * Each row places one rune of a spread: rune_spread_id is a required integer with no declared
     * foreign key, so SQLite does not check or cascade it, and AUTOINCREMENT keeps _id values of
     * deleted rows from being reused.
     */
    public static final String CREATE_TABLE_RUNES = "CREATE TABLE IF NOT EXISTS " + TABLE_RUNES_NAME + " (" +
            DBdata.COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_RUNE_TO_SPREAD + INT_TYPE + ", " +
            COLUMN_RUNE_TITLE + TEXT_TYPE + " DEFAULT NULL, " +
            COLUMN_RUNE_X + " REAL NOT NULL, " +
            COLUMN_RUNE_Y + " REAL NOT NULL, " +
            COLUMN_RUNE_ROTATION + " INTEGER DEFAULT 0" + ")";

    public static final String TABLE_MY_SPREADS_SAVING_NAME="MySpreadsSaving";
    public static final String COLUMN_RESULT_TO_MYSPREAD="to_myspread";
    /**
     * Reuses the MySpreads title and orientation column names, so code reading either table can
     * use the same constants; to_myspread is an optional integer defaulting to NULL.
     */
    public static final String CREATE_TABLE_MY_SPREADS_SAVING = "CREATE TABLE IF NOT EXISTS " + TABLE_MY_SPREADS_SAVING_NAME + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY, " +
            COLUMN_RESULT_TO_MYSPREAD + " INTEGER DEFAULT NULL, " +
            DBdata.COLUMN_MY_SPREAD_TITLE + TEXT_TYPE + " NOT NULL, " +
            DBdata.COLUMN_MY_SPREAD_ORIENTATION + " INTEGER DEFAULT 1)";

    public static final String TABLE_RUNES_SAVED_NAME="SavedSpreadRunes";
    public static final String COLUMN_SAVED_IMAGE="rune_saved_id";
    /**
     * Same columns as SpreadRunes plus rune_saved_id, an integer that defaults to 0 when an insert
     * omits it.
     */
    public static final String CREATE_TABLE_SAVED_RUNES = "CREATE TABLE IF NOT EXISTS " + TABLE_RUNES_SAVED_NAME + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            DBdata.COLUMN_RUNE_TO_SPREAD + INT_TYPE + ", " +
            DBdata.COLUMN_RUNE_TITLE + TEXT_TYPE + " DEFAULT NULL, " +
            DBdata.COLUMN_RUNE_X + " REAL NOT NULL, " +
            DBdata.COLUMN_RUNE_Y + " REAL NOT NULL, " +
            DBdata.COLUMN_RUNE_ROTATION + " INTEGER DEFAULT 0, " +
            COLUMN_SAVED_IMAGE + " INTEGER DEFAULT 0" + ")";

    public static final String TABLE_STATS_TITLE="statistic";
    public static final String STATS_COLUMN_DATE="date";
    public static final String STATS_COLUMN_CARD_ID="card";
    /**
     * Each row pairs a date integer with a card integer, and both must be supplied since INT_TYPE
     * is NOT NULL without default.
     */
    public static final String TABLE_STATS_CREATE_QUERY= "CREATE TABLE IF NOT EXISTS " +
            TABLE_STATS_TITLE + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            STATS_COLUMN_DATE +INT_TYPE+", "+
            STATS_COLUMN_CARD_ID+INT_TYPE+")";

    public static final String TABLE_CARD_OF_DAY_NAME="MyRuneOfDay";
    /**
     * Column names title, card and last_update appear only as literals here; title is required,
     * card defaults to NULL and last_update to 0.
     */
    public static final String CREATE_TABLE_CARD_OF_DAY= "CREATE TABLE IF NOT EXISTS " +
            TABLE_CARD_OF_DAY_NAME + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "title"+TEXT_TYPE+" NOT NULL, "+
            "card"+TEXT_TYPE+" DEFAULT NULL, "+
            "last_update INTEGER DEFAULT 0"+")";

    public static final String TABLE_CARD_OF_DAY_CACHE_NAME="MyRuneOfDayCache";
    /**
     * title is required; rune_int defaults to 1 and date to 0 when omitted.
     */
    public static final String CREATE_TABLE_CARD_OF_DAY_CACHE= "CREATE TABLE IF NOT EXISTS " +
            TABLE_CARD_OF_DAY_CACHE_NAME + " (" +
            COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "title"+TEXT_TYPE+" NOT NULL, "+
            "rune_int INTEGER DEFAULT 1, "+
            "date INTEGER DEFAULT 0"+")";
    /**
     * SQLite rejects ADD COLUMN for a column that already exists, so this must run only against a
     * Freestyle table that lacks rotation; existing rows get NULL in the new column.
     */
    static void update7to8(SQLiteDatabase db){
        db.execSQL("ALTER TABLE "+TABLE_FREESTYLE +" ADD COLUMN "+COLUM_ROTATION+TEXT_TYPE+" DEFAULT NULL");
    }
    /**
     * Fails if MySpreads is absent or already has previewPath; existing rows receive NULL for it.
     */
    static void update10to11(SQLiteDatabase db){
        db.execSQL("ALTER TABLE "+TABLE_MY_SPREADS_NAME +" ADD COLUMN previewPath"+TEXT_TYPE+" DEFAULT NULL");
    }
    /**
     * Same rule as update7to8, applied to Freestyle_cache: the column must be missing beforehand,
     * and existing rows get NULL.
     */
    static void update11to12(SQLiteDatabase db){
        db.execSQL("ALTER TABLE "+TABLE_EIGHT_CACHE +" ADD COLUMN "+COLUM_ROTATION+TEXT_TYPE+" DEFAULT NULL");
    }
    /**
     * No statement references another table, so the order only decides which tables exist if an
     * execSQL call throws partway; an existing table with fewer columns is not altered here, which
     * is why the update methods exist.
     */
    public static void createTables(SQLiteDatabase db){
        db.execSQL(SQL_CREATE_ONE);
        db.execSQL(SQL_CREATE_TWO);
        db.execSQL(SQL_CREATE_THREE);
        db.execSQL(SQL_CREATE_FOUR);
        db.execSQL(SQL_CREATE_FIVE);
        db.execSQL(SQL_CREATE_SEVEN);
        db.execSQL(SQL_CREATE_EIGHT);
        db.execSQL(SQL_CREATE_NINE);
        db.execSQL(SQL_CREATE_ELEVEN);

        // Cache tables; CustomDesc is created among them, and Finance_cache last.
        db.execSQL(SQL_CREATE_ONE_CACHE);
        db.execSQL(SQL_CREATE_TWO_CACHE);
        db.execSQL(SQL_CREATE_THREE_CACHE);
        db.execSQL(SQL_CREATE_FOUR_CACHE);
        db.execSQL(SQL_CREATE_FIVE_CACHE);
        db.execSQL(SQL_CREATE_SEVEN_CACHE);
        db.execSQL(SQL_CREATE_EIGHT_CACHE);
        db.execSQL(SQL_CREATE_NINE_CACHE);
        db.execSQL(SQL_CREATE_DESC);
        db.execSQL(SQL_CREATE_ELEVEN_CACHE);

        // Spread layout, saved-spread, rune-of-day, statistic and rune-of-day cache tables follow,
        // each again guarded by IF NOT EXISTS.
        db.execSQL(_CREATE_TABLE_SPREADS);
        db.execSQL(CREATE_TABLE_MY_SPREADS);
        db.execSQL(CREATE_TABLE_RUNES);
        db.execSQL(CREATE_TABLE_MY_SPREADS_SAVING);
        db.execSQL(CREATE_TABLE_SAVED_RUNES);

        db.execSQL(CREATE_TABLE_CARD_OF_DAY);

        db.execSQL(TABLE_STATS_CREATE_QUERY);
        db.execSQL(CREATE_TABLE_CARD_OF_DAY_CACHE);
    }

    public void DBdata(){}
}
