/*
 * Shows TextPair entries as comment rows: each row inflates row_comment_item, the key goes into
 * the user-name view and the value into the comment view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.honeydew.videostatuslyrical.statusdownloader.R;

import java.util.ArrayList;

import app.model.TextPair;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    private ArrayList<TextPair> comments;

    public CommentAdapter(Context con, ArrayList<TextPair> comments) {
        // Only the list reference is kept; the Context argument is ignored.
        this.comments = comments;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment_item, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // With a null list the adapter reports zero rows, so no bind is requested.
        if (comments != null) {
            return comments.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int pos) {
        // RecyclerView passes a pos below getItemCount, so get stays in range as long as the list
        // and the adapter's count agree.
        TextPair item = comments.get(pos);
        holder.userName.setText(item.getKey());
        holder.comment.setText(item.getValue());
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView userName;
        private TextView comment;

        private CommentViewHolder(View v) {
            super(v);
            // Binding UI components to Java Objects
            ImageView thumbnail = v.findViewById(R.id.image);
            userName = v.findViewById(R.id.text_user);
            LinearLayout container = v.findViewById(R.id.rootLayout);
            comment = v.findViewById(R.id.text_comment);
        }
    }
}
