/*
 * laidOut sets the layout manager, decoration and adapter before its own measure and layout pass,
 * because that pass is what creates the children. offsets can then read those children straight
 * after, with no frame to wait for.
 */
package ui.decoration;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/** For the list tests: a RecyclerView of plain 50 px high items, shown by an activity and laid out at 720 x 1280 px. */
public final class TestList {
    public static RecyclerView laidOut(RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration decoration, int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Attaches the list to the activity's window so it sits in a real view hierarchy.
        activity.setContentView(list);
        list.setLayoutManager(manager);
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                // Items fill the width and are 50 px high. The width they end with is what the
                // layout manager and decoration leave them, and offsets reports it.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** Each item's "left/right/top/bottom offsets/width", in order. */
    public static String offsets(RecyclerView list) {
        RecyclerView.LayoutManager m = list.getLayoutManager();
        StringBuilder out = new StringBuilder();
        // Only attached children count, so items past the 1280 px height would be left out of the
        // string.
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            out.append(String.format(" %d/%d/%d/%d/%d", m.getLeftDecorationWidth(c), m.getRightDecorationWidth(c),
                    m.getTopDecorationHeight(c), m.getBottomDecorationHeight(c), c.getWidth()));
        }
        // Each entry begins with a space; trim drops the one at the front.
        return out.toString().trim();
    }
}
