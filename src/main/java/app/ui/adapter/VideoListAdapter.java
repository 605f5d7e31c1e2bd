/*
 * Binds VideoItem rows into row_all_item holders: text fields, a formatted viewer count, a
 * thumbnail source picked by video type, and a heart icon read from FavouriteDatabase. Clicking
 * the heart inserts or deletes the item in the "favourite" table, then sets that one icon from a
 * fresh lookup. Clicking the row stores the id in AppHelper.selectedVideoId and gives an
 * ActivityVideoDetails intent without extras to the IntentCallback. The holder is named for a
 * grid, but the layout and binding are those of the list rows.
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

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoGridViewHolder> {

    private Context context;
    private ArrayList<VideoItem> videos;
    private FavouriteDatabase database;
    private IntentCallback listener;

    public VideoListAdapter(Context con, ArrayList<VideoItem> videos, IntentCallback listener) {
        this.videos = videos;
        this.context = con;
        // The FavouriteDatabase is built once here and shared by every bind and click of this
        // adapter.
        this.database = new FavouriteDatabase(this.context);
        this.listener = listener;
    }

    @Override
    public VideoGridViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_item, parent, false);
        return new VideoGridViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (videos != null) {
            return videos.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(VideoGridViewHolder holder, int pos) {
        // videos.get(pos) relies on pos being below getItemCount; a null list yields a zero count,
        // so bind is never called.
        final VideoItem item = videos.get(pos);
        holder.title.setText(item.getVideoTitle());
        holder.category.setText(item.getCategoryName());
        // A count of "987" becomes 987 before formatCount. Anything that is not a base-10 int,
        // including values above 2147483647, throws NumberFormatException.
        holder.views.setText(NetworkHelper.formatCount(Integer.parseInt(item.getTotalViewer())));

        if (database.isFavourite(item.getId())) {
            holder.favouriteButton.setImageResource(R.drawable.heart_filled);
        } else {
            holder.favouriteButton.setImageResource(R.drawable.heart_outlined);
        }

        // A new listener is set on each bind and captures this item and holder. After recycling,
        // the listener from the newest bind is the one that fires.
        holder.favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction of the toggle comes from the database lookup, not from the current
                // icon.
                if (database.isFavourite(item.getId())) {
                    // found, delete it
                    database.removeFavourite(item.getId());
                    Toast.makeText(context, context.getString(R.string.favourite_remove), Toast.LENGTH_SHORT).show();
                } else {
                    // not found, insert it
                    ContentValues values = new ContentValues();
                    // "id" gets the same value that is later passed to isFavourite and
                    // removeFavourite.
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

                // The icon refresh is limited to this holder and uses a second lookup made after
                // the write.
                if (database.isFavourite(item.getId())) {
                    holder.favouriteButton.setImageResource(R.drawable.heart_filled);
                } else {
                    holder.favouriteButton.setImageResource(R.drawable.heart_outlined);
                }
            }
        });

        // A null type throws NullPointerException here, and types other than the five listed load
        // nothing.
        switch (item.getVideoType()) {
            case "server_url":
            case "local":
            case "vimeo":
                Picasso.get().load(item.getVideoThumbnail()).into(holder.thumbnail);
                break;

            case "youtube":
                // The thumbnail address is derived from the video id between a fixed prefix and
                // "/hqdefault.jpg".
                Picasso.get().load("http://img.youtube.com/vi/" + item.getVideoId() + "/hqdefault.jpg").into(holder.thumbnail);
                break;

            case "dailymotion":
                Picasso.get().load("http://www.dailymotion.com/thumbnail/video/" + item.getVideoId()).into(holder.thumbnail);
                break;
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the listener check, so the selected id changes even when no callback
                // was given.
                AppHelper.selectedVideoId = item.getId();
                if (listener != null) {
                    Intent intent = new Intent(context, ActivityVideoDetails.class);

                    listener.handleIntent(intent);
                }

            }
        });

    }

    public class VideoGridViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView category;
        private TextView views;
        private ViewGroup container;
        public ImageView favouriteButton;
        public ImageView thumbnail;

        private VideoGridViewHolder(View v) {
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
