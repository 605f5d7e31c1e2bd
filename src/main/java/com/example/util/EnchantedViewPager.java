/*
 * Configures a ViewPager for a slider: configurePaging keeps two pages on each side alive with an
 * 8 dp gap between pages, and configurePageTransform scales each page down as it moves away from
 * the centre.
 */
package com.example.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The home slider's ViewPager: side pages are kept and shown slightly smaller than the current one.
 */
public class EnchantedViewPager extends ViewPager {

    public EnchantedViewPager(Context context) {
        super(context);
    }

    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void configurePaging() {
        setOffscreenPageLimit(2);
        setPageMargin(AppHelper.dpToPx(getContext(), 8));
    }

    public void configurePageTransform() {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // A page at position 0 keeps scale 1, one at 0.5 gets 0.95, and any page at 1 or
                // beyond is held at 0.9.
                float scale = 1 - 0.1f * Math.min(1, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }
}
