// Stand-in for OneSignal: keeps the push subscription flag the app sets.
package com.onesignal;

public class l0 {

    public static boolean subscribed = true;

    public static void Y0(boolean subscribe) {
        subscribed = subscribe;
    }
}
