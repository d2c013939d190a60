/*
 * Defines the freezer table's schema and lets SQLiteOpenHelper create it the first time ML77_TK.DB
 * is opened. Every column except the id is TEXT, counts and dates included, and only artikel is
 * NOT NULL.
 */
package ch.ml77.tiefkuehler_datenbank;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Table Name
    public static final String TABLE_NAME = "TK_INHALT2";

    // Table columns
    public static final String _ID = "_id";
    public static final String TK_ARTIKEL = "artikel";
    public static final String TK_ANZAHL = "anzahl";
    public static final String TK_DATUM = "datum";
    public static final String TK_SCHUBLADE = "schublade";
    public static final String TK_HALTBARKEIT = "haltbarkeit";
    public static final String TK_ENDDATUM = "enddatum";

    // Database Information
    static final String DB_NAME = "ML77_TK.DB";

    // database version
    static final int DB_VERSION = 1;

    // Creating table query
    private static final String CREATE_TABLE = "create table " + TABLE_NAME
            + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TK_ARTIKEL
            + " TEXT NOT NULL, " + TK_ANZAHL + " TEXT, " + TK_DATUM + " TEXT, " + TK_SCHUBLADE + " TEXT, " + TK_HALTBARKEIT + " TEXT, " + TK_ENDDATUM + " TEXT"
            + ");";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
