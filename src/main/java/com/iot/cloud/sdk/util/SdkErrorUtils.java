package com.iot.cloud.sdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.report.SdkError;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Queues SDK error reports in SdkErrorDatabase and uploads them one by one in the background. */
public class SdkErrorUtils {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final SdkErrorDatabase database;

    public SdkErrorUtils(Context context) {
        database = new SdkErrorDatabase(context);
    }

    public void postSdkError(SdkError error) {
        final String json = error.toJson();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = database.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("json", json);
                db.insert(SdkErrorDatabase.TABLE, null, values);
                uploadPending(db);
            }
        });
    }

    public void uploadExceptionToServer(String cause) {
        postSdkError(SdkError.createExceptionError(cause));
    }

    private void uploadPending(SQLiteDatabase db) {
        Cursor cursor = db.query(SdkErrorDatabase.TABLE, new String[]{"id", "json"}, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                if (!upload(cursor.getString(1))) {
                    return;
                }
                db.delete(SdkErrorDatabase.TABLE, "id = ?", new String[]{String.valueOf(cursor.getLong(0))});
            }
        } finally {
            cursor.close();
        }
    }

    private boolean upload(String json) {
        String base = Urls.getDynamicBaseUrl();
        if (base == null) {
            return false;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(base + "/sdk/error/report").openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            try {
                out.write(json.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return conn.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
