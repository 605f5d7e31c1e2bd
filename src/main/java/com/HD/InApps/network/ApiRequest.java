/*
 * Sends GET requests through a Volley queue and reports each string body or error to one
 * InAppCallback. The method number passed to fetch is echoed back unchanged, so a single callback
 * can tell several requests apart.
 */
package com.HD.InApps.network;

import android.content.Context;

import com.HD.InApps.callback.InAppCallback;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Volley GET requests whose body or error goes back to the callback with the caller's method tag.
 */
public class ApiRequest {
    private RequestQueue queue;
    private InAppCallback callback;

    public ApiRequest(Context context, InAppCallback callback) {
        // Each instance creates its own request queue on the given Context.
        this.queue = Volley.newRequestQueue(context);
        this.callback = callback;
    }

    public void fetch(String url, final int method) {
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onResponse(response, method);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error, method);
            }
        });
        // Adding to the queue starts the request; Volley delivers the response or error to the
        // listeners above on the main thread.
        queue.add(request);
    }
}
