package jp.co.garrovia.select100;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * The database of series and spots ships in assets. createEmptyDataBase copies it to the app's
 * database path once; openDataBase opens that copy for reading.
 */
public class DataBaseHelper {
    private static final String DB_NAME = "select100.db";
    private final Context mContext;

    public DataBaseHelper(Context context) {
        mContext = context;
    }

    public void createEmptyDataBase() throws IOException {
        File file = mContext.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = mContext.getAssets().open(DB_NAME)) {
            Files.copy(in, file.toPath());
        }
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        return SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }
}
