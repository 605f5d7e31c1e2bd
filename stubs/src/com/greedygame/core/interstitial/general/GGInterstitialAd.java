// Stand-in for GreedyGame's interstitial: a load succeeds at once; a shown ad reports opened, then closed.
package com.greedygame.core.interstitial.general;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loading never fails here: d sets loaded and posts l, and h clears loaded and posts p, then s.
 */
public class GGInterstitialAd {

    public final Events b_4 = new Events();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public GGInterstitialAd(Context context, String unitId) {
    }

    public boolean a() {
        return loaded;
    }

    public void d(a listener) {
        b_4.o(listener);
        main.post(() -> {
            loaded = true;
            b_4.listener.l();
        });
    }

    public void h() {
        loaded = false;
        main.post(() -> {
            b_4.listener.p();
            b_4.listener.s();
        });
    }

    public static class Events {
        private a listener;

        public void o(a listener) {
            this.listener = listener;
        }
    }
}
