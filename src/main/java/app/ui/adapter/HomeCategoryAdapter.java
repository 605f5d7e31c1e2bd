/*
 * Renders CategoryItem rows from row_home_cat_item. Each bind writes the name in white, gives the
 * card the backcat drawable as background and loads the item image with Picasso. The Context is
 * kept because the drawable lookup needs its resources.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.honeydew.videostatuslyrical.statusdownloader.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.model.CategoryItem;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.HomeCategoryViewHolder> {
    private ArrayList<CategoryItem> categories;
    private Context context;

    public HomeCategoryAdapter(Context con, ArrayList<CategoryItem> categories) {
        this.categories = categories;
        this.context = con;
    }

    @Override
    public HomeCategoryViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_cat_item, parent, false);
        return new HomeCategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        if (categories != null) {
            return categories.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(HomeCategoryViewHolder holder, int pos) {
        CategoryItem item = categories.get(pos);
        holder.title.setText(item.getName());
        // Colour and background are set again on every bind, so a recycled holder always ends with
        // these values whatever it showed before.
        holder.title.setTextColor(Color.WHITE);
        // From API 21 the two-argument getDrawable is used with a null theme. Older releases only
        // have the single-argument form, which later became deprecated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.backcat, null));
        } else {
            holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.backcat));
        }

        // The load is asynchronous; the image appears after onBindViewHolder returns.
        Picasso.get().load(item.getImage()).into(holder.thumbnail);
    }

    public class HomeCategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;
        private ViewGroup container;
        private CardView cardView;

        private HomeCategoryViewHolder(View v) {
            super(v);
            // Binding UI components to Java Objects
            thumbnail = v.findViewById(R.id.image);
            title = v.findViewById(R.id.text);
            container = v.findViewById(R.id.rootLayout);
            cardView = v.findViewById(R.id.card_view);
        }
    }
}
