/*
 * Stands in for the Android system around the app under Robolectric: the constructor installs the
 * app, launch and step drive it, and route, open and close keep the activity stack with one
 * controller per activity, pausing, stopping and resuming them as each opens or closes. Unlike a
 * real device, each permission the manifest requests is granted at once, and an intent for another
 * package is only recorded in started and printed, never started. Launch modes and every intent
 * flag except NEW_TASK with CLEAR_TASK, and CLEAR_TOP, are ignored.
 */
package runner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Plays Android's part for the app under Robolectric, as the start command (stubs/run-app) and the
 * tests use it: a fresh install with the manifest's permissions granted and a store app present,
 * an activity stack that follows the intents the app starts, and the steps a user takes. After
 * the launch and each step it prints what the top window shows.
 */
public class Device {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Activity> stack = new ArrayList<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private final List<String> started = new ArrayList<>();
    private final PrintStream out;
    private int block;
    private int toastsSeen;
    private final Set<Notification> notificationsSeen = new HashSet<>();

    public Device(PrintStream out) {
        this.out = out;
        try {
            android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_PROVIDERS);
            // Every requested permission is granted at install, where Android would leave
            // dangerous ones to a runtime prompt that the user answers.
            if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class))
                        .create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    /** Starts the manifest's launcher activity as the home screen would, and prints block 0. */
    public Device launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), false);
        settle();
        print("launch");
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        }
        return null;
    }

    public List<String> started() {
        return started;
    }

    /** Lets the app's posted work and background tasks run until the main looper stays idle and no AsyncTask or Volley request runs. */
    public void settle() {
        long end = System.currentTimeMillis() + 30000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 12) {
            shadowOf(Looper.getMainLooper()).idle();
            if (route()) {
                quiet = 0;
                continue;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            java.util.concurrent.ThreadPoolExecutor tasks = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
            boolean working = tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty() || volleyBusy();
            quiet = shadowOf(Looper.getMainLooper()).isIdle() && !working ? quiet + 1 : 0;
        }
    }

    /** Volley's dispatcher threads wait on their queue when idle and run while a request is on. */
    private static boolean volleyBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith("com.android.volley.") && t.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    /** Carries out one step of the start command's language; throws when it can't. */
    public void step(String step) {
        String[] p = step.split(":", 2);
        String arg = p.length > 1 ? p[1] : "";
        switch (p[0]) {
            case "click":
                View v = visible(arg);
                if (!v.performClick()) v.callOnClick();
                break;
            case "type":
                ((EditText) visible(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "menu":
                menu(id(arg));
                break;
            case "search":
                Toolbar toolbar = find(window(), Toolbar.class);
                android.view.MenuItem item = toolbar.getMenu().findItem(id("search"));
                item.expandActionView();
                ((SearchView) item.getActionView()).setQuery(arg, true);
                break;
            case "item":
                int colon = arg.lastIndexOf(':');
                tapItem(visible(arg.substring(0, colon)), Integer.parseInt(arg.substring(colon + 1)));
                break;
            case "back":
                if (dialog() != null) dialog().onBackPressed();
                else top().onBackPressed();
                break;
            case "wait":
                // Only the main looper's clock moves; background threads keep running in real
                // time, where on a device both would advance together.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(arg) * 1000)));
                break;
            case "start":
                String[] parts = arg.split(":(?=[^:=]+=)"); // a colon that starts KEY=, not the one in int:N
                Intent intent = new Intent().setComponent(new ComponentName(app, activityClass(parts[0])));
                for (String extra : Arrays.copyOfRange(parts, 1, parts.length)) {
                    String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
                    if (value.startsWith("int:")) intent.putExtra(key, Integer.parseInt(value.substring(4)));
                    else if (value.startsWith("bool:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
                    else intent.putExtra(key, value);
                }
                open(intent, true);
                break;
            case "push":
                push(Uri.parse("push:/?" + arg));
                break;
            case "notification":
                List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
                if (posted.isEmpty()) throw new IllegalArgumentException("no notification posted");
                PendingIntent pending = posted.get(posted.size() - 1).contentIntent;
                // The saved intent is always opened as an activity, whatever kind the
                // PendingIntent is, where Android would deliver a service or broadcast
                // PendingIntent to that component instead.
                open(shadowOf(pending).getSavedIntent(), true);
                break;
            default:
                throw new IllegalArgumentException("no such step: " + step);
        }
        settle();
        print(step);
    }

    private void push(Uri message) {
        Map<String, String> data = new HashMap<>();
        for (String key : message.getQueryParameterNames()) data.put(key, message.getQueryParameter(key));
        try {
            Class<?> service = Class.forName("com.example.util.FirebaseMessageActivity");
            // A new service instance is built for each push and is never destroyed, and
            // onMessageReceived is called directly with the query's title and body as the
            // notification part.
            Object instance = Robolectric.buildService(service.asSubclass(android.app.Service.class)).create().get();
            service.getMethod("onMessageReceived", RemoteMessage.class)
                    .invoke(instance, new RemoteMessage(data, data.get("title"), data.get("body")));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void menu(int id) {
        View root = window();
        NavigationView drawer = find(root, NavigationView.class);
        if (drawer != null && drawer.getMenu().findItem(id) != null) {
            drawer.getMenu().performIdentifierAction(id, 0);
            return;
        }
        BottomNavigationView bottom = find(root, BottomNavigationView.class);
        if (bottom != null && bottom.getMenu().findItem(id) != null) {
            bottom.getMenu().performIdentifierAction(id, 0);
            return;
        }
        Toolbar toolbar = find(root, Toolbar.class);
        if (toolbar == null || toolbar.getMenu().findItem(id) == null) {
            throw new IllegalArgumentException("no menu item " + app.getResources().getResourceEntryName(id));
        }
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private void tapItem(View list, int n) {
        View child;
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            if (rv.getAdapter() == null || n >= rv.getAdapter().getItemCount()) throw new IllegalArgumentException("no item " + n);
            rv.scrollToPosition(n);
            layout();
            child = rv.getLayoutManager().findViewByPosition(n);
        } else {
            ViewPager pager = (ViewPager) list;
            if (pager.getAdapter() == null || n >= pager.getAdapter().getCount()) throw new IllegalArgumentException("no item " + n);
            pager.setCurrentItem(n, false);
            layout();
            child = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) child = pager.getChildAt(i);
            }
        }
        if (child == null) throw new IllegalArgumentException("item " + n + " is not laid out");
        // A user scrolls an item below the screen into view before tapping it.
        child.requestRectangleOnScreen(new android.graphics.Rect(0, 0, child.getWidth(), child.getHeight()), true);
        layout();
        int[] at = new int[2];
        child.getLocationInWindow(at);
        float x = at[0] + child.getWidth() / 2f, y = at[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = child.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void layout() {
        View root = window();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public int id(String name) {
        int id = name.startsWith("android:")
                ? app.getResources().getIdentifier(name.substring(8), "id", "android")
                : app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no such id: " + name);
        return id;
    }

    public View view(String name) {
        View v = window().findViewById(id(name));
        if (v == null) throw new IllegalArgumentException("no view " + name + " on " + top().getClass().getSimpleName());
        return v;
    }

    /** The shown view with that id (a hidden fragment's views may carry the same id). */
    public View visible(String name) {
        View v = shown(window(), id(name));
        if (v == null && view(name) != null) throw new IllegalArgumentException("view " + name + " is not shown");
        return v;
    }

    private static View shown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The top window: a showing dialog, else the top activity. */
    public View window() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Class<? extends Activity> activityClass(String name) {
        try {
            for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.equals(name) || info.name.endsWith("." + name)) {
                    return Class.forName(info.name).asSubclass(Activity.class);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    /** Routes started intents and finished activities; true when anything changed. */
    private boolean route() {
        boolean moved = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next, true);
            moved = true;
        }
        for (Activity a : new ArrayList<>(stack)) {
            if (a.isFinishing()) {
                close(a);
                moved = true;
            }
        }
        return moved;
    }

    private void open(Intent intent, boolean record) {
        ComponentName c = intent.getComponent();
        // Intents with no component, or for another package, stop here: Android would resolve and
        // start them, but here they only appear in the next printed block.
        if (c == null || !c.getPackageName().equals(app.getPackageName())) {
            if (record) started.add(c != null ? c.flattenToShortString() + " " + intent.getData() : describe(intent));
            return;
        }
        if (record) started.add(c.getShortClassName());
        Class<? extends Activity> type = activityClass(c.getClassName());
        int flags = intent.getFlags();
        // Only these two flag cases change the stack; SINGLE_TOP, REORDER_TO_FRONT and the
        // manifest's launch modes are never read, so a new instance is always created.
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Activity a : new ArrayList<>(stack)) close(a);
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).getClass() == type) {
                    for (Activity a : new ArrayList<>(stack.subList(i, stack.size()))) close(a);
                    break;
                }
            }
        }
        Activity below = top();
        if (below != null) controllers.get(below).pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller.get());
        controllers.put(controller.get(), controller);
        // The activity below is always stopped, even under a translucent or dialog-themed
        // activity, where Android would leave it only paused.
        if (below != null && !below.isFinishing()) controllers.get(below).stop();
    }

    private static String describe(Intent intent) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            return "chooser for " + describe(target);
        }
        StringBuilder s = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) s.append(' ').append(intent.getData());
        if (intent.getType() != null) s.append(' ').append(intent.getType());
        if (intent.getPackage() != null) s.append(" to ").append(intent.getPackage());
        if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) s.append(" text=").append(intent.getStringExtra(Intent.EXTRA_TEXT));
        if (intent.getParcelableExtra(Intent.EXTRA_STREAM) != null) s.append(" stream=").append((Object) intent.getParcelableExtra(Intent.EXTRA_STREAM));
        return s.toString();
    }

    private void close(Activity a) {
        ActivityController<? extends Activity> controller = controllers.remove(a);
        boolean wasTop = a == top();
        stack.remove(a);
        if (!a.isFinishing()) a.finish();
        if (wasTop) controller.pause();
        controller.stop().destroy();
        if (wasTop && top() != null) controllers.get(top()).restart().resume();
    }

    /** Prints one block: what the top window shows, toasts, started intents, notifications, a PNG. */
    public void print(String step) {
        if (out == null) return;
        Activity top = top();
        out.println("== " + block + " " + step + " -> " + (top == null ? "(none)" : top.getClass().getSimpleName()));
        Dialog d = dialog();
        if (top != null) {
            List<TextView> texts = new ArrayList<>();
            collect(window(), texts);
            texts.sort(Comparator.comparingInt((TextView t) -> location(t)[1]).thenComparingInt(t -> location(t)[0]));
            for (TextView t : texts) out.println((d != null ? "  dialog: " : "  text: ") + t.getText());
            Toolbar toolbar = find(top.getWindow().getDecorView(), Toolbar.class);
            if (toolbar != null && toolbar.getTitle() != null) out.println("  title: " + toolbar.getTitle());
            if (toolbar != null && toolbar.getSubtitle() != null) out.println("  subtitle: " + toolbar.getSubtitle());
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            out.println("  toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
        }
        for (String s : started) out.println("  started: " + s);
        started.clear();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (Notification n : posted) {
            if (notificationsSeen.add(n)) out.println("  notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        if (top != null) out.println("  png: " + screenshot(top, d, block));
        block++;
    }

    private static int[] location(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at;
    }

    private static void collect(View v, List<TextView> texts) {
        if (!v.isShown() || v instanceof Toolbar) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0
                && v.getGlobalVisibleRect(new android.graphics.Rect())) texts.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    private static String screenshot(Activity top, Dialog d, int n) {
        View root = top.getWindow().getDecorView();
        if (root.getWidth() == 0) return "(not laid out)";
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            // The dialog is drawn centred over the activity whatever its window gravity or offset,
            // and no dim is drawn behind it.
            canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        File file = new File(System.getProperty("stub.project.dir", "."), "target/screens/" + n + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return "target/screens/" + n + ".png";
    }
}
