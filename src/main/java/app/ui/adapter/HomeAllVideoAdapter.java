/*
 * Binds VideoItem rows for a RecyclerView: title, category, a formatted view count, a thumbnail
 * chosen by video type, and a heart icon showing whether FavouriteDatabase holds the item's id.
 * Tapping the heart adds or removes the item in the "favourite" table. It then refreshes every row
 * with notifyDataSetChanged, so each visible row queries the database again. Tapping the row
 * stores the id in the static AppHelper.selectedVideoId. It then hands an ActivityVideoDetails
 * intent with no extras to the IntentCallback.
 */
package app.ui.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.HD.statusvideo.ActivityVideoDetails;
import com.example.util.AppHelper;
import com.example.util.NetworkHelper;
import com.honeydew.videostatuslyrical.statusdownloader.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.callback.IntentCallback;
import app.database.FavouriteDatabase;
import app.model.VideoItem;

/**
 * The home screen's all-videos list in row_home_latest_item. Favourite state is queried from
 * FavouriteDatabase on every bind and click.
 */
public class HomeAllVideoAdapter extends RecyclerView.Adapter<HomeAllVideoAdapter.LatestVideoViewHolder> {
    private Context context;
    private FavouriteDatabase database;
    private ArrayList<VideoItem> videos;
    /**
     * May be null; a row tap then only updates AppHelper.selectedVideoId and starts nothing.
     */
    private IntentCallback listener;

    public HomeAllVideoAdapter(Context con, ArrayList<VideoItem> videos, IntentCallback listener) {
        this.videos = videos;
        this.context = con;
        this.database = new FavouriteDatabase(this.context);
        this.listener = listener;
    }

    @Override
    public LatestVideoViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_latest_item, parent, false);
        return new LatestVideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (videos != null) {
            return videos.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(LatestVideoViewHolder holder, int pos) {
        final VideoItem item = videos.get(pos);
        holder.title.setText(item.getVideoTitle());
        holder.category.setText(item.getCategoryName());
        // The viewer count arrives as a string: "1500" is parsed to 1500 and passed to
        // formatCount. Text that is not a plain integer, such as "1,500", throws
        // NumberFormatException during the bind.
        holder.views.setText(NetworkHelper.formatCount(Integer.parseInt(item.getTotalViewer())));

        if (database.isFavourite(item.getId())) {
            holder.favouriteButton.setImageResource(R.drawable.heart_filled);
        } else {
            holder.favouriteButton.setImageResource(R.drawable.heart_outlined);
        }

        // Each bind puts a fresh listener on the recycled button. It captures this row's final
        // item, so the click acts on the video currently shown.
        holder.favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the database at click time rather than the icon, so the toggle follows
                // the stored state.
                if (database.isFavourite(item.getId())) {
                    // found, delete it
                    database.removeFavourite(item.getId());
                    Toast.makeText(context, context.getString(R.string.favourite_remove), Toast.LENGTH_SHORT).show();
                } else {
                    // not found, insert it
                    ContentValues values = new ContentValues();
                    // Keys are the favourite table's column names; "rate" holds the viewer count
                    // string and "playid" the provider video id.
                    values.put("id", item.getId());
                    values.put("title", item.getVideoTitle());
                    values.put("image", item.getVideoThumbnail());
                    values.put("rate", item.getTotalViewer());
                    values.put("type", item.getVideoType());
                    values.put("playid", item.getVideoId());
                    values.put("time", item.getVideoDuration());
                    values.put("cname", item.getCategoryName());

                    database.insert("favourite", values, null);
                    Toast.makeText(context, context.getString(R.string.favourite_add), Toast.LENGTH_SHORT).show();
                }

                // Rebinds every row, so each icon, this one included, is redrawn from a new
                // isFavourite query.
                HomeAllVideoAdapter.this.notifyDataSetChanged();
            }
        });

        // A null type throws NullPointerException in the string switch. Any unlisted type loads
        // nothing and leaves the ImageView as it was.
        switch (item.getVideoType()) {
            case "server_url":
            case "local":
            case "vimeo":
                Picasso.get().load(item.getVideoThumbnail()).into(holder.thumbnail);
                break;

            case "youtube":
                // The video id is placed between the fixed prefix and "/hqdefault.jpg" to form the
                // thumbnail address.
                Picasso.get().load("http://img.youtube.com/vi/" + item.getVideoId()
                        + "/hqdefault.jpg")
                        .into(holder.thumbnail);
                break;

            case "dailymotion":
                // Here the id is simply appended to the fixed thumbnail path.
                Picasso.get().load(
                        "http://www.dailymotion.com/thumbnail/video/" + item.getVideoId())
                        .into(holder.thumbnail);
                break;
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras. The id is recorded in this static field before the
                // intent is handed over.
                AppHelper.selectedVideoId = item.getId();
                if (listener != null) {
                    Intent intent = new Intent(context, ActivityVideoDetails.class);

                    listener.handleIntent(intent);
                }

            }
        });
    }

    public class LatestVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView favouriteButton;
        private TextView title, category, views;
        private ViewGroup container;

        private LatestVideoViewHolder(View v) {
            super(v);
            // Binding UI components to Java Objects
            thumbnail = v.findViewById(R.id.image);
            title = v.findViewById(R.id.text);
            container = v.findViewById(R.id.rootLayout);
            category = v.findViewById(R.id.text_category);
            views = v.findViewById(R.id.text_view);
            favouriteButton = v.findViewById(R.id.image_add_to_fav);
        }
    }

}
