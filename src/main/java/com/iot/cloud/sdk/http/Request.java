/*
 * Keeps the URL, traffic stats tag and both listeners in fields of its own instead of Volley's, so
 * subclasses can supply them after construction. The constructor hands Volley a null error
 * listener and derives the tag from the URL host. deliverResponse and deliverError route to
 * whichever listener is set at delivery time. performSync runs the call on the calling thread and
 * checks for cancellation before and after it.
 */
package com.iot.cloud.sdk.http;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.iot.cloud.sdk.callback.base.Cancelable;

/**
 * Volley's Request with what the SDK's requests set after construction: the URL, the traffic
 * stats tag and both listeners. A request can also run on the calling thread (see RequestQueue).
 */
public abstract class Request<T> extends com.android.volley.Request<T> implements Cancelable {

    protected String mUrl;
    protected int mDefaultTrafficStatsTag;
    private Response.Listener<T> mListener;
    private Response.ErrorListener mErrorListener;

    public Request(int method, String url) {
        super(method, url, null);
        mUrl = url;
        // The tag is computed once here; changing mUrl later does not update it.
        mDefaultTrafficStatsTag = findDefaultTrafficStatsTag(url);
    }

    /**
     * Hashes the host, so URLs on one host share a tag; a null, empty or host-less URL yields 0.
     */
    public static int findDefaultTrafficStatsTag(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null && uri.getHost() != null) {
                return uri.getHost().hashCode();
            }
        }
        return 0;
    }

    /**
     * Returns mUrl, not the URL given to Volley, so subclasses may fill it after construction.
     */
    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public int getTrafficStatsTag() {
        return mDefaultTrafficStatsTag;
    }

    public void setListener(Response.Listener<T> listener) {
        mListener = listener;
    }

    public void setErrorListener(Response.ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    /**
     * Copying the field to a local first means a concurrent setListener(null) can't null it
     * between check and call; with no listener the result is dropped.
     */
    @Override
    protected void deliverResponse(T response) {
        Response.Listener<T> listener = mListener;
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Same local-copy pattern as deliverResponse; with no error listener set, the error is dropped
     * silently.
     */
    @Override
    public void deliverError(VolleyError error) {
        Response.ErrorListener listener = mErrorListener;
        if (listener != null) {
            listener.onErrorResponse(error);
        }
    }

    /** Performs the call and delivers the result on the calling thread. */
    void performSync(Network network) {
        // A request canceled before it starts makes no network call and delivers nothing.
        if (isCanceled()) {
            return;
        }
        try {
            // Blocks the current thread until the network returns a response or throws.
            NetworkResponse networkResponse = network.performRequest(this);
            Response<T> response = parseNetworkResponse(networkResponse);
            // Checked again because cancel can arrive while the call was blocked; a late cancel
            // drops the result.
            if (isCanceled()) {
                return;
            }
            // A parse failure arrives as an unsuccessful Response, not an exception, so it goes to
            // deliverError.
            if (response.isSuccess()) {
                deliverResponse(response.result);
            } else {
                deliverError(response.error);
            }
        } catch (VolleyError error) {
            // Errors pass through parseNetworkError so subclasses can reshape them, and are
            // dropped if canceled meanwhile.
            if (!isCanceled()) {
                deliverError(parseNetworkError(error));
            }
        }
    }
}
