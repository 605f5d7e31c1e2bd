/*
 * Binds the home screen's latest videos into RecyclerView rows showing title, category, formatted
 * view count, favourite heart and thumbnail. A FavouriteDatabase opened in the constructor is
 * shared by every row: it decides the heart icon on bind and is toggled on tap. A row tap records
 * the video id in the static AppHelper.selectedVideoId and then gives a details-screen intent to
 * the caller's IntentCallback, so the caller decides how that screen opens. onCreateViewHolder
 * inflates the layout, and LatestVideoHolder looks up the row's views once for reuse across binds.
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

import app.callback.IntentCallback;
import app.database.FavouriteDatabase;
import app.model.VideoItem;
import com.HD.statusvideo.ActivityVideoDetails;
import com.example.util.AppHelper;
import com.example.util.NetworkHelper;
import com.honeydew.videostatuslyrical.statusdownloader.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeLatestVideoAdapter extends RecyclerView.Adapter<HomeLatestVideoAdapter.LatestVideoHolder> {

    private ArrayList<VideoItem> items;
    private FavouriteDatabase favouriteStore;
    private Context context;
    /**
     * May be null, in which case row taps only record the selected id and open nothing.
     */
    private IntentCallback listener;


    public HomeLatestVideoAdapter(Context context, ArrayList<VideoItem> videos, IntentCallback listener) {
        // Not read here, so a null list is accepted and later treated as empty by getItemCount.
        this.items = videos;
        this.context = context;
        // Opened before any bind, because each bind reads favourite state from it.
        favouriteStore = new FavouriteDatabase(this.context);
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final LatestVideoHolder holder, int position) {
        final VideoItem video = items.get(position);

        holder.title.setText(video.getVideoTitle());
        holder.category.setText(video.getCategoryName());
        // The count arrives as text, and parseInt throws NumberFormatException for empty,
        // non-numeric or out-of-range text, failing this bind.
        holder.views.setText(NetworkHelper.formatCount(Integer.parseInt(video.getTotalViewer())));
        // Reset on each bind so a recycled holder does not keep the previous video's heart.
        holder.favouriteButton.setImageResource(
                favouriteStore.isFavourite(video.getId())
                        ? R.drawable.heart_filled
                        : R.drawable.heart_outlined);

        holder.favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again at tap time because another row for the same id may have changed the
                // store since this row was bound.
                if (favouriteStore.isFavourite(video.getId())) {
                    favouriteStore.removeFavourite(video.getId());
                    Toast.makeText(context, context.getString(R.string.favourite_remove), Toast.LENGTH_SHORT).show();
                } else {
                    // Keys are the favourite table's column names; the viewer count text goes
                    // under "rate" and the remote-thumbnail id under "playid".
                    ContentValues data = new ContentValues();
                    data.put("id", video.getId());
                    data.put("title", video.getVideoTitle());
                    data.put("image", video.getVideoThumbnail());
                    data.put("rate", video.getTotalViewer());
                    data.put("type", video.getVideoType());
                    data.put("playid", video.getVideoId());
                    data.put("time", video.getVideoDuration());
                    data.put("cname", video.getCategoryName());

                    favouriteStore.insert("favourite", data, null);
                    Toast.makeText(context, context.getString(R.string.favourite_add), Toast.LENGTH_SHORT).show();
                }

                // Redrawn from the store after the write, so the icon reflects what was saved.
                holder.favouriteButton.setImageResource(
                        favouriteStore.isFavourite(video.getId())
                                ? R.drawable.heart_filled
                                : R.drawable.heart_outlined);
            }
        });

        // Switching on a String throws NullPointerException when getVideoType returns null.
        // YouTube and Dailymotion thumbnails are built from getVideoId, the other known types use
        // the stored thumbnail URL, and unknown types request no image and clear the recycled
        // row's image and any load still pending for it.
        switch (video.getVideoType()) {
            case "youtube":
                Picasso.get().load("http://img.youtube.com/vi/" + video.getVideoId() + "/hqdefault.jpg").into(holder.thumbnail);
                break;
            case "server_url":
                Picasso.get().load(video.getVideoThumbnail()).into(holder.thumbnail);
                break;
            case "dailymotion":
                Picasso.get().load("http://www.dailymotion.com/thumbnail/video/" + video.getVideoId()).into(holder.thumbnail);
                break;
            case "vimeo":
                Picasso.get().load(video.getVideoThumbnail()).into(holder.thumbnail);
                break;
            case "local":
                Picasso.get().load(video.getVideoThumbnail()).into(holder.thumbnail);
                break;
            default:
                Picasso.get().cancelRequest(holder.thumbnail);
                holder.thumbnail.setImageDrawable(null);
                break;
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the callback fires, since the details screen reads the chosen video
                // from this static field, not from the intent.
                AppHelper.selectedVideoId = video.getId();
                if (listener != null) {
                    Intent intent = new Intent(context, ActivityVideoDetails.class);
                    // No flags or extras are added here; the callback owns launching, for example
                    // by calling startActivity.
                    listener.handleIntent(intent);
                }
            }
        });
    }

    @Override
    public LatestVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so XML layout params apply, and attachToRoot is false because
        // RecyclerView attaches rows itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_latest_item, parent, false);
        return new LatestVideoHolder(itemLayoutView);
    }

    /**
     * View Holder class
     */
    public class LatestVideoHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        private TextView title;
        private TextView category;
        private TextView views;
        private ViewGroup rootLayout;
        public ImageView favouriteButton;

        /**
         * Resolves each child view once per created row, so binds only set content on the stored
         * references.
         */
        private LatestVideoHolder(View itemLayoutView) {
            super(itemLayoutView);
            thumbnail = itemLayoutView.findViewById(R.id.image);
            title = itemLayoutView.findViewById(R.id.text);
            rootLayout = itemLayoutView.findViewById(R.id.rootLayout);
            category = itemLayoutView.findViewById(R.id.text_category);
            views = itemLayoutView.findViewById(R.id.text_view);
            favouriteButton = itemLayoutView.findViewById(R.id.image_add_to_fav);
        }
    }
}
