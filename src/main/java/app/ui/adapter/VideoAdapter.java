/*
 * Lists VideoItem rows from row_all_item with title, category, a formatted view count, a
 * type-dependent thumbnail and a favourite heart whose look comes from FavouriteDatabase. The
 * heart toggles the item's row in the "favourite" table. It then redraws only its own icon from a
 * new database query and leaves other rows alone. A row tap records the id in the static
 * AppHelper.selectedVideoId. It then passes an ActivityVideoDetails intent without extras to the
 * IntentCallback, if one was given.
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

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private Context context;
    private ArrayList<VideoItem> videos;
    private FavouriteDatabase database;
    private IntentCallback listener;

    public VideoAdapter(Context con, ArrayList<VideoItem> videos, IntentCallback listener) {
        this.videos = videos;
        this.context = con;
        // Each adapter creates its own FavouriteDatabase on the given context. Every bind and
        // click queries it on the UI thread, where RecyclerView and click callbacks run.
        this.database = new FavouriteDatabase(this.context);
        this.listener = listener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (videos != null) {
            return videos.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int pos) {
        final VideoItem item = videos.get(pos);
        holder.title.setText(item.getVideoTitle());
        holder.category.setText(item.getCategoryName());
        // getTotalViewer returns text; parseInt turns "42" into 42 for formatCount. A value with
        // commas, spaces or a decimal point throws NumberFormatException.
        holder.views.setText(NetworkHelper.formatCount(Integer.parseInt(item.getTotalViewer())));

        // The icon is set on every bind because holders are reused across rows and would otherwise
        // keep an earlier row's heart.
        if (database.isFavourite(item.getId())) {
            holder.favouriteButton.setImageResource(R.drawable.heart_filled);
        } else {
            holder.favouriteButton.setImageResource(R.drawable.heart_outlined);
        }

        holder.favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides from the stored row, not the icon, so a stale icon cannot lead to a
                // second insert or a missed delete.
                if (database.isFavourite(item.getId())) {
                    // found, delete it
                    database.removeFavourite(item.getId());
                    Toast.makeText(context, context.getString(R.string.favourite_remove), Toast.LENGTH_SHORT).show();
                } else {
                    // not found, insert it
                    ContentValues values = new ContentValues();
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

                // Reads the database again after the write, so the icon shows what was actually
                // stored. Only this holder changes and no other row is rebound.
                if (database.isFavourite(item.getId())) {
                    holder.favouriteButton.setImageResource(R.drawable.heart_filled);
                } else {
                    holder.favouriteButton.setImageResource(R.drawable.heart_outlined);
                }
            }
        });

        // Picks the thumbnail source by type. A null type throws NullPointerException, and an
        // unknown one loads nothing.
        switch (item.getVideoType()) {
            case "server_url":
            case "local":
            case "vimeo":
                Picasso.get().load(item.getVideoThumbnail()).into(holder.thumbnail);
                break;

            case "youtube":
                // The address is the fixed host prefix, then the video id, then "/hqdefault.jpg".
                Picasso.get().load("http://img.youtube.com/vi/" + item.getVideoId() + "/hqdefault.jpg").into(holder.thumbnail);
                break;

            case "dailymotion":
                Picasso.get().load("http://www.dailymotion.com/thumbnail/video/" + item.getVideoId()).into(holder.thumbnail);
                break;
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the callback because the intent carries no extras holding the id.
                AppHelper.selectedVideoId = item.getId();
                // Without a listener the tap only records the id.
                if (listener != null) {
                    Intent intent = new Intent(context, ActivityVideoDetails.class);

                    listener.handleIntent(intent);
                }

            }
        });

    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView category;
        private TextView views;
        private ViewGroup container;
        public ImageView favouriteButton;
        public ImageView thumbnail;

        private VideoViewHolder(View v) {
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
