/*
 * Turns each incoming push message into a high-priority notification that opens MainActivity when
 * tapped. Text from the message's notification part replaces app-name defaults, and three keys
 * from the data payload travel to the activity as intent extras. The channel is created first, the
 * tap intent is wrapped in a PendingIntent, and on Android 13 and later the posting step is
 * skipped when notification permission is missing. No state is kept between messages; request code
 * and notification id both come from the clock.
 */
package com.pelsalia.wallpaper.Notification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelsalia.wallpaper.Activity.MainActivity;
import com.pelsalia.wallpaper.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Shows a notification for an incoming push message and passes its data, screen and url
     * on to MainActivity.
     */
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Both start as the app name, so a data-only message, or one whose notification part lacks
        // a title or body, still shows readable text.
        String titleNotification = getString(R.string.app_name);
        String descriptionNotification = getString(R.string.app_name);

        String data = "";
        String screen = "";
        String url = "";

        // getNotification() is null for messages carrying only a data payload, and then both
        // defaults above stay.
        if (message.getNotification() != null) {
            if (message.getNotification().getTitle() != null) titleNotification = message.getNotification().getTitle();
            if (message.getNotification().getBody() != null) descriptionNotification = message.getNotification().getBody();
        }

        Map<String, String> map = message.getData();
        // A missing key leaves its empty string, so none of the extras put on the intent below is
        // null.
        if (map.get("data") != null) {
            data = map.get("data");
        }
        if (map.get("screen") != null) {
            screen = map.get("screen");
        }
        if (map.get("url") != null) {
            url = map.get("url");
        }

        // One fixed channel serves every message, and its id and visible name are the same string.
        String channelID = "general_notifications";
        String channelName = "general_notifications";

        // Channels exist only from Android O; creating one whose id already exists does not add a
        // second, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelID, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Notifications from " + getString(R.string.app_name));
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // SINGLE_TOP with CLEAR_TOP brings back an existing MainActivity, clearing activities
        // above it, and delivers this intent through onNewIntent instead of starting another copy.
        Intent intent = new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("data", data)
                .putExtra("url", url)
                .putExtra("screen", screen);

        // The millisecond clock cut to 32 bits gives each notification its own request code; with
        // FLAG_UPDATE_CURRENT an equal code would overwrite the extras of an earlier
        // notification's PendingIntent.
        int requestCode = (int) System.currentTimeMillis();
        // A mutability flag is mandatory from Android 12, and immutable means the intent cannot be
        // altered when the notification fires.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelID);
        notificationBuilder.setSmallIcon(R.drawable.ic_icon_chrome);
        notificationBuilder.setContentTitle(titleNotification);
        notificationBuilder.setContentText(descriptionNotification);
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.bigText(descriptionNotification);
        notificationBuilder.setStyle(textStyle);
        notificationBuilder.setContentIntent(pendingIntent);
        // Tapping the notification also dismisses it.
        notificationBuilder.setAutoCancel(true);
        // High priority, message category
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);

        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(this);
        // From Android 13 posting needs the POST_NOTIFICATIONS runtime permission; without it the
        // method returns without a notification, after the channel has already been created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // A time-based id makes each message a separate notification rather than replacing the
        // last one; two messages within one millisecond would share an id.
        int uniqueNotifyId = (int) System.currentTimeMillis();
        Notification notify = notificationBuilder.build();

        // NotificationManagerCompat posts it to the local manager, except that
        // Side-channel notifications are queued to the shared handler instead of being posted
        // here. The same id is cancelled in the local manager.
        notificationHelper.notify(uniqueNotifyId, notify);
    }
}
