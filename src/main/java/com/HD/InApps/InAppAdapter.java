/*
 * Shows the stored in-app promotion list in a RecyclerView: each row gets the app name, rating and
 * icon, and a tap passes the row's AppInfo to the listener given at construction. The list is read
 * once from InAppManager when the adapter is built, so a stored list updated later appears only in
 * a new adapter.
 */
package com.HD.InApps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.HD.InApps.model.AppInfo;
import com.example.util.AppHelper;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class InAppAdapter extends RecyclerView.Adapter<InAppAdapter.InAppViewHolder> {
    ArrayList<AppInfo> items;
    Context context;

    public interface ItemClickListener{
        void onItemClick(AppInfo appInfo);
    }

    ItemClickListener listener;

    public InAppAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        items = InAppManager.getInstance(context).getInAppItems();
        this.listener = listener;
    }
    public class InAppViewHolder extends RecyclerView.ViewHolder{

        ImageView appIcon;
        ScrollingTextView appName;
        TextView appRating;

        public InAppViewHolder(View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.appName);
            appRating = itemView.findViewById(R.id.appRating);
            appIcon = itemView.findViewById(R.id.appIcon);
        }

    }

    @Override
    public InAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_inapp_holder,parent,false);

        return new InAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InAppViewHolder holder, int position) {

        AppInfo item = items.get(position);

        // A new click listener is set on each bind, so a recycled row reports the item it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(item);
            }
        });
        holder.appName.setText(item.appName);
        // start scrolling
        holder.appName.setSelected(true);

        holder.appRating.setText(item.appRating);
        // item.icon holds just the last path segment with its leading slash, such as "/a.png", so
        // this path points into the shared folder where FileDownloader saved the icon.
        File billReport = new File(AppHelper.otherDirectory+ item.icon);
        if (billReport.exists()) {
            Glide.with(context)
                    .load(AppHelper.otherDirectory+ item.icon)
                    .into(holder.appIcon);
        }
        else {
            // When the icon has not been downloaded yet, it is loaded from the server's icon path
            // instead.
            Glide.with(context)
                    .load(AppHelper.accountApiBase+"icon/"+ item.icon)
                    .into(holder.appIcon);
        }


    }

    @Override
    public int getItemCount() {

        if(items == null)
            return 0;

        return items.size();
    }
}
