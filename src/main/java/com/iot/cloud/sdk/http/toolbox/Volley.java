/*
 * Builds an SDK RequestQueue with no response cache over a HurlStack network, and starts its
 * dispatchers before returning it.
 */
package com.iot.cloud.sdk.http.toolbox;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.iot.cloud.sdk.http.RequestQueue;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
