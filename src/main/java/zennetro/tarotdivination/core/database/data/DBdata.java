/*
 * Defines an SQLite schema as static string constants and applies it to a given SQLiteDatabase.
 * createTables runs every CREATE TABLE IF NOT EXISTS statement, and the updateXtoY methods add
 * columns with ALTER TABLE to tables built by older schemas. Table and column names are public
 * constants, so other code can use the same identifiers that the DDL strings are built from.
 * Nearly all DDL strings are compile-time constants, so declaring them below the methods that use
 * them is legal. Apart from these strings no state is kept, and every method acts only on the
 * database passed in.
 */
package zennetro.tarotdivination.core.database.data;

import android.database.sqlite.SQLiteDatabase;

public final class DBdata {
    public void DBdata() {
    }

    private static final String TEXT_TYPE = " TEXT";
    private static final String INT_TYPE = " INTEGER NOT NULL";
    /**
     * Separates column definitions in the concatenated DDL. Some statements use it and others
     * write ", " inline; SQLite accepts both forms.
     */
    private static final String COMMA_SEP = ",";

    /**
     * Every table below except CustomDesc declares _id as INTEGER PRIMARY KEY. That makes it
     * SQLite's rowid alias, so an insert that leaves it null gets the next free id automatically.
     */
    public static final String COLUM_ID = "_id";
    public static final String COLUM_NAME = "Names";
    public static final String TABLE_MY_SPREADS_NAME = "MySpreads";
    /**
     * Card-slot columns Rune, Rune2 … Rune13 are each stored as TEXT. A table has only the slots
     * its CREATE statement lists: OneRune has Rune alone, while Person and its cache have all
     * thirteen.
     */
    public static final String COLUM_DATA = "Rune";
    public static final String COLUM_DATA2 = "Rune2";
    public static final String COLUM_DATA3 = "Rune3";
    public static final String COLUM_DATA4 = "Rune4";
    public static final String COLUM_DATA5 = "Rune5";
    public static final String COLUM_DATA6 = "Rune6";
    public static final String COLUM_DATA7 = "Rune7";
    public static final String COLUM_DATA8 = "Rune8";
    public static final String COLUM_DATA9 = "Rune9";
    public static final String COLUM_DATA10 = "Rune10";
    public static final String COLUM_DATA11 = "Rune11";
    public static final String COLUM_DATA12 = "Rune12";
    public static final String COLUM_DATA13 = "Rune13";
    /**
     * Only the Freestyle table and its cache use this column. Both current CREATE statements
     * include it, and update7to8 and update11to12 add it to tables created without it.
     */
    public static final String COLUM_ROTATION = "rotation";
    /**
     * my_interpretation, date and ai_interpretation_id are shared by several tables. update20to21
     * tries to add all three to OneRune, ThreeRunes, Person, Relationship, Chakras, Freestyle and
     * MySpreadsSaving.
     */
    public static final String COLUMN_INTERPRETATION = "my_interpretation";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_AI_ID = "ai_interpretation_id";
    public static final String TABLE_ONE = "OneRune";
    public static final String TABLE_THREE = "ThreeRunes";
    public static final String TABLE_FOUR = "FourRunes";
    public static final String TABLE_FIVE = "FiveRunes";
    public static final String TABLE_REL = "Relationship";
    public static final String TABLE_CHAKRAS = "Chakras";
    public static final String TABLE_FREESTYLE = "Freestyle";
    public static final String TABLE_PERSON = "Person";
    public static final String TABLE_FINANCE = "Finance";
    /**
     * Cache constant numbers follow the SQL_CREATE_*_CACHE numbering, not the strings they hold.
     * TABLE_TWO_CACHE holds "ThreeRunesActivity_cache" and TABLE_FIVE_CACHE holds
     * "Relationship_cache", so pick a constant by its value.
     */
    public static final String TABLE_ONE_CACHE = "OneRune_cache";
    public static final String TABLE_TWO_CACHE = "ThreeRunesActivity_cache";
    public static final String TABLE_THREE_CACHE = "FourRunesActivity_cache";
    public static final String TABLE_FOUR_CACHE = "FiveRunesActivity_cache";
    public static final String TABLE_FIVE_CACHE = "Relationship_cache";
    public static final String TABLE_SEVEN_CACHE = "Chakras_cache";
    public static final String TABLE_EIGHT_CACHE = "Freestyle_cache";
    public static final String TABLE_ELEVEN_CACHE = "Finance_cache";
    public static final String TABLE_NINE_CACHE = "Person_cache";
    public static final String TABLE_DESC = "CustomDesc";

    /**
     * These two are not final, so SQL_CREATE_DESC copies their values once, when the class
     * initializes. Reassigning either later leaves the created CustomDesc columns under the old
     * names.
     */
    public static String DESC_CARD_KEY = "cardKey";
    public static String DESC_DESC_KEY = "cardDesc";
    /**
     * cardKey is the TEXT primary key, so each key holds at most one description. A plain insert
     * of an existing key fails with a constraint error unless the insert uses a conflict strategy
     * such as replace.
     */
    public static final String SQL_CREATE_DESC = "CREATE TABLE IF NOT EXISTS " +
            TABLE_DESC + " (" + DESC_CARD_KEY + " TEXT PRIMARY KEY NOT NULL, "
            + DESC_DESC_KEY + " TEXT NOT NULL )";


