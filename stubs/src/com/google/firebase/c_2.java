// Stand-in for FirebaseApp: records the apps started with o(); h() lists them.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    private static final List<c_2> apps = new ArrayList<>();
    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    public static synchronized List<c_2> h(Context context) {
        return new ArrayList<>(apps);
    }

    public static synchronized c_2 o(Context context, i_2 options) {
        c_2 app = new c_2(context.getApplicationContext());
        apps.add(app);
        return app;
    }

    public static synchronized c_2 getInstance() {
        return apps.get(0);
    }

    public Context getApplicationContext() {
        return context;
    }
}
