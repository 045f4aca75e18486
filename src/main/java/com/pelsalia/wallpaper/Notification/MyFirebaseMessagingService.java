package com.pelsalia.wallpaper.Notification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.pelsalia.wallpaper.Activity.MainActivity;
import com.pelsalia.wallpaper.R;

import java.util.Map;

import unnamed.ExpandedTextStyle;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.PermissionHelper;
import unnamed.PushMessage;
import unnamed.SideChannelHandler;
import unnamed.SideChannelTask;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Shows a notification for an incoming push message and passes its data, screen and url
     * on to MainActivity.
     */
    @Override
    public final void c(PushMessage message) {
        String titleNotification = getString(R.string.app_name);
        String descriptionNotification = getString(R.string.app_name);

        String data = "";
        String screen = "";
        String url = "";

        if (message.getNotification() != null) {
            if (message.getNotification().title != null) titleNotification = message.getNotification().title;
            if (message.getNotification().body != null) descriptionNotification = message.getNotification().body;
        }

        Map<String, String> map = message.getData();
        // Absent "data", "screen" or "url" entries stay empty strings, so the extras put below are
        // never null.
        if (map.get("data") != null) {
            data = map.get("data");
        }
        if (map.get("screen") != null) {
            screen = map.get("screen");
        }
        if (map.get("url") != null) {
            url = map.get("url");
        }

        String channelID = "general_notifications";
        String channelName = "general_notifications";

        // Channels exist only from Android 8. Creating one that already exists keeps the user's
        // settings, so doing this for every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelID, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Notifications from " + getString(R.string.app_name));
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // SINGLE_TOP with CLEAR_TOP brings back a running MainActivity instead of stacking a new
        // one on top of it.
        Intent intent = new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("data", data)
                .putExtra("url", url)
                .putExtra("screen", screen);

        // The time truncated to an int gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras. Two messages in
        // the same millisecond would share one.
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationBuilder notificationBuilder = new NotificationBuilder(this, channelID);
        notificationBuilder.notification.icon = R.drawable.ic_icon_chrome;
        notificationBuilder.contentTitle = NotificationBuilder.limitLength(titleNotification);
        notificationBuilder.contentText = NotificationBuilder.limitLength(descriptionNotification);
        ExpandedTextStyle textStyle = new ExpandedTextStyle(8, false);
        textStyle.bigText = NotificationBuilder.limitLength(descriptionNotification);
        notificationBuilder.setStyle(textStyle);
        notificationBuilder.contentIntent = pendingIntent;
        notificationBuilder.setAutoCancel(true);
        // High priority, message category
        notificationBuilder.priority = 1;
        notificationBuilder.category = "msg";

        NotificationHelper notificationHelper = new NotificationHelper(this);
        // Without POST_NOTIFICATIONS the message is dropped, though the channel was already
        // created above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int permissionState = PermissionHelper.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // The same time-based id is used, so a message in the same millisecond replaces the
        // previous notification.
        int uniqueNotifyId = (int) System.currentTimeMillis();
        Notification notify = notificationBuilder.build();

        // Side-channel notifications are queued to the shared handler instead of being posted
        // here. The same id is cancelled in the local manager.
        if (notify.extras != null && notify.extras.getBoolean("android.support.useSideChannel")) {
            SideChannelTask notifyTask = new SideChannelTask(getPackageName(), uniqueNotifyId, notify);
            // The lock keeps concurrent messages from creating two handlers.
            synchronized (NotificationHelper.sideChannelLock) {
                if (NotificationHelper.sideChannelHandler == null) {
                    NotificationHelper.sideChannelHandler = new SideChannelHandler(getApplicationContext());
                }
                NotificationHelper.sideChannelHandler.handler.obtainMessage(0, notifyTask).sendToTarget();
            }
            notificationHelper.notificationManager.cancel(null, uniqueNotifyId);
        } else {
            notificationHelper.notificationManager.notify(null, uniqueNotifyId, notify);
        }
    }
}
