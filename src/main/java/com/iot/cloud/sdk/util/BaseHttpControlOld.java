package com.iot.cloud.sdk.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/** Multipart upload of form fields and files to a full URL; returns the reply text. */
public class BaseHttpControlOld {

    public static String uploadFile(String url, Map<String, String> params, Map<String, File> files) {
        try {
            return post(url, params, files);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static String post(String url, Map<String, String> params, Map<String, File> files) throws IOException {
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n");
                    out.write(e.getValue().getBytes("UTF-8"));
                    out.writeBytes("\r\n");
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> e : files.entrySet()) {
                    out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file[]\"; filename=\"");
                    out.write(e.getKey().getBytes("UTF-8"));
                    out.writeBytes("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    InputStream in = new FileInputStream(e.getValue());
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                    out.writeBytes("\r\n");
                }
            }
            out.writeBytes("--" + boundary + "--\r\n");
            out.close();
        } catch (IOException ex) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            conn.disconnect();
            throw ex;
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try {
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                copy(in, reply);
            }
        } finally {
            conn.disconnect();
        }
        return reply.toString("UTF-8");
    }

    private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
