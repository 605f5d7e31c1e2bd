package com.HD.InApps.callback;

import e.a.b.t;

public interface InAppCallback {
    /**
     * method carries the tag that was passed to the fetch request.
     */
    void onError(t error, int method);
    void onResponse(String response, int method);
}
