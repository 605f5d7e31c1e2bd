// Stand-in for GreedyGame's banner view: a plain box reading "Ad" whose load succeeds at once.
package com.greedygame.core.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.greedygame.core.adview.a.a;

public class GGAdview extends TextView {

    public GGAdview(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFE0E0E0);
    }

    public void setUnitId(String unitId) {
    }

    public void setAdsMaxHeight(int height) {
        setMaxHeight(height);
    }

    public void v(final a listener) {
        new Handler(Looper.getMainLooper()).post(listener::l);
    }
}
