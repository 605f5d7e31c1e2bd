/*
 * Fills a RecyclerView with CategoryItem rows. onCreateViewHolder inflates category_cat_item and
 * the holder caches the image and text views. onBindViewHolder then sets the name and starts a
 * Picasso load of the item's image.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.honeydew.videostatuslyrical.statusdownloader.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.model.CategoryItem;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private ArrayList<CategoryItem> categories;

    /**
     * The Context is not stored. Only the list reference is kept, so later edits to the caller's
     * list show up once the adapter is notified.
     */
    public CategoryAdapter(Context con, ArrayList<CategoryItem> categories) {
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_cat_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (categories != null) {
            return categories.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int pos) {
        CategoryItem item = categories.get(pos);
        holder.title.setText(item.getName());

        // Picasso loads asynchronously, so the image appears after the bind returns. A recycled
        // holder's earlier request for the same ImageView is replaced.
        Picasso.get().load(item.getImage()).into(holder.thumbnail);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title;

        private CategoryViewHolder(View v) {
            super(v);
            // Binding UI components to Java Objects
            thumbnail = v.findViewById(R.id.image);
            title = v.findViewById(R.id.text);
            LinearLayout container = v.findViewById(R.id.rootLayout);
            CardView cardView = v.findViewById(R.id.card_view);
        }
    }
}
