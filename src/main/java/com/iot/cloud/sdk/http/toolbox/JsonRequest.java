/*
 * Keeps a JSON body string that can be replaced until the request is sent, and encodes it as UTF-8
 * each time getBody is called.
 */
package com.iot.cloud.sdk.http.toolbox;

import com.iot.cloud.sdk.http.Request;

import java.io.UnsupportedEncodingException;

/** A request whose body is a JSON string that may be replaced before it is sent. */
public abstract class JsonRequest<T> extends Request<T> {

    private static final String PROTOCOL_CHARSET = "utf-8";
    private String mRequestBody;

    public JsonRequest(int method, String requestBody) {
        // The URL is null here, so the traffic stats tag stays 0 even once mUrl is set.
        super(method, null);
        mRequestBody = requestBody;
    }

    public String getRequestBody() {
        return mRequestBody;
    }

    public void setRequestBody(String requestBody) {
        mRequestBody = requestBody;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + PROTOCOL_CHARSET;
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body means no body bytes; the encoding exception path also returns null.
            return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
