/*
 * Spaces a grid of spanCount single-span columns so every gap between columns equals spacing, with
 * optional outer edges, and forces each item's width.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int itemWidth;


    public GridSpacingDecoration(int itemWidth, int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.itemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = itemWidth;
        view.requestLayout();

        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes each item fills one span; position 7 with 3 columns lands in column 1.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spacing 12 and 3 columns: left and right are 12 and 4, then 8 and 8, then 4 and
            // 12, so each inner gap totals 12. Integer division may round when spacing isn't
            // divisible.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
        } else {
            // With spacing 12 and 3 columns: left and right are 0 and 8, then 4 and 4, then 8 and
            // 0, keeping inner gaps at 12 and outer edges at zero.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            // Without edges, the first row gets no top space; the rows below take it.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
        outRect.bottom = spacing; // item bottom
    }
}
