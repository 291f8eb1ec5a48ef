/*
 * Keeps a list of path strings in one SQLite table through SQLiteOpenHelper: insertPath appends a
 * row and getPaths reads every row back. The database opens on the first getWritableDatabase or
 * getReadableDatabase call, and onCreate builds the table only when the file is first created.
 */
package ma;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The history of folders that extractions wrote to, kept in a database so that it lasts across
 * runs.
 */
public class FileScanner extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "extracted_paths.db";
    /**
     * The helper compares this number with the one stored in the file to choose between onCreate
     * and onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "paths";
    private static final String COLUMN_PATH = "path";

    public FileScanner(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, which gives getPaths its insertion order. path has no
        // UNIQUE constraint, so inserting the same folder twice stores two rows.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_PATH + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row's id, or -1 when the insert fails.
     */
    public long insertPath(String path) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, path);
        return getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Returns the stored paths, oldest first.
     */
    public ArrayList<String> getPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // try-with-resources closes the cursor even when reading throws. Only the path column is
        // requested, so index 0 is always that column.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_PATH},
                null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }
}
