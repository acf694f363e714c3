/*
 * SQLiteOpenHelper calls onCreate only when drivetest.db does not exist yet. onCreate reads the
 * whole SQL asset into one string, splits it into statements and runs them in file order. With
 * version 1 and an empty onUpgrade, a database that already exists is kept as it is, so later
 * edits to the asset do not reach it.
 */
package com.mimerix.drivetest.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app's database; on first use it runs assets/drivetest.sql, which creates the
 * questions and signs tables and fills them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "drivetest.db";
    private static final int DATABASE_VERSION = 1;
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements in the file end with a semicolon at the end of a line.
        for (String statement : readAsset("drivetest.sql").split(";\\s*\\n")) {
            // Skips blank pieces, such as whitespace after the final semicolon or between
            // statements.
            if (statement.trim().length() > 0) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    private String readAsset(String name) {
        try {
            InputStream in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream and may fill less than the buffer, so only the
            // first n bytes are copied.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Rethrown unchecked because onCreate cannot declare IOException; the database
            // creation then fails with this cause attached.
            throw new IllegalStateException("Cannot read " + name, e);
        }
    }
}
