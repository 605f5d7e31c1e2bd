/*
 * Turns each incoming push message that has a notification part into a system notification;
 * tapping it opens SplashActivity with an optional "redirect" value taken from the message data.
 * onMessageReceived chooses between two builder paths by Android version. From Oreo on, it first
 * registers channel "1"; below Oreo, it posts without a channel. Both paths use
 * buildRedirectIntent for the tap action and post under id 0.
 */
package com.example.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.HD.statusvideo.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.honeydew.videostatuslyrical.statusdownloader.R;

public class FirebaseMessageActivity extends FirebaseMessagingService {

    /**
     * Sets the builder's accent color as a side effect and returns the launcher icon resource, so
     * one call both colors the builder and supplies the small icon.
     */
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        notificationBuilder.setColor(32768);
        return R.mipmap.ic_launcher_round;
    }

    /**
     * Always targets SplashActivity. The "redirect" entry of the message data is merged into the
     * extras through a throwaway Intent, and only when that key is present; without it, the
     * activity starts with no extras.
     */
    private Intent buildRedirectIntent(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, SplashActivity.class);
        Log.e("TAG", "check if redirect");
        if (remoteMessage.getData().containsKey("redirect")) {
            Log.e("TAG", "redirect found");
            Intent customContentIntent = new Intent();
            customContentIntent.putExtra("redirect", remoteMessage.getData().get("redirect"));
            intent.putExtras(customContentIntent);
        }
        return intent;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A data-only message has no notification part, so there is nothing to show.
        if (remoteMessage.getNotification() == null)
            return;
        // Notification channels exist from Android 8.0 (O) on, and a notification posted there
        // without a registered channel is not shown, so this branch creates channel "1" first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel with an id that already exists updates its name and description,
            // so the channel follows the latest message's title and body. Its importance stays as
            // first set.
            NotificationChannel notificationChannel = new NotificationChannel("1", title, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(body);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "1");
            notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
            notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
            // From Oreo on, the channel's importance decides how the notification interrupts, and
            // this priority only matters on older versions.
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle());
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
            notificationBuilder.setAutoCancel(true);
            // FLAG_IMMUTABLE is required for pending intents on Android 12 and later.
            notificationBuilder.setContentIntent(PendingIntent.getActivity(getBaseContext(), 0, buildRedirectIntent(remoteMessage), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            // The fixed id 0 means each new message replaces the notification shown before it;
            // FLAG_UPDATE_CURRENT gives the kept pending intent this message's redirect.
            notificationManager.notify(0, notificationBuilder.build());
            return;
        }
        // Below Oreo the builder ignores the channel id, and PRIORITY_HIGH alone sets how
        // prominent the notification is.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "1");
        notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
        notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle());
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
        notificationBuilder.setAutoCancel(true);
        // getNotificationIcon also sets the accent color, which the Oreo branch never does.
        notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder));
        notificationBuilder.setContentIntent(PendingIntent.getActivity(getBaseContext(), 0, buildRedirectIntent(remoteMessage), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notificationBuilder.build());
    }
}
