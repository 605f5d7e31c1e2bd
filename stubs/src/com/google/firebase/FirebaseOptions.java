// Stand-in for FirebaseOptions; the stand-in Firebase needs no options.
package com.google.firebase;

import android.content.Context;

public class FirebaseOptions {

    public static FirebaseOptions fromResource(Context context) {
        return new FirebaseOptions();
    }
}
