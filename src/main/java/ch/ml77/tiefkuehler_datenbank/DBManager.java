/*
 * Wraps a writable SQLite database obtained from DatabaseHelper and offers insert, update, delete
 * and queries on the freezer table. open must be called before any other method, because it
 * creates both the helper and the database handle; close releases them through the helper. The
 * write methods set all six data columns at once, and the query methods return a cursor already
 * moved to its first row.
 */
package ch.ml77.tiefkuehler_datenbank;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DBManager {

    private DatabaseHelper dbHelper;

    private Context context;

    private SQLiteDatabase database;

    public DBManager(Context c) {
        context = c;
    }

    /**
     * Returns this so that creating and opening can be chained. getWritableDatabase creates the
     * table on first use through DatabaseHelper.onCreate.
     */
    public DBManager open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Requires a prior open, since dbHelper is assigned there.
     */
    public void close() {
        dbHelper.close();
    }

    public void insert(String artikel, String anzahl, String datum, String schublade, String haltbarkeit, String enddatum) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.TK_ARTIKEL, artikel);
        contentValue.put(DatabaseHelper.TK_ANZAHL, anzahl);
        contentValue.put(DatabaseHelper.TK_DATUM, datum);
        contentValue.put(DatabaseHelper.TK_SCHUBLADE, schublade);
        contentValue.put(DatabaseHelper.TK_HALTBARKEIT, haltbarkeit);
        contentValue.put(DatabaseHelper.TK_ENDDATUM, enddatum);
        database.insert(DatabaseHelper.TABLE_NAME, null, contentValue);
    }

    public Cursor fetch() {
        String[] columns = new String[]{DatabaseHelper._ID, DatabaseHelper.TK_ARTIKEL, DatabaseHelper.TK_ANZAHL, DatabaseHelper.TK_DATUM, DatabaseHelper.TK_SCHUBLADE, DatabaseHelper.TK_HALTBARKEIT, DatabaseHelper.TK_ENDDATUM};
        // Rows come sorted by drawer. moveToFirst returns false on an empty table, so callers
        // still need to check the cursor before reading.
        Cursor mCursor = database.query(DatabaseHelper.TABLE_NAME, columns, null, null, null, null, "schublade ASC");
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    //sortiert nach der Art und nicht nach Schublade
    public Cursor fetch2() {
        String[] columns = new String[]{DatabaseHelper._ID, DatabaseHelper.TK_ARTIKEL, DatabaseHelper.TK_ANZAHL, DatabaseHelper.TK_DATUM, DatabaseHelper.TK_SCHUBLADE, DatabaseHelper.TK_HALTBARKEIT, DatabaseHelper.TK_ENDDATUM};
        Cursor cursor = database.query(DatabaseHelper.TABLE_NAME, columns, null, null, null, null, "artikel ASC");
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public int update(long _id, String artikel, String anzahl, String datum, String schublade, String haltbarkeit, String enddatum) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.TK_ARTIKEL, artikel);
        contentValues.put(DatabaseHelper.TK_ANZAHL, anzahl);
        contentValues.put(DatabaseHelper.TK_DATUM, datum);
        contentValues.put(DatabaseHelper.TK_SCHUBLADE, schublade);
        contentValues.put(DatabaseHelper.TK_HALTBARKEIT, haltbarkeit);
        contentValues.put(DatabaseHelper.TK_ENDDATUM, enddatum);
        // The id is a long, so concatenating it yields a plain number in the where clause. The
        // result is the count of changed rows, 0 when no row has that id.
        return database.update(DatabaseHelper.TABLE_NAME, contentValues, DatabaseHelper._ID + " = " + _id, null);
    }

    public void delete(long _id) {
        database.delete(DatabaseHelper.TABLE_NAME, DatabaseHelper._ID + "=" + _id, null);
    }

    /**
     * Returns only the column spalte for rows matching where_clause, whose single ? placeholder is
     * bound to where_arg; the cursor is not closed here.
     */
    public Cursor bedingte_abfrage(String spalte, String where_clause, String where_arg ) {
        Cursor mCursor = database.query(DatabaseHelper.TABLE_NAME, new String[]{spalte}, where_clause, new String[]{where_arg}, null, null, null);

        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
}
