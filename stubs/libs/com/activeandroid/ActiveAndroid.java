// Stand-in for the ActiveAndroid ORM (com.michaelpardo:activeandroid, not served by any registry):
// the members the app calls, on Android's SQLite. Tables are created from the @Table/@Column
// annotations of a Model class the first time that class is used.
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    /** Opens the database named by the manifest meta-data AA_DB_NAME ("Application.db" without it). */
    public static synchronized void initialize(Context context) {
        if (helper != null) return;
        String name = "Application.db";
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("AA_DB_NAME") != null) {
                name = info.metaData.getString("AA_DB_NAME");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized void dispose() {
        if (helper != null) helper.close();
        helper = null;
        TableInfo.clear();
    }

    public static SQLiteDatabase getDatabase() {
        if (helper == null) throw new IllegalStateException("ActiveAndroid.initialize() was not called");
        return helper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    public static void execSQL(String sql) {
        getDatabase().execSQL(sql);
    }

    public static void execSQL(String sql, Object[] bindArgs) {
        getDatabase().execSQL(sql, bindArgs);
    }
}
