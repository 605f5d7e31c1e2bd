// Stand-in for Calligraphy's CalligraphyContextWrapper: the context is attached as it is.
package f.a.a.a;

import android.content.Context;

public class g_2 {

    public static Context b(Context base) {
        return base;
    }
}
