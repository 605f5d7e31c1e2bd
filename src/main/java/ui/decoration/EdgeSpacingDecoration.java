/*
 * Gives each item a fixed width and spacing on its top, right and bottom, with left spacing on
 * position 0 only, so a horizontal row has equal gaps throughout.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int itemWidth;


    public EdgeSpacingDecoration(int itemWidth, int spanCount, int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.itemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Applied on every offset pass; requestLayout makes the new width take effect at the next
        // measure.
        params.width = itemWidth;
        view.requestLayout();

        int position = parent.getChildAdapterPosition(view); // item position
        outRect.right = spacing;
        // Later items get no left spacing because the previous item's right spacing already fills
        // the gap.
        if (position == 0) {
            outRect.left = spacing;
        }
        outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
