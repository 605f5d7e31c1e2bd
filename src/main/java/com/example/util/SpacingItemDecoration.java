/*
 * Adds the same inset on all four sides of every RecyclerView item, so neighbouring items end up
 * two insets apart while the list edges get one.
 */
package com.example.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Resolves the dimension resource to whole pixels before delegating to the other constructor.
     */
    public SpacingItemDecoration(Context context, int dimenResId) {
        this(context.getResources().getDimensionPixelSize(dimenResId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.set(spacing, spacing, spacing, spacing);
    }
}
