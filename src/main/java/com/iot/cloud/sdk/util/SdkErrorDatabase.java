package com.iot.cloud.sdk.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** SDK error reports waiting to be uploaded. */
public class SdkErrorDatabase extends SQLiteOpenHelper {

    static final String TABLE = "sdk_error";

    public SdkErrorDatabase(Context context) {
        super(context, "iot_sdk_error.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
