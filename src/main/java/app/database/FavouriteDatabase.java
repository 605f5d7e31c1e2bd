/*
 * Stores favourite videos in an SQLite table keyed by video id and turns its rows back into
 * VideoItem objects. Adapters write rows through insert and toggle them with isFavourite and
 * removeFavourite, while FavoriteFragment reads the whole list with getFavourites. Each call opens
 * the helper's database on demand, so no separate open step is needed first.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.VideoItem;

/**
 * The favourite videos, one row per video id in the "favourite" table.
 */
public class FavouriteDatabase extends SQLiteOpenHelper {

    public FavouriteDatabase(Context context) {
        // Database file name and schema version 1; onCreate runs only when the file does not exist
        // yet.
        super(context, "favourite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so a second insert of the same id fails and insert returns -1
        // instead of adding a duplicate.
        db.execSQL("CREATE TABLE favourite (id TEXT PRIMARY KEY, title TEXT, image TEXT, rate TEXT, "
                + "type TEXT, playid TEXT, time TEXT, cname TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(String table, ContentValues values, String nullColumnHack) {
        // The caller names the table, and the arguments are reordered for SQLiteDatabase.insert,
        // which returns the new rowid or -1 on failure.
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }

    public boolean isFavourite(String id) {
        Cursor cursor = getReadableDatabase().query("favourite", new String[]{"id"}, "id=?",
                new String[]{id}, null, null, null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public void removeFavourite(String id) {
        getWritableDatabase().delete("favourite", "id=?", new String[]{id});
    }

    /**
     * The stored rows as videos, in the order they were added.
     */
    public ArrayList<VideoItem> getFavourites() {
        ArrayList<VideoItem> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("favourite", null, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            VideoItem item = new VideoItem();
            item.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
            item.setVideoTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            item.setVideoThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("image")));
            // The rate column holds the view count string, so it goes back into setTotalViewer.
            item.setTotalViewer(cursor.getString(cursor.getColumnIndexOrThrow("rate")));
            item.setVideoType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
            item.setVideoId(cursor.getString(cursor.getColumnIndexOrThrow("playid")));
            item.setVideoDuration(cursor.getString(cursor.getColumnIndexOrThrow("time")));
            item.setCategoryName(cursor.getString(cursor.getColumnIndexOrThrow("cname")));
            // Fields with no column here, such as the video URL, description and category id, stay
            // unset on the returned items.
            list.add(item);
        }
        cursor.close();
        return list;
    }
}
