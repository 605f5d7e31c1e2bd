/*
 * Drives the app's push handling through Device. A push step turns its key=value pairs into a
 * RemoteMessage for FirebaseMessageActivity.onMessageReceived, and a notification step opens the
 * saved intent of the last notification posted. The tests check the notification's title and text,
 * the screen or store page it opens, and that a message with only data posts nothing.
 */
package com.example.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageActivityTest {
    @Test
    public void aMessagePostsANotificationThatOpensTheSplashScreen() {
        Device d = new Device(null);
        d.step("push:title=New videos&body=Fresh statuses for you");

        Notification n = shadowOf((NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("New videos", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fresh statuses for you", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        d.step("notification");
        // Device was built with no output stream, so print returns before clearing started(), and
        // the list keeps every start in the test in order.
        assertEquals("com.HD.statusvideo.SplashActivity", d.started().get(0));
    }

    @Test
    public void aRedirectInTheMessageOpensThatAppsStorePage() {
        Device d = new Device(null);
        d.step("push:title=Try this&body=A new app&redirect=com.example.quotes");
        d.step("notification");

        // Intents outside the app's package are only recorded, as the component's short name plus
        // the intent's data, and no screen is opened.
        assertTrue(d.started().contains("com.android.vending/.AssetBrowserActivity market://details?id=com.example.quotes"));
    }

    @Test
    public void aNewerMessagesRedirectIsTheOneItsNotificationOpens() {
        Device d = new Device(null);
        d.step("push:title=Try this&body=A new app&redirect=com.example.quotes");
        // The notification step taps the last notification posted, so this checks that it carries
        // the newer redirect.
        d.step("push:title=Or this&body=Another app&redirect=com.example.ringtones");
        d.step("notification");

        assertTrue(d.started().contains("com.android.vending/.AssetBrowserActivity market://details?id=com.example.ringtones"));
    }

    @Test
    public void aDataOnlyMessagePostsNoNotification() {
        Device d = new Device(null);
        // With only redirect in the query, Device passes null as both title and body.
        d.step("push:redirect=com.example.quotes");

        assertTrue(shadowOf((NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