    /**
     * Создание таблиц
     */
    public static void createTables(SQLiteDatabase database) {
        // Every statement here uses IF NOT EXISTS. On a database that already has some tables,
        // only the missing ones are created, and existing tables keep their old columns; adding
        // columns is left to the update methods. No statement declares a foreign key, so SQLite
        // does not depend on this order. This method opens no transaction itself, so if a
        // statement throws, the tables created before it stay in place.
        database.execSQL(SQL_CREATE_ONE);
        database.execSQL(SQL_CREATE_TWO);
        database.execSQL(SQL_CREATE_THREE);
        database.execSQL(SQL_CREATE_FOUR);
        database.execSQL(SQL_CREATE_FIVE);
        database.execSQL(SQL_CREATE_SEVEN);
        database.execSQL(SQL_CREATE_EIGHT);
        database.execSQL(SQL_CREATE_NINE);
        database.execSQL(SQL_CREATE_ELEVEN);
        // The cache tables mostly mirror the main tables' card columns. Instead of interpretation
        // or date columns, most of them carry a type column with its own default.
        database.execSQL(SQL_CREATE_ONE_CACHE);
        database.execSQL(SQL_CREATE_TWO_CACHE);
        database.execSQL(SQL_CREATE_THREE_CACHE);
        database.execSQL(SQL_CREATE_FOUR_CACHE);
        database.execSQL(SQL_CREATE_FIVE_CACHE);
        database.execSQL(SQL_CREATE_SEVEN_CACHE);
        database.execSQL(SQL_CREATE_EIGHT_CACHE);
        database.execSQL(SQL_CREATE_NINE_CACHE);
        database.execSQL(SQL_CREATE_DESC);
        database.execSQL(SQL_CREATE_ELEVEN_CACHE);
        // custom spreads
        database.execSQL(_CREATE_TABLE_SPREADS);
        // my spreads
        database.execSQL(CREATE_TABLE_MY_SPREADS);
        database.execSQL(CREATE_TABLE_RUNES);
        database.execSQL(CREATE_TABLE_MY_SPREADS_SAVING);
        database.execSQL(CREATE_TABLE_SAVED_RUNES);
        // card of the day
        database.execSQL(CREATE_TABLE_CARD_OF_DAY);
        database.execSQL(TABLE_STATS_CREATE_QUERY);
        // card of the day cache table
        database.execSQL(CREATE_TABLE_CARD_OF_DAY_CACHE);
        // saved readings table
        database.execSQL(CREATE_TABLE_SAVE_READINGS);
        // SV cards table
        database.execSQL(CREATE_TABLE_SR_CARDS);
        database.execSQL(CREATE_DAILY_JOURNAL);
    }

    /**
     * Обновление с версии 7 до версии 8
     */
    public static void update7to8(SQLiteDatabase database) {
        // SQL_CREATE_EIGHT already includes rotation, so this may only run on a Freestyle table
        // created before that column existed. SQLite rejects a duplicate column, and the exception
        // is not caught here.
        database.execSQL("ALTER TABLE " + TABLE_FREESTYLE
                + " ADD COLUMN " + COLUM_ROTATION + " TEXT DEFAULT NULL");
    }

    /**
     * Обновление с версии 10 до версии 11
     *
     */
    public static void update10to11(SQLiteDatabase database) {
        // The column name is written as the literal previewPath, matching the literal in
        // CREATE_TABLE_MY_SPREADS. A table created by that statement already has the column, so
        // this ALTER would throw on it.
        database.execSQL("ALTER TABLE " + TABLE_MY_SPREADS_NAME
                + " ADD COLUMN previewPath TEXT DEFAULT NULL");
    }

    /**
     * Обновление с версии 11 до версии 12
     *
     */
    public static void update11to12(SQLiteDatabase database) {
        // The table name is written as a literal equal to TABLE_EIGHT_CACHE, so changing that
        // constant does not change this statement. SQL_CREATE_EIGHT_CACHE already includes
        // rotation, so only an older cache table can take this ALTER.
        database.execSQL("ALTER TABLE Freestyle_cache ADD COLUMN " + COLUM_ROTATION + " TEXT DEFAULT NULL");
    }

    /**
     * Обновление с версии 19 до версии 20
     *
     */
    public static void update19to20(SQLiteDatabase database) {
    }

