// Stand-in for Play services' Task: completes once and then calls its completion listeners.
package e.e.b.e.j;

import java.util.ArrayList;
import java.util.List;

public class i_2<T> {

    private final List<d_2<T>> listeners = new ArrayList<>();
    private boolean complete;

    public void b(d_2<T> listener) {
        if (complete) {
            listener.a(this);
        } else {
            listeners.add(listener);
        }
    }

    /** Called by the stand-in that owns the task, on the main thread. */
    public void complete() {
        complete = true;
        for (d_2<T> listener : listeners) {
            listener.a(this);
        }
        listeners.clear();
    }
}
