package com.iot.cloud.sdk.http;

import com.android.volley.Cache;
import com.android.volley.Network;

/** Volley's RequestQueue plus addSync, which runs a request on the calling thread. */
public class RequestQueue extends com.android.volley.RequestQueue {

    private final Network mNetwork;

    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
        mNetwork = network;
    }

    public <T> Request<T> addSync(Request<T> request) {
        request.setRequestQueue(this);
        request.performSync(mNetwork);
        return request;
    }
}
