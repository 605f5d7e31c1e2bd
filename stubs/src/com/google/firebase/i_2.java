// Stand-in for FirebaseOptions; the stand-in Firebase needs no options.
package com.google.firebase;

import android.content.Context;

public class i_2 {

    public static i_2 a(Context context) {
        return new i_2();
    }
}
