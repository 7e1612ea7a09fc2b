/*
 * Opens favorite.db through SQLiteOpenHelper, which calls onCreate to make the favorite table only
 * when the database is first created. onUpgrade is empty, so raising DB_VERSION alone changes no
 * schema.
 */
package jp.co.garrovia.select100;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites database: one favorite row a spot, value its master_100sen id.
 */
public class MyDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "favorite.db";
    private static final int DB_VERSION = 1;

    public MyDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // value has no unique constraint, so duplicates are kept out only by the code that
        // inserts.
        db.execSQL("create table favorite (_id integer primary key autoincrement, value integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
