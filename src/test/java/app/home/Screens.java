package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.database.FavouriteDatabase;
import runner.Device;

/** Shared steps of the home feed, video list and favourites tests. */
public final class Screens {
    /** Stub paths served as plain files: an empty answer, and home videos with an entry missing a key. */
    public static final String EMPTY = "https://api.statusvideo.example/errors/empty.json";
    public static final String MISSING_KEY = "https://api.statusvideo.example/errors/home_missing_key.json";

    private Screens() {
    }

    /** From the launch through the promoted apps to the home feed, past the update dialog. */
    public static Device home() {
        Device d = new Device(null).launch();
        d.step("click:btnNextScreen");
        d.step("click:android:button2");
        return d;
    }

    /** MainActivity started by itself, with the remote config defaults (no update dialog, no New Apps row). */
    public static Device main() {
        Device d = new Device(null);
        d.step("start:MainActivity");
        return d;
    }

    /** Holds each AsyncTask that the app starts from now on, until runHeld runs it. */
    public static List<Runnable> holdTasks() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Runs the tasks held so far, each through its onPostExecute; the tasks that these start stay held. */
    public static void runHeld(List<Runnable> held) {
        for (Runnable task : new ArrayList<>(held)) {
            held.remove(task);
            task.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static CharSequence subtitle(Device d) {
        return ((AppCompatActivity) d.top()).getSupportActionBar().getSubtitle();
    }

    public static String text(Device d, String id) {
        return ((TextView) d.visible(id)).getText().toString();
    }

    public static int count(Device d, String list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) d.visible(list)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    public static View row(Device d, String list, int n) {
        return ((RecyclerView) d.visible(list)).findViewHolderForAdapterPosition(n).itemView;
    }

    public static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps the heart on row n twice: the video is added, then removed, each with its toast and icon. */
    public static void assertHeartAddsThenRemoves(Device d, String list, int n) {
        String title = ((TextView) row(d, list, n).findViewById(R.id.text)).getText().toString();
        FavouriteDatabase db = new FavouriteDatabase(d.app);
        row(d, list, n).findViewById(R.id.image_add_to_fav).performClick();
        d.step("wait:0.1");
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.heart_filled, icon(row(d, list, n).findViewById(R.id.image_add_to_fav)));
        assertEquals(title, db.getFavourites().get(0).getVideoTitle());
        row(d, list, n).findViewById(R.id.image_add_to_fav).performClick();
        d.step("wait:0.1");
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.heart_outlined, icon(row(d, list, n).findViewById(R.id.image_add_to_fav)));
        assertEquals(0, db.getFavourites().size());
    }
}