    /**
     * Обновление с версии 20 до версии 21
     *
     */
    public static void update20to21(SQLiteDatabase database) {
        // Each ALTER sits in its own try block. A column that already exists throws an SQLite
        // exception, which is printed, and the next ALTER still runs. That lets one pass bring
        // tables of different ages to the same set of columns without checking their schema first.
        try {
            database.execSQL("ALTER TABLE " + TABLE_MY_SPREADS_SAVING_NAME + " ADD COLUMN " +
                    COLUMN_INTERPRETATION + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // COLUMN_MY_READING_DATE holds "date", the same name as COLUMN_DATE, and
            // CREATE_TABLE_MY_SPREADS_SAVING already defines that column. On a table built from
            // that statement, all three ALTERs in this group throw and are only printed.
            database.execSQL("ALTER TABLE " + TABLE_MY_SPREADS_SAVING_NAME + " ADD COLUMN " +
                    COLUMN_MY_READING_DATE + " INTEGER DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_MY_SPREADS_SAVING_NAME + " ADD COLUMN " +
                    COLUMN_AI_ID + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // добавлено для ThreeRunes
        try {
            // SQL_CREATE_TWO already defines all three columns for ThreeRunes. On a freshly
            // created table all three ALTERs throw, and only a table made by an earlier schema
            // gains columns here.
            database.execSQL("ALTER TABLE " + TABLE_THREE + " ADD COLUMN " +
                    COLUMN_INTERPRETATION + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_THREE + " ADD COLUMN " +
                    COLUMN_DATE + " INTEGER DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_THREE + " ADD COLUMN " +
                    COLUMN_AI_ID + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // добавлено для OneRune
        try {
            // Worked case for a freshly created OneRune: SQL_CREATE_ONE has my_interpretation and
            // date but no ai_interpretation_id. The first two ALTERs throw and are printed, and
            // only the third adds a column.
            database.execSQL("ALTER TABLE " + TABLE_ONE + " ADD COLUMN " +
                    COLUMN_INTERPRETATION + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_ONE + " ADD COLUMN " +
                    COLUMN_DATE + " INTEGER DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_ONE + " ADD COLUMN " +
                    COLUMN_AI_ID + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // добавлено для Person
        try {
            // SQL_CREATE_NINE already has all three columns, so this group changes only a Person
            // table created by an earlier schema.
            database.execSQL("ALTER TABLE " + TABLE_PERSON + " ADD COLUMN " +
                    COLUMN_INTERPRETATION + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_PERSON + " ADD COLUMN " +
                    COLUMN_DATE + " INTEGER DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_PERSON + " ADD COLUMN " +
                    COLUMN_AI_ID + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // добавлено для Relationship
        try {
            // Relationship gets the same three columns. On a table from the current
            // SQL_CREATE_FIVE each ALTER throws and is skipped.
            database.execSQL("ALTER TABLE " + TABLE_REL + " ADD COLUMN " +
                    COLUMN_INTERPRETATION + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_REL + " ADD COLUMN " +
                    COLUMN_DATE + " INTEGER DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_REL + " ADD COLUMN " +
                    COLUMN_AI_ID + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // добавлено для Chakras
        try {
            // Chakras from the current SQL_CREATE_SEVEN already has these columns. This group
            // matters only for a table created before them.
            database.execSQL("ALTER TABLE " + TABLE_CHAKRAS + " ADD COLUMN " +
                    COLUMN_INTERPRETATION + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_CHAKRAS + " ADD COLUMN " +
                    COLUMN_DATE + " INTEGER DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_CHAKRAS + " ADD COLUMN " +
                    COLUMN_AI_ID + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // добавлено для Freestyle
        try {
            // Freestyle is handled the same way. The rotation column added by update7to8 is not
            // touched here.
            database.execSQL("ALTER TABLE " + TABLE_FREESTYLE + " ADD COLUMN " +
                    COLUMN_INTERPRETATION + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_FREESTYLE + " ADD COLUMN " +
                    COLUMN_DATE + " INTEGER DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            database.execSQL("ALTER TABLE " + TABLE_FREESTYLE + " ADD COLUMN " +
                    COLUMN_AI_ID + " TEXT DEFAULT NULL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Обновление с версии 21 до версии 22
     *
     */
    public static void update21to22(SQLiteDatabase database) {
        // Unlike update20to21, this ALTER is not wrapped. If arcana_type already exists, as it
        // does in a table from CREATE_TABLE_RUNES, the exception leaves this method. Existing rows
        // receive the default 0.
        database.execSQL("ALTER TABLE " + TABLE_RUNES_NAME
                + " ADD COLUMN " + COLUMN_ARCANA_TYPE + " INTEGER DEFAULT 0");
    }

    /**
     * Обновление с версии 22 до версии 23
     *
     */
    public static void update22to23(SQLiteDatabase database) {
        // additionalFor is added with no default, so every existing SavedSpreadRunes row gets NULL
        // in it.
        database.execSQL("ALTER TABLE " + TABLE_RUNES_SAVED_NAME
                + " ADD COLUMN " + COLUMN_ADDITIONAL_FOR + " INTEGER");
    }

    /**
     * Обновление с версии 23 до версии 24
     *
     */
    public static void update23to24(SQLiteDatabase database) {
        // The two ALTERs run in order with no catch. If SpreadRunes already has subtitle, the
        // first throws and SVCards is left without the column.
        database.execSQL("ALTER TABLE " + TABLE_RUNES_NAME
                + " ADD COLUMN " + COLUMN_SUBTITLE + " TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE " + TABLE_SR_CARDS_NAME
                + " ADD COLUMN " + COLUMN_SUBTITLE + " TEXT DEFAULT NULL");
    }

    /**
     * Обновление с версии 24 до версии 25
     *
     */
    public static void update24to25(SQLiteDatabase database) {
        // CREATE_TABLE_SAVE_READINGS already defines question and date, and CREATE_TABLE_SR_CARDS
        // already defines additionalFor. So these three uncaught ALTERs apply only to tables from
        // an older schema, and the first failure stops the rest.
        database.execSQL("ALTER TABLE " + TABLE_SAVE_READING_NAME
                + " ADD COLUMN " + COLUMN_MY_READING_QUESTION + " TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE " + TABLE_SAVE_READING_NAME
                + " ADD COLUMN " +  COLUMN_MY_READING_DATE + " INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE " + TABLE_SR_CARDS_NAME
                + " ADD COLUMN " + COLUMN_ADDITIONAL_FOR + " INTEGER");
    }

    //=================== One card ======================
    public static final String TABLE_STATS_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS statistic " +
            "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "date INTEGER NOT NULL, card INTEGER NOT NULL)";

    /**
     * OneRune has _id, Names, Rune, my_interpretation and date. It has no ai_interpretation_id
     * column until update20to21 adds one.
     */
    public static final String SQL_CREATE_ONE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_ONE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            ", " + COLUMN_INTERPRETATION + " TEXT DEFAULT NULL" +
            ", " + COLUMN_DATE + " INTEGER" + ")";

    /**
     * DROP TABLE IF EXISTS removes the table with all its rows. If the table is missing, it does
     * nothing instead of failing.
     */
    public static final String SQL_DELETE_ONE =
            "DROP TABLE IF EXISTS " + TABLE_ONE;

    /**
     * The cache's type column defaults to 0 when an insert omits it. This cache keeps only Names
     * and Rune, without interpretation or date.
     */
    public static final String SQL_CREATE_ONE_CACHE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_ONE_CACHE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            ", type INTEGER DEFAULT 0" + " )";

    /**
     * TABLE_STATS_CREATE_QUERY writes the columns card and date literally instead of reading this
     * constant or STATS_COLUMN_DATE. Changing a constant alone makes it disagree with the created
     * table. Both columns are NOT NULL with no default, so each insert must supply both.
     */
    public static final String STATS_COLUMN_CARD_ID = "card";

    //=================== Three cards ===================
    public static final String SQL_CREATE_TWO = "CREATE TABLE IF NOT EXISTS " +
            TABLE_THREE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" + COMMA_SEP + COLUM_DATA3 + " TEXT" +
            ", " + COLUMN_INTERPRETATION + " TEXT DEFAULT NULL" +
            ", " + COLUMN_DATE + " INTEGER" + ", " +
            COLUMN_AI_ID + " TEXT DEFAULT NULL" + " )";

    /**
     * SQL_CREATE_TWO and SQL_DELETE_TWO both act on TABLE_THREE, the ThreeRunes table. The
     * statement numbering follows the create constants, not the table names.
     */
    public static final String SQL_DELETE_TWO =
            "DROP TABLE IF EXISTS " + TABLE_THREE;

    /**
     * Three card slots Rune, Rune2 and Rune3, with type defaulting to 1 when an insert leaves it
     * out.
     */
    public static final String SQL_CREATE_TWO_CACHE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_TWO_CACHE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" + COMMA_SEP + COLUM_DATA3 + " TEXT" +
            ", type INTEGER DEFAULT 1" + " )";


    //=================== Four cards ===================
    public static final String SQL_CREATE_THREE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_FOUR + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" + COMMA_SEP + COLUM_DATA3 + " TEXT" +
            COMMA_SEP + COLUM_DATA4 + " TEXT" + " )";

    /**
     * Drops TABLE_FOUR (FourRunes), which SQL_CREATE_THREE creates.
     */
    public static final String SQL_DELETE_THREE =
            "DROP TABLE IF EXISTS " + TABLE_FOUR;

    /**
     * Four card slots, with type defaulting to 2. The FourRunes main table gets no interpretation
     * or date columns, neither from its CREATE nor from update20to21.
     */
    public static final String SQL_CREATE_THREE_CACHE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_THREE_CACHE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" + COMMA_SEP + COLUM_DATA3 + " TEXT" +
            COMMA_SEP + COLUM_DATA4 + " TEXT" +
            ", type INTEGER DEFAULT 2" + " )";

    //=================== Five cards ===================
    public static final String SQL_CREATE_FOUR = "CREATE TABLE IF NOT EXISTS " +
            TABLE_FIVE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" + COMMA_SEP + COLUM_DATA3 + " TEXT" +
            COMMA_SEP + COLUM_DATA4 + " TEXT" +
            COMMA_SEP + COLUM_DATA5 + " TEXT" + " )";

    /**
     * Drops TABLE_FIVE (FiveRunes), which SQL_CREATE_FOUR creates.
     */
    public static final String SQL_DELETE_FOUR =
            "DROP TABLE IF EXISTS " + TABLE_FIVE;

    /**
     * Five card slots Rune through Rune5, with type defaulting to 3.
     */
    public static final String SQL_CREATE_FOUR_CACHE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_FOUR_CACHE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" + COMMA_SEP + COLUM_DATA3 + " TEXT" +
            COMMA_SEP + COLUM_DATA4 + " TEXT" +
            COMMA_SEP + COLUM_DATA5 + " TEXT" +
            ", type INTEGER DEFAULT 3" + " )";

    //=================== Relationship ===================
    public static final String SQL_CREATE_FIVE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_REL + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" + COMMA_SEP + COLUM_DATA3 + " TEXT" +
            COMMA_SEP + COLUM_DATA4 + " TEXT" +
            COMMA_SEP + COLUM_DATA5 + " TEXT" +
            COMMA_SEP + COLUM_DATA6 + " TEXT" +
            COMMA_SEP + COLUM_DATA7 + " TEXT" +
            COMMA_SEP + COLUM_DATA8 + " TEXT" +
            COMMA_SEP + COLUM_DATA9 + " TEXT" +
            COMMA_SEP + COLUM_DATA10 + " TEXT" +
            ", " + COLUMN_INTERPRETATION + " TEXT DEFAULT NULL" +
            ", " + COLUMN_DATE + " INTEGER" + ", " +
            COLUMN_AI_ID + " TEXT DEFAULT NULL" + " )";

    /**
     * Drops the Relationship table created by SQL_CREATE_FIVE.
     */
    public static final String SQL_DELETE_FIVE =
            "DROP TABLE IF EXISTS " + TABLE_REL;



    /**
     * Ten card slots Rune through Rune10, matching the Relationship table, with type defaulting to
     * 4.
     */
    public static final String SQL_CREATE_FIVE_CACHE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_FIVE_CACHE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" + COMMA_SEP + COLUM_DATA3 + " TEXT" +
            COMMA_SEP + COLUM_DATA4 + " TEXT" +
            COMMA_SEP + COLUM_DATA5 + " TEXT" +
            COMMA_SEP + COLUM_DATA6 + " TEXT" +
            COMMA_SEP + COLUM_DATA7 + " TEXT" +
            COMMA_SEP + COLUM_DATA8 + " TEXT" +
            COMMA_SEP + COLUM_DATA9 + " TEXT" +
            COMMA_SEP + COLUM_DATA10 + " TEXT" +
            ", type INTEGER DEFAULT 4" + " )";

    //=================== Seven cards ===================
    public static final String SQL_CREATE_SEVEN = "CREATE TABLE IF NOT EXISTS " +
            TABLE_CHAKRAS + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" +
            COMMA_SEP + COLUM_DATA4 + " TEXT" +
            COMMA_SEP + COLUM_DATA6 + " TEXT" +
            COMMA_SEP + COLUM_DATA7 + " TEXT" +
            COMMA_SEP + COLUM_DATA8 + " TEXT" +
            COMMA_SEP + COLUM_DATA9 + " TEXT" +
            COMMA_SEP + COLUM_DATA10 + " TEXT" +
            ", " + COLUMN_INTERPRETATION + " TEXT DEFAULT NULL" +
            ", " + COLUMN_DATE + " INTEGER" + ", " +
            COLUMN_AI_ID + " TEXT DEFAULT NULL" + ")";



    /**
     * Chakras and its cache have seven card slots: Rune2, Rune4 and Rune6 through Rune10. There is
     * no Rune, Rune3 or Rune5 column, so writing those names to either table fails. type defaults
     * to 6.
     */
    public static final String SQL_CREATE_SEVEN_CACHE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_SEVEN_CACHE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" +
            COMMA_SEP + COLUM_DATA4 + " TEXT" +
            COMMA_SEP + COLUM_DATA6 + " TEXT" +
            COMMA_SEP + COLUM_DATA7 + " TEXT" +
            COMMA_SEP + COLUM_DATA8 + " TEXT" +
            COMMA_SEP + COLUM_DATA9 + " TEXT" +
            COMMA_SEP + COLUM_DATA10 + " TEXT" +
            ", type INTEGER DEFAULT 6" + " )";

    //=================== Freestyle ===================
    public static final String SQL_CREATE_EIGHT = "CREATE TABLE IF NOT EXISTS " +
            TABLE_FREESTYLE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" +
            COMMA_SEP + COLUM_DATA + " TEXT" +
            ", " + COLUM_ROTATION + " TEXT DEFAULT NULL" +
            ", " + COLUMN_INTERPRETATION + " TEXT DEFAULT NULL" +
            ", " + COLUMN_DATE + " INTEGER" + ", " +
            COLUMN_AI_ID + " TEXT DEFAULT NULL" + " )";

    /**
     * Drops the Freestyle table created by SQL_CREATE_EIGHT.
     */
    public static final String SQL_DELETE_EIGHT =
            "DROP TABLE IF EXISTS " + TABLE_FREESTYLE;

    /**
     * Freestyle_cache keeps Rune and rotation but, unlike most caches, has no type column.
     */
    public static final String SQL_CREATE_EIGHT_CACHE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_EIGHT_CACHE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" +
            COMMA_SEP + COLUM_DATA + " TEXT" +
            ", " + COLUM_ROTATION + " TEXT DEFAULT NULL" + " )";

    //=================== Person ===================
    public static final String SQL_CREATE_NINE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_PERSON + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" + COMMA_SEP + COLUM_DATA3 + " TEXT" +
            COMMA_SEP + COLUM_DATA4 + " TEXT" +
            COMMA_SEP + COLUM_DATA5 + " TEXT" +
            COMMA_SEP + COLUM_DATA6 + " TEXT" +
            COMMA_SEP + COLUM_DATA7 + " TEXT" +
            COMMA_SEP + COLUM_DATA8 + " TEXT" +
            COMMA_SEP + COLUM_DATA9 + " TEXT" +
            COMMA_SEP + COLUM_DATA10 + " TEXT" +
            COMMA_SEP + COLUM_DATA11 + " TEXT" +
            COMMA_SEP + COLUM_DATA12 + " TEXT" +
            COMMA_SEP + COLUM_DATA13 + " TEXT" +
            ", " + COLUMN_INTERPRETATION + " TEXT DEFAULT NULL" +
            ", " + COLUMN_DATE + " INTEGER" + ", " +
            COLUMN_AI_ID + " TEXT DEFAULT NULL" + ")";



    /**
     * Thirteen card slots Rune through Rune13, matching Person, with type defaulting to 8.
     */
    public static final String SQL_CREATE_NINE_CACHE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NINE_CACHE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" + COMMA_SEP + COLUM_DATA3 + " TEXT" +
            COMMA_SEP + COLUM_DATA4 + " TEXT" +
            COMMA_SEP + COLUM_DATA5 + " TEXT" +
            COMMA_SEP + COLUM_DATA6 + " TEXT" +
            COMMA_SEP + COLUM_DATA7 + " TEXT" +
            COMMA_SEP + COLUM_DATA8 + " TEXT" +
            COMMA_SEP + COLUM_DATA9 + " TEXT" +
            COMMA_SEP + COLUM_DATA10 + " TEXT" +
            COMMA_SEP + COLUM_DATA11 + " TEXT" +
            COMMA_SEP + COLUM_DATA12 + " TEXT" +
            COMMA_SEP + COLUM_DATA13 + " TEXT" +
            ", type INTEGER DEFAULT 8" + " )";


    //=================== Finance ===================
    public static final String SQL_CREATE_ELEVEN = "CREATE TABLE IF NOT EXISTS " +
            TABLE_FINANCE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" + COMMA_SEP + COLUM_DATA3 + " TEXT" +
            COMMA_SEP + COLUM_DATA4 + " TEXT" +
            COMMA_SEP + COLUM_DATA5 + " TEXT" + " )";


    //=================== Finance cache ===================
    public static final String SQL_CREATE_ELEVEN_CACHE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_ELEVEN_CACHE + " (" + COLUM_ID + " INTEGER PRIMARY KEY,"
            + COLUM_NAME + " TEXT" + COMMA_SEP + COLUM_DATA + " TEXT" +
            COMMA_SEP + COLUM_DATA2 + " TEXT" + COMMA_SEP + COLUM_DATA3 + " TEXT" +
            COMMA_SEP + COLUM_DATA4 + " TEXT" + COMMA_SEP + COLUM_DATA5 + " TEXT" + " )";

    // custom spreads
    public static final String _TABLE_MY_SPREADS = "NySpreads";
    /**
     * Both columns are NOT NULL with no default, so every insert into this table must give
     * spread_data and spread_title. _COLUMN_SPREAD_TITLE holds the same string as
     * COLUMN_MY_SPREAD_TITLE.
     */
    public static final String _COLUMN_SPREAD_DATA = "spread_data";
    public static final String _COLUMN_SPREAD_TITLE = "spread_title";
    public static final String _CREATE_TABLE_SPREADS = "CREATE TABLE IF NOT EXISTS "
            + _TABLE_MY_SPREADS + " (" + COLUM_ID
            + " INTEGER PRIMARY KEY, "
            + _COLUMN_SPREAD_DATA + " TEXT NOT NULL, "
            + _COLUMN_SPREAD_TITLE + " TEXT NOT NULL )";

    // my spreads
    public static final String COLUMN_MY_SPREAD_TITLE = "spread_title";
    public static final String COLUMN_MY_SPREAD_DESC = "spread_desc";
    /**
     * Stored as INTEGER, with 1 as the default in each table that declares it.
     */
    public static final String COLUMN_MY_SPREAD_ORIENTATION = "spread_portrait_orientation";
    /**
     * MySpreads and SavedReadings declare width and height as NOT NULL with no default, so inserts
     * into those tables must supply both.
     */
    public static final String COLUMN_MY_SPREAD_ORIGIN_WIDTH = "spread_origin_width";
    public static final String COLUMN_MY_SPREAD_ORIGIN_HEIGHT = "spread_origin_height";

    // таблица с массивом моих раскладов
    public static final String CREATE_TABLE_MY_SPREADS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_MY_SPREADS_NAME + " (" + COLUM_ID
            + " INTEGER PRIMARY KEY, "
            + COLUMN_MY_SPREAD_TITLE + " TEXT NOT NULL, "
            + COLUMN_MY_SPREAD_DESC + " TEXT DEFAULT NULL, "
            + COLUMN_MY_SPREAD_ORIENTATION + " INTEGER DEFAULT 1, "
            + COLUMN_MY_SPREAD_ORIGIN_WIDTH + " INTEGER NOT NULL, "
            + COLUMN_MY_SPREAD_ORIGIN_HEIGHT + " INTEGER NOT NULL, "
            + "previewPath TEXT DEFAULT NULL)";

    // таблица c рунами
    public static final String TABLE_RUNES_NAME = "SpreadRunes";
    /**
     * Defaults to 0 both in CREATE_TABLE_RUNES and in update21to22, so old and new rows read the
     * same value when none was set.
     */
    public static final String COLUMN_ARCANA_TYPE = "arcana_type";
    public static final String COLUMN_RUNE_TO_SPREAD = "rune_spread_id"; // id из массива моих раскладов
    public static final String COLUMN_RUNE_TITLE = "rune_title";
    /**
     * X and Y are REAL NOT NULL, so positions keep fractional values and every inserted card needs
     * both.
     */
    public static final String COLUMN_RUNE_X = "rune_position_x";
    public static final String COLUMN_RUNE_Y = "rune_position_y";
    public static final String COLUMN_RUNE_ROTATION = "rune_rotation";
    public static final String COLUMN_SUBTITLE = "subtitle";
    /**
     * AUTOINCREMENT makes SQLite never reuse an _id, even after the highest row is deleted. Tables
     * with a plain INTEGER PRIMARY KEY, such as MySpreads, may reuse one.
     */
    public static final String CREATE_TABLE_RUNES = "CREATE TABLE IF NOT EXISTS "
            + TABLE_RUNES_NAME + " (" + COLUM_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_RUNE_TO_SPREAD + " INTEGER NOT NULL, "
            + COLUMN_RUNE_TITLE + " TEXT DEFAULT NULL, "
            + COLUMN_RUNE_X + " REAL NOT NULL, "
            + COLUMN_RUNE_Y + " REAL NOT NULL, "
            + COLUMN_RUNE_ROTATION + " INTEGER DEFAULT 0, "
            + COLUMN_ARCANA_TYPE + " INTEGER DEFAULT 0, "
            + COLUMN_SUBTITLE + " TEXT DEFAULT NULL)";

    // таблица для моих раскладов
    public static final String TABLE_MY_SPREADS_SAVING_NAME = "MySpreadsSaving";
    public static final String COLUMN_MY_READING_QUESTION = "question";
    public static final String COLUMN_MY_READING_DATE = "date";
    /**
     * Nullable with a NULL default, so a saved row need not link to a MySpreads entry.
     */
    public static final String COLUMN_RESULT_TO_MYSPREAD = "to_myspread";
    public static final String COLUMN_MY_SPREAD_AI_INTERPRETATION = "spread_ai_interpretation";

    /**
     * Shares spread_title and spread_portrait_orientation with MySpreads but has no width, height
     * or preview columns. The last three columns here are the ones update20to21 adds to older
     * versions of this table.
     */
    public static final String CREATE_TABLE_MY_SPREADS_SAVING = "CREATE TABLE IF NOT EXISTS "
            + TABLE_MY_SPREADS_SAVING_NAME + " (" + COLUM_ID
            + " INTEGER PRIMARY KEY, "
            + COLUMN_RESULT_TO_MYSPREAD + " INTEGER DEFAULT NULL, " // id массива myspreads
            + COLUMN_MY_SPREAD_TITLE + " TEXT NOT NULL, "
            + COLUMN_MY_SPREAD_ORIENTATION + " INTEGER DEFAULT 1, "
            + COLUMN_INTERPRETATION + " TEXT DEFAULT NULL, "
            + COLUMN_DATE + " INTEGER, "
            + COLUMN_AI_ID + " TEXT DEFAULT NULL)";

    //таблица c сохраненными рунами каждого
    public static final String TABLE_RUNES_SAVED_NAME = "SavedSpreadRunes";
    /**
     * Nullable INTEGER with no default, both here and in SVCards; update22to23 and update24to25
     * add it to older tables.
     */
    public static final String COLUMN_ADDITIONAL_FOR = "additionalFor";
    public static final String COLUMN_SAVED_IMAGE = "rune_saved_id";

    /**
     * Each row stores one card's position and rotation for a saved spread. rune_saved_id defaults
     * to 0 when an insert omits it.
     */
    public static final String CREATE_TABLE_SAVED_RUNES = "CREATE TABLE IF NOT EXISTS "
            + TABLE_RUNES_SAVED_NAME + " (" + COLUM_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_RUNE_TO_SPREAD + " INTEGER NOT NULL, " // айдишник из табл с рунами
            + COLUMN_RUNE_TITLE + " TEXT DEFAULT NULL, "
            + COLUMN_RUNE_X + " REAL NOT NULL, "
            + COLUMN_RUNE_Y + " REAL NOT NULL, "
            + COLUMN_RUNE_ROTATION + " INTEGER DEFAULT 0, "
            + COLUMN_SAVED_IMAGE + " INTEGER DEFAULT 0, " // айди кешированного изображения
            + COLUMN_ADDITIONAL_FOR + " INTEGER)"; // этот для руны, на который ссылается эта доп


    // daily journal
    public static final String DAILY_JOURNAL = "daily_tarot_journal";

    /**
     * Only _id is required; img_id, note, title and date are all nullable, and date defaults to
     * NULL.
     */
    public static final String CREATE_DAILY_JOURNAL = "CREATE TABLE IF NOT EXISTS "
            + DAILY_JOURNAL + " ("
            + COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "img_id INTEGER, "
            + "note TEXT DEFAULT NULL, "
            + "title TEXT DEFAULT NULL, "
            + COLUMN_DATE + " INTEGER DEFAULT NULL)";
    // my rune of the day
    public static final String TABLE_CARD_OF_DAY_NAME = "MyRuneOfDay";
    /**
     * title is required. card may be NULL, and last_update starts at 0 when not given.
     */
    public static final String CREATE_TABLE_CARD_OF_DAY = "CREATE TABLE IF NOT EXISTS "
            + TABLE_CARD_OF_DAY_NAME + " ("
            + COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "title TEXT NOT NULL, "
            + "card TEXT DEFAULT NULL, "
            + "last_update INTEGER DEFAULT 0)";


    // Stats table
    public static final String TABLE_STATS_TITLE = "statistic";
    public static final String STATS_COLUMN_DATE = "date";

    // Card of day cache table
    public static final String TABLE_CARD_OF_DAY_CACHE_NAME = "MyRuneOfDayCache";
    /**
     * Keeps the same required title as MyRuneOfDay. rune_int defaults to 1 and date to 0 when
     * omitted.
     */
    public static final String CREATE_TABLE_CARD_OF_DAY_CACHE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_CARD_OF_DAY_CACHE_NAME + " ("
            + COLUM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "title TEXT NOT NULL, "
            + "rune_int INTEGER DEFAULT 1, "
            + COLUMN_DATE + " INTEGER DEFAULT 0)";

    // saved readings
    public static final String TABLE_SAVE_READING_NAME = "SavedReadings";

    /**
     * Repeats the MySpreads layout, including the literal previewPath column, and adds question
     * and date. Width and height are again NOT NULL with no default.
     */
    public static final String CREATE_TABLE_SAVE_READINGS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_SAVE_READING_NAME + " ("
            + COLUM_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_MY_SPREAD_TITLE + " TEXT NOT NULL,"
            + COLUMN_MY_SPREAD_DESC + " TEXT DEFAULT NULL, "
            + COLUMN_MY_SPREAD_ORIENTATION + " INTEGER DEFAULT 1, "
            + COLUMN_MY_SPREAD_ORIGIN_WIDTH + " INTEGER NOT NULL, "
            + COLUMN_MY_SPREAD_ORIGIN_HEIGHT + " INTEGER NOT NULL, "
            + "previewPath TEXT DEFAULT NULL, "
            + COLUMN_MY_READING_QUESTION + " TEXT DEFAULT NULL, "
            + COLUMN_MY_READING_DATE + " INTEGER DEFAULT NULL)";

    // Saved readings rune cards table
    public static final String TABLE_SR_CARDS_NAME = "SVCards";
    public static final String COLUMN_SR_CARD_ID = "card_id";
    /**
     * Follows the SavedSpreadRunes layout, but stores card_id (default 0) where that table has
     * rune_saved_id, and adds a nullable subtitle column that update23to24 also adds to older
     * tables.
     */
    public static final String CREATE_TABLE_SR_CARDS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_SR_CARDS_NAME + " (" + COLUM_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_RUNE_TO_SPREAD + " INTEGER NOT NULL, " // id из массива SAVED readings
            + COLUMN_RUNE_TITLE + " TEXT DEFAULT NULL, "
            + COLUMN_RUNE_X + " REAL NOT NULL, "
            + COLUMN_RUNE_Y + " REAL NOT NULL, "
            + COLUMN_RUNE_ROTATION + " INTEGER DEFAULT 0, "
            + COLUMN_SR_CARD_ID + " INTEGER DEFAULT 0, " // id карты или сохраненного изображения
            + COLUMN_SUBTITLE + " TEXT DEFAULT NULL, "
            + COLUMN_ADDITIONAL_FOR + " INTEGER)";

}
