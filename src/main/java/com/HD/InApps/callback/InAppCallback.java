/*
 * Receives request results, tagged with the caller's method code.
 */
package com.HD.InApps.callback;

import com.android.volley.VolleyError;

public interface InAppCallback {
    void onError(VolleyError error, int method);
    void onResponse(String response, int method);
}
