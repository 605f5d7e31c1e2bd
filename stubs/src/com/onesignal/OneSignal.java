// Stand-in for OneSignal: keeps the push subscription flag the app sets.
package com.onesignal;

public class OneSignal {

    public static boolean subscribed = true;

    public static void setSubscription(boolean subscribe) {
        subscribed = subscribe;
    }
}
