/*
 * Creates and versions the app's local SQLite store of downloaded content, and wraps the queries
 * and writes the screens use on it. The DDL strings become tables in onCreate on a fresh install,
 * and onUpgrade reshapes or empties them when the stored version is older. Callers get one shared
 * helper from GET_DB_Instance. The read methods each run a single SELECT and return the open
 * Cursor, which the caller must close. TABLE_NOTIFICATIONS is handled apart from the rest: the
 * bulk clears in onUpgrade and sDeleteWholeDB leave its rows alone.
 */
package com.alnolia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alnolia.AppConstant.AppPrefrences;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * File name passed to SQLiteOpenHelper, so every instance opens the same database file.
     */
    private static String mDataBaseName = "BEAUTYRESOURCE_DB";
    /**
     * SQLiteOpenHelper compares this value with the version stored in the file. On first open it
     * calls onCreate, and when the stored value is lower it calls onUpgrade. Raising it without
     * adding a matching case to onUpgrade leaves existing installs unchanged.
     */
    private static int mDbVersion = 4;
    /**
     * Shared instance, filled on the first call to GET_DB_Instance and returned by every later
     * call.
     */
    static DataBaseHelper OBJ_DBHELPER = null;

    /**
     * Kept only so onUpgrade can build the preferences object.
     */
    private Context mContext;

    /**
     * Each INTEGER PRIMARY KEY column here becomes an alias for the SQLite rowid. Inserting a row
     * with an id that already exists fails with a constraint error, and a null id gets the next
     * rowid. Columns declared varchar get TEXT affinity.
     */
    private String mCreate_Table_jane_about_details = "CREATE TABLE JANE_ABOUT_DETAILS("
            + "_about_detail_id INTEGER PRIMARY KEY," + "_about_detail_text"
            + " varchar)";

    private String mCreate_Table_jane_brand_story = "CREATE TABLE JANE_BRAND_STORY("
            + "_story_id INTEGER PRIMARY KEY," + "_story_text" + " varchar)";

    private String mCreate_Table_jane_main_category = "CREATE TABLE JANE_MAIN_CATEGORY("
            + "_category_id INTEGER PRIMARY KEY,"
            + "_category_name"
            + " varchar)";

    /**
     * Rows point to their parent category through _main_category_id. No foreign key is declared,
     * so nothing stops orphan rows.
     */
    private String mCreate_Table_jane_sub_categoey = "CREATE TABLE JANE_SUB_CATEGORY("
            + "_sub_category_id INTEGER PRIMARY KEY,"
            + "_main_category_id INTEGER,"
            + "_sub_category_name varchar,"
            + "_sub_category_image_url TEXT,"
            + "_sub_category_image_name varchar)";

    /**
     * _product_title_id is the key that the shades table's _product_title_id column refers to.
     */
    private String mCreate_Table_jane_product = "CREATE TABLE JANE_PRODUCT("
            + "_product_title_id INTEGER PRIMARY KEY,"
            + "_category_id INTEGER,"
            + "_sub_category_id INTEGER,"
            + "_product_title_name varchar,"
            + "_main_icon_url TEXT,"
            + "_main_icon_name varchar,"
            + "_product_details varchar,"
            + "_product_ingredients varchar,"
            + "_product_tips varchar)";

    /**
     * The last column is shade_icon_name, without the leading underscore its neighbours have.
     * Cursor lookups must use that exact spelling.
     */
    private String mCreate_Table_jane_shades = "CREATE TABLE JANE_SHADES("
            + "_product_id INTEGER PRIMARY KEY,_product_title_id INTEGER,"
            + "_main_category_id INTEGER," + "_sub_category_id INTEGER,"
            + "_shade_title varchar," + "_shade_icon_url TEXT,"
            + "shade_icon_name varchar" + ")";

    private String mCreate_Table_jane_media_title = "CREATE TABLE JANE_MEDIA_TITLE("
            + "_title_id INTEGER PRIMARY KEY,"
            + "_title_name varchar,"
            + "_media_month varchar," + "_media_year varchar,"
            + "_thumbnail_name TEXT," + "_thumbnail_path TEXT" + ")";

    /**
     * Links each PDF to a media title row through _title_id. SQLite column names ignore case, so
     * _pdf_URL can also be queried as _pdf_url.
     */
    private String mCreate_Table_jane_media_pdf = "CREATE TABLE JANE_MEDIA_PDF("
            + "_pdf_id INTEGER PRIMARY KEY,_pdf_URL TEXT,"
            + "_pdf_name varchar," + "_title_id INTEGER,"
            + "_pdf_icon_url TEXT," + "_pdf_icon_name varchar" + ")";

    private String mCreate_Table_bellabaci_about_details = "CREATE TABLE BELLABACI_ABOUT_DETAILS("
            + "_about_detail_id INTEGER PRIMARY KEY,"
            + "_about_detail_text varchar)";

    private String mCreate_Table_bellabaci_brand_story = "CREATE TABLE BELLABACI_BRAND_STORY("
            + "_story_id INTEGER PRIMARY KEY," + "_story_text" + " varchar)";

    /**
     * This group names its category key _cat_id rather than _category_id, and sGetProductDataById
     * filters on it.
     */
    private String mCreate_Table_bellabaci_main_category = "CREATE TABLE BELLABACI_MAIN_CATEGORY("
            + "_cat_id INTEGER PRIMARY KEY,"
            + "_cat_name"
            + " varchar)";

    private String mCreate_Table_bellabaci_product = "CREATE TABLE BELLABACI_PRODUCT("
            + "_product_id INTEGER PRIMARY KEY,"
            + "_cat_id INTEGER,"
            + "_product_title varchar,"
            + "_product_desc varchar,"
            + "_main_icon_url TEXT,"
            + "_main_icon_name varchar)";

    private String mCreate_Table_bellabaci_media_title = "CREATE TABLE BELLABACI_MEDIA_TITLE("
            + "_title_id INTEGER PRIMARY KEY,_title_name varchar,"
            + "_thumbnail_name TEXT," + "_thumbnail_path TEXT)";

    private String mCreate_Table_bellabaci_media_pdf = "CREATE TABLE BELLABACI_MEDIA_PDF("
            + "_pdf_id INTEGER PRIMARY KEY,_title_id INTEGER,"
            + "_pdf_url TEXT,_pdf_name varchar)";

    /**
     * Unlike the other ids, _interactive_id has no declared type. It is therefore not a rowid
     * alias, and values keep whatever storage class they were inserted with.
     */
    private String mCreate_Table_bellabaci_interactive = "CREATE TABLE BELLABACI_INTERACTIVE("
            + "_interactive_id PRIMARY KEY,"
            + "interactive_title varchar,"
            + "_you_tube_url TEXT," + "_thumbnail_name TEXT," + "_thumbnail_path TEXT)";

    private String mCreate_Table_environ_about_details = "CREATE TABLE ENVIRON_ABOUT_DETAILS("
            + "_about_detail_id INTEGER PRIMARY KEY,"
            + "_about_detail_text varchar)";

    private String mCreate_Table_environ_brand_story = "CREATE TABLE ENVIRON_BRAND_STORY("
            + "_story_id INTEGER PRIMARY KEY," + "_story_text" + " varchar)";

    private String mCreate_Table_environ_main_category = "CREATE TABLE ENVIRON_MAIN_CATEGORY("
            + "_category_id INTEGER PRIMARY KEY,"
            + "_category_name"
            + " varchar)";

    private String mCreate_Table_environ_sub_categoey = "CREATE TABLE ENVIRON_SUB_CATEGORY("
            + "_sub_category_id INTEGER PRIMARY KEY,"
            + "_main_category_id INTEGER,"
            + "_sub_category_name varchar,"
            + "_sub_category_image_url TEXT,"
            + "_sub_category_image_name varchar)";

    /**
     * Same shape as the other product table except for the last three text columns, so column
     * names are not shared between the two.
     */
    private String mCreate_Table_environ_product = "CREATE TABLE ENVIRON_PRODUCT("
            + "_product_title_id INTEGER PRIMARY KEY,"
            + "_category_id INTEGER,"
            + "_sub_category_id INTEGER,"
            + "_product_title_name varchar,"
            + "_main_icon_url TEXT,"
            + "_main_icon_name varchar,"
            + "_product_description varchar,"
            + "_how_to_use varchar,"
			+ "_benefits varchar)";

    private String mCreate_Table_environ_media_title = "CREATE TABLE ENVIRON_MEDIA_TITLE("
            + "_title_id INTEGER PRIMARY KEY,_title_name varchar,"
            + "_thumbnail_name TEXT," + "_thumbnail_path TEXT)";

    private String mCreate_Table_environ_media_pdf = "CREATE TABLE ENVIRON_MEDIA_PDF("
            + "_pdf_id INTEGER PRIMARY KEY,_pdf_URL TEXT,"
            + "_pdf_name varchar," + "_title_id INTEGER,"
            + "_pdf_icon_url TEXT," + "_pdf_icon_name varchar" + ")";

    private String mCreate_Table_brochure = "CREATE TABLE BROCHURE("
            + "_brochure_id INTEGER PRIMARY KEY,_brochure_url TEXT,"
            + "_brochure_name varchar)";

    /**
     * Seven columns. An upgrade from version 2 drops and recreates this table, discarding its
     * rows, so it matches this list.
     */
    private String mCreate_Table_contact_us = "CREATE TABLE CONTACTUS("
            + "_contact_us_id INTEGER PRIMARY KEY,_email_id varchar,"
            + "_phone_no varchar," + "_address varchar"
            + ",_website varchar,_fax_number varchar, _contactContent varchar)";

    private String mCreate_Table_revivre_about_details = "CREATE TABLE REVIVRE_ABOUT_DETAILS("
            + "_about_detail_id INTEGER PRIMARY KEY,"
            + "_about_detail_text varchar)";

    private String mCreate_Table_revivre_brand_story = "CREATE TABLE REVIVRE_BRAND_STORY("
            + "_story_id INTEGER PRIMARY KEY," + "_story_text" + " varchar)";



    /**
     * Products sit under a three-level hierarchy: main category, sub category level 1 and sub
     * category level 2. sGetProductDataByCatId filters only on the level-2 id.
     */
    private String mCreate_Table_revivre_product = "CREATE TABLE REVIVRE_PRODUCT("
            + "_product_id INTEGER PRIMARY KEY,_main_category_id INTEGER,"
            + "_sub_category_level_1_id INTEGER,"
            + "_sub_category_level_2_id INTEGER," + "_product_title_name varchar,"
            + "_product_description varchar," + "_product_image_name varchar,"
            + "_product_image_url TEXT)";

    /**
     * This table and the five after it share the same two-column shape of an id and a title. Each
     * is read whole by its own sGet method.
     */
    private String mCreate_Table_reviver_personal_care_face = "CREATE TABLE REVIVRE_PERSONAL_CARE_FACE("
            + "_id INTEGER PRIMARY KEY,"
            + "_title varchar)";

    private String mCreate_Table_reviver_personal_care_body = "CREATE TABLE REVIVRE_PERSONAL_CARE_BODY("
            + "_id INTEGER PRIMARY KEY,"
            + "_title varchar)";

    private String mCreate_Table_reviver_personal_care_hair = "CREATE TABLE REVIVRE_PERSONAL_CARE_HAIR("
            + "_id INTEGER PRIMARY KEY,"
            + "_title varchar)";

    private String mCreate_Table_reviver_professional_care_face = "CREATE TABLE REVIVRE_PROFESSIONAL_CARE_FACE("
            + "_id INTEGER PRIMARY KEY,"
            + "_title varchar)";

    private String mCreate_Table_reviver_professional_care_body = "CREATE TABLE REVIVRE_PROFESSIONAL_CARE_BODY("
            + "_id INTEGER PRIMARY KEY,"
            + "_title varchar)";

    private String mCreate_Table_reviver_professional_care_spa = "CREATE TABLE REVIVRE_PROFESSIONAL_CARE_SPA("
            + "_id INTEGER PRIMARY KEY,"
            + "_title varchar)";

    /**
     * Images are grouped under an event title through _event_title_id, which is the value
     * sGetAllImageByThumbId filters on.
     */
    private String mCreate_Table_events_images = "CREATE TABLE EVENT_IMAGES("
            + "_event_image_id INTEGER PRIMARY KEY,_event_title_id INTEGER,"
            + "_event_image_name varchar," + "_event_image_url TEXT)";

    private String mCreate_Table_event_title = "CREATE TABLE EVENT_TITLE("
            + "_event_title_id INTEGER PRIMARY KEY,_event_title_name varchar,"
            + "_event_icon_name varchar," + "_event_icon_url TEXT)";

    /**
     * Holds pushed messages and a _read flag. It is created here on fresh installs and added by
     * the version-2 upgrade path. The bulk deletes never touch it.
     */
    private String mCreate_Table_Notification_Messages = "CREATE TABLE TABLE_NOTIFICATIONS("
            + "_notification_id INTEGER PRIMARY KEY" + ", _message varchar"
            + ", _date_time varchar" + ", _read INTEGER)";

    /**
     * Opens nothing yet. The file is created or upgraded on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public DataBaseHelper(Context context) {
        // A null cursor factory makes queries return the default SQLite cursors.
        super(context, mDataBaseName, null, mDbVersion);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase p_db) {

        // Runs only when the database file does not exist yet. It builds all 36 tables straight at
        // the current schema, so onUpgrade is never run on a fresh install.
        p_db.execSQL(mCreate_Table_jane_about_details);
        p_db.execSQL(mCreate_Table_jane_brand_story);
        p_db.execSQL(mCreate_Table_jane_main_category);
        p_db.execSQL(mCreate_Table_jane_sub_categoey);
        p_db.execSQL(mCreate_Table_jane_product);
        p_db.execSQL(mCreate_Table_jane_shades);
        p_db.execSQL(mCreate_Table_jane_media_title);
        p_db.execSQL(mCreate_Table_jane_media_pdf);
        p_db.execSQL(mCreate_Table_bellabaci_about_details);
        p_db.execSQL(mCreate_Table_bellabaci_brand_story);
        p_db.execSQL(mCreate_Table_bellabaci_main_category);
        p_db.execSQL(mCreate_Table_bellabaci_product);
        p_db.execSQL(mCreate_Table_bellabaci_media_title);
        p_db.execSQL(mCreate_Table_bellabaci_media_pdf);
        p_db.execSQL(mCreate_Table_bellabaci_interactive);
        p_db.execSQL(mCreate_Table_environ_about_details);
        p_db.execSQL(mCreate_Table_environ_brand_story);
        p_db.execSQL(mCreate_Table_environ_main_category);
        p_db.execSQL(mCreate_Table_environ_sub_categoey);
        p_db.execSQL(mCreate_Table_environ_product);
        p_db.execSQL(mCreate_Table_environ_media_title);
        p_db.execSQL(mCreate_Table_environ_media_pdf);
        p_db.execSQL(mCreate_Table_brochure);
        p_db.execSQL(mCreate_Table_contact_us);
        p_db.execSQL(mCreate_Table_revivre_about_details);
        p_db.execSQL(mCreate_Table_revivre_brand_story);
        p_db.execSQL(mCreate_Table_revivre_product);
        p_db.execSQL(mCreate_Table_reviver_personal_care_face);
        p_db.execSQL(mCreate_Table_reviver_personal_care_body);
        p_db.execSQL(mCreate_Table_reviver_personal_care_hair);
        p_db.execSQL(mCreate_Table_reviver_professional_care_face);
        p_db.execSQL(mCreate_Table_reviver_professional_care_body);
        p_db.execSQL(mCreate_Table_reviver_professional_care_spa);
        p_db.execSQL(mCreate_Table_events_images);
        p_db.execSQL(mCreate_Table_event_title);
        p_db.execSQL(mCreate_Table_Notification_Messages);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("BEAUTY_RESOURCES", "Upgrading database from version "
                + oldVersion + " to " + newVersion);
        // Case 2 falls through into case 3, so an upgrade from version 2 also takes the
        // version-3 steps. Versions with no case here (such as 1) get no changes.
        // SQLiteOpenHelper runs this method inside a transaction,
        // so if any statement throws, the schema changes roll back, the stored version stays at
        // oldVersion, and the upgrade runs again on the next open.
        switch (oldVersion) {
            case 2:
                // Plain CREATE TABLE, so this step expects the notification table to be absent in
                // a version-2 database.
                db.execSQL(mCreate_Table_Notification_Messages);
                // Dropping and recreating brings the contact table to the current column list. Any
                // rows it held are lost.
                db.execSQL("DROP TABLE IF EXISTS CONTACTUS");
                db.execSQL(mCreate_Table_contact_us);
            case 3:
                // Reset the sync time so all content is downloaded again after clearing.
                AppPrefrences prefrences = new AppPrefrences(mContext);
                prefrences.saveLastSyncTime("");
                // Empties the same 35 tables as sDeleteWholeDB, leaving notifications in place
                // while keeping the tables themselves.
                db.delete("JANE_ABOUT_DETAILS", null, null);
                db.delete("JANE_BRAND_STORY", null, null);
                db.delete("JANE_MAIN_CATEGORY", null, null);
                db.delete("JANE_SUB_CATEGORY", null, null);
                db.delete("JANE_PRODUCT", null, null);
                db.delete("JANE_SHADES", null, null);
                db.delete("JANE_MEDIA_TITLE", null, null);
                db.delete("JANE_MEDIA_PDF", null, null);
                db.delete("BELLABACI_ABOUT_DETAILS", null, null);
                db.delete("BELLABACI_BRAND_STORY", null, null);
                db.delete("BELLABACI_MAIN_CATEGORY", null, null);
                db.delete("BELLABACI_PRODUCT", null, null);
                db.delete("BELLABACI_MEDIA_TITLE", null, null);
                db.delete("BELLABACI_MEDIA_PDF", null, null);
                db.delete("BELLABACI_INTERACTIVE", null, null);
                db.delete("ENVIRON_ABOUT_DETAILS", null, null);
                db.delete("ENVIRON_BRAND_STORY", null, null);
                db.delete("ENVIRON_MAIN_CATEGORY", null, null);
                db.delete("ENVIRON_SUB_CATEGORY", null, null);
                db.delete("ENVIRON_PRODUCT", null, null);
                db.delete("ENVIRON_MEDIA_TITLE", null, null);
                db.delete("ENVIRON_MEDIA_PDF", null, null);
                db.delete("BROCHURE", null, null);
                db.delete("CONTACTUS", null, null);
                db.delete("REVIVRE_ABOUT_DETAILS", null, null);
                db.delete("REVIVRE_BRAND_STORY", null, null);
                db.delete("REVIVRE_PRODUCT", null, null);
                db.delete("REVIVRE_PERSONAL_CARE_FACE", null, null);
                db.delete("REVIVRE_PERSONAL_CARE_BODY", null, null);
                db.delete("REVIVRE_PERSONAL_CARE_HAIR", null, null);
                db.delete("REVIVRE_PROFESSIONAL_CARE_FACE", null, null);
                db.delete("REVIVRE_PROFESSIONAL_CARE_BODY", null, null);
                db.delete("REVIVRE_PROFESSIONAL_CARE_SPA", null, null);
                db.delete("EVENT_IMAGES", null, null);
                db.delete("EVENT_TITLE", null, null);

                // These four tables are rebuilt from the current DDL rather than just emptied, so
                // their columns match the strings above. The rows were already removed just
                // before.
                db.execSQL("DROP TABLE IF EXISTS JANE_MEDIA_TITLE");
                db.execSQL(mCreate_Table_jane_media_title);

                db.execSQL("DROP TABLE IF EXISTS BELLABACI_MEDIA_TITLE");
                db.execSQL(mCreate_Table_bellabaci_media_title);

                db.execSQL("DROP TABLE IF EXISTS BELLABACI_INTERACTIVE");
                db.execSQL(mCreate_Table_bellabaci_interactive);

                db.execSQL("DROP TABLE IF EXISTS ENVIRON_MEDIA_TITLE");
                db.execSQL(mCreate_Table_environ_media_title);
        }
    }

    // To Clear Data.
    public void sDeleteWholeDB() {
        // The first call can itself trigger onCreate or onUpgrade. Every row delete below runs
        // outside an explicit transaction and commits on its own, so an exception partway leaves
        // the earlier tables already emptied.
        SQLiteDatabase mDB = this.getWritableDatabase();
        Log.i("DELETING...", "HERE");
        // Null where-clause and args delete every row but keep the table. The order has no
        // dependencies because no foreign keys are declared.
        mDB.delete("JANE_ABOUT_DETAILS", null, null);
        mDB.delete("JANE_BRAND_STORY", null, null);
        mDB.delete("JANE_MAIN_CATEGORY", null, null);
        mDB.delete("JANE_SUB_CATEGORY", null, null);
        mDB.delete("JANE_PRODUCT", null, null);
        mDB.delete("JANE_SHADES", null, null);
        mDB.delete("JANE_MEDIA_TITLE", null, null);
        mDB.delete("JANE_MEDIA_PDF", null, null);
        mDB.delete("BELLABACI_ABOUT_DETAILS", null, null);
        mDB.delete("BELLABACI_BRAND_STORY", null, null);
        mDB.delete("BELLABACI_MAIN_CATEGORY", null, null);
        mDB.delete("BELLABACI_PRODUCT", null, null);
        mDB.delete("BELLABACI_MEDIA_TITLE", null, null);
        mDB.delete("BELLABACI_MEDIA_PDF", null, null);
        mDB.delete("BELLABACI_INTERACTIVE", null, null);
        mDB.delete("ENVIRON_ABOUT_DETAILS", null, null);
        mDB.delete("ENVIRON_BRAND_STORY", null, null);
        mDB.delete("ENVIRON_MAIN_CATEGORY", null, null);
        mDB.delete("ENVIRON_SUB_CATEGORY", null, null);
        mDB.delete("ENVIRON_PRODUCT", null, null);
        mDB.delete("ENVIRON_MEDIA_TITLE", null, null);
        mDB.delete("ENVIRON_MEDIA_PDF", null, null);
        mDB.delete("BROCHURE", null, null);
        mDB.delete("CONTACTUS", null, null);
        mDB.delete("REVIVRE_ABOUT_DETAILS", null, null);
        mDB.delete("REVIVRE_BRAND_STORY", null, null);
        mDB.delete("REVIVRE_PRODUCT", null, null);
        mDB.delete("REVIVRE_PERSONAL_CARE_FACE", null, null);
        mDB.delete("REVIVRE_PERSONAL_CARE_BODY", null, null);
        mDB.delete("REVIVRE_PERSONAL_CARE_HAIR", null, null);
        mDB.delete("REVIVRE_PROFESSIONAL_CARE_FACE", null, null);
        mDB.delete("REVIVRE_PROFESSIONAL_CARE_BODY", null, null);
        mDB.delete("REVIVRE_PROFESSIONAL_CARE_SPA", null, null);
        mDB.delete("EVENT_IMAGES", null, null);
        mDB.delete("EVENT_TITLE", null, null);
    }

    /**
     * Returns one cached helper. Only the Context given on the very first call is kept; contexts
     * passed later are ignored.
     */
    public static DataBaseHelper GET_DB_Instance(Context con) {
        // First call: build and store the helper. Every other call returns the stored one.
        if (OBJ_DBHELPER == null) {
            OBJ_DBHELPER = new DataBaseHelper(con);
            return OBJ_DBHELPER;
        } else {
            return OBJ_DBHELPER;
        }
    }

    // To get product list details by category id.
    public Cursor sGetProductDataById(String p_catId) {
        // Every read method follows this pattern: get the database, run one query and hand back
        // the open cursor. The caller must close it and gets an empty cursor when nothing matches.
        SQLiteDatabase mDB = this.getReadableDatabase();
        // The bound text is compared against the INTEGER column after affinity conversion, so
        // passing "5" matches rows whose _cat_id is 5. A null argument becomes the text "null"
        // through String.valueOf, which matches no row.
        Cursor mCur = mDB
                .rawQuery(
                        "SELECT * FROM BELLABACI_PRODUCT WHERE _cat_id = ?",
                        new String[] { String.valueOf(p_catId) });
        return mCur;
    }

    // To get Video Details For Bellabaci media section
    public Cursor sGetVideoList() {
        SQLiteDatabase mDb = this.getReadableDatabase();
        // There is no ORDER BY, so SQLite gives no guarantee about the order of the returned rows.
        Cursor mCur = mDb.rawQuery("SELECT * FROM BELLABACI_INTERACTIVE", null);
        return mCur;
    }

    // To get Details Of a particular product.
    public Cursor sGetProductDetailsById(String p_prodId) {
        SQLiteDatabase mDB = this.getReadableDatabase();
        // _product_id is the primary key, so the cursor holds at most one row.
        Cursor mCur = mDB.rawQuery(
                "SELECT * FROM BELLABACI_PRODUCT WHERE _product_id = ?",
                new String[] { String.valueOf(p_prodId) });
        return mCur;
    }

    // To get Product details By Category ID for Revivre Database
    public Cursor sGetProductDataByCatId(String p_catId) {
        SQLiteDatabase mDB = this.getReadableDatabase();
        // Matches on _sub_category_level_2_id, the deepest level, not on _main_category_id. For
        // example, "12" returns every product whose level-2 id is 12.
        Cursor mCur = mDB.rawQuery(
                "SELECT * FROM REVIVRE_PRODUCT WHERE _sub_category_level_2_id = ?",
                new String[] { String.valueOf(p_catId) });
        return mCur;
    }

    // To get Revivre Product Details By Product Id
    public Cursor sGetRevivreProdDetailsById(String p_prodId) {
        SQLiteDatabase mDB = this.getReadableDatabase();
        Cursor mCur = mDB.rawQuery(
                "SELECT * FROM REVIVRE_PRODUCT WHERE _product_id = ?",
                new String[] { String.valueOf(p_prodId) });
        return mCur;
    }

    // To Get Personal Care category list For face.
    public Cursor sGetPrsnlFaceCat() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The six category readers differ only in the table name and return all rows unordered.
        Cursor mCur = db.rawQuery("SELECT * FROM REVIVRE_PERSONAL_CARE_FACE",
                null);
        return mCur;
    }

    // To Get Personal Care category list For Body.
    public Cursor sGetPrsnlBodyCat() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCur = db.rawQuery("SELECT * FROM REVIVRE_PERSONAL_CARE_BODY",
                null);
        return mCur;
    }

    // To Get Personal Care category list For Hair.
    public Cursor sGetPrsnlHairCat() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCur = db.rawQuery("SELECT * FROM REVIVRE_PERSONAL_CARE_HAIR",
                null);
        return mCur;
    }

    // To Get Professional Care category list For face.
    public Cursor sGetProfFaceCat() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCur = db.rawQuery(
                "SELECT * FROM REVIVRE_PROFESSIONAL_CARE_FACE", null);
        return mCur;
    }

    // To Get Professional Care category list For Body.
    public Cursor sGetProfBodyCat() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCur = db.rawQuery(
                "SELECT * FROM REVIVRE_PROFESSIONAL_CARE_BODY", null);
        return mCur;
    }

    // To Get Professional Care category list For SPA.
    public Cursor sGetProfSpaCat() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCur = db.rawQuery(
                "SELECT * FROM REVIVRE_PROFESSIONAL_CARE_SPA", null);
        return mCur;
    }

    // To Get all images by event title id.
    public Cursor sGetAllImageByThumbId(String p_thumbId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns every image whose _event_title_id equals the argument. For example, "3" gives
        // all images of event title 3, and an unknown id gives an empty cursor.
        Cursor mCur = db.rawQuery(
                "SELECT * FROM EVENT_IMAGES WHERE _event_title_id = ?",
                new String[] { String.valueOf(p_thumbId) });
        return mCur;

    }

    // TO INSERT NOTIFICATION MESSAGES.
    public long sInstertNotifications(String notifId, String p_message,
                                      String p_dateNTime, String p_read) {
        SQLiteDatabase mDB = this.getWritableDatabase();

        // All four values go in as strings. Integer affinity turns numeric text such as "7" into
        // the integer 7 for _notification_id and _read.
        ContentValues mCv = new ContentValues();
        mCv.put("_notification_id", notifId);
        mCv.put("_message", p_message);
        mCv.put("_date_time", p_dateNTime);
        mCv.put("_read", p_read);

        // -1 is also what SQLiteDatabase.insert returns on failure, so callers can test for it.
        long l = -1;

        try {
            // insertOrThrow raises an exception for a duplicate _notification_id or for a
            // non-numeric id. The empty catch turns this into a return value of -1. For example,
            // inserting id "7" twice returns 7 the first time and -1 the second.
            l = mDB.insertOrThrow("TABLE_NOTIFICATIONS", null, mCv);
        } catch (Exception e) {
        }

        return l;

    }

    // To Get All Notification messages.
    public Cursor sGetAllNotifMessages() {
        SQLiteDatabase mDB = this.getReadableDatabase();
        // Newest ids come first: stored ids 3, 7 and 5 are returned in the order 7, 5, 3.
        Cursor mCur = mDB
                .rawQuery(
                        "SELECT * FROM TABLE_NOTIFICATIONS ORDER  by _notification_id DESC",
                        null);
        return mCur;
    }

    // To Delete Notification by id;
    public void sDeleteNotifMsgById(String p_msgId) {
        SQLiteDatabase mDB = this.getReadableDatabase();
        // Deletes only the row with the matching id. An unknown id removes nothing, and the count
        // of deleted rows is discarded.
        mDB.delete("TABLE_NOTIFICATIONS", "_notification_id=?",
                new String[] { String.valueOf(p_msgId) });
    }
}
