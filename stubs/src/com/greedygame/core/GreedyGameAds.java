// Stand-in for the GreedyGame SDK entry point: init does nothing; a prefetch reports success, then completion.
package com.greedygame.core;

import android.os.Handler;
import android.os.Looper;

import com.greedygame.core.h.c_2;

public class GreedyGameAds {

    public static void r(AppConfig config, Object listener) {
    }

    public static void w(final c_2 listener, final String unitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.b(unitId);
            listener.a();
        });
    }
}
