/*
 * Feeds a push message straight into MyFirebaseMessagingService.onMessageReceived and checks what
 * NotificationManager holds afterwards. The gcm.n.title and gcm.n.body keys carry the title and
 * body that RemoteMessage exposes as its notification, and the other keys arrive as message data.
 * The two tests differ only in whether POST_NOTIFICATIONS is granted.
 */
package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.pelsalia.wallpaper.Notification.MyFirebaseMessagingService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Robolectric creates the service and runs its lifecycle first; the result is every
     * notification posted so far.
     */
    private static List<Notification> receive(Bundle message) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static Bundle message() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New wallpapers");
        message.putString("gcm.n.body", "Ten new ones in Space");
        // Plain data entries that the notification's tap intent is expected to carry on; url is
        // left empty.
        message.putString("data", "4");
        message.putString("screen", "category");
        message.putString("url", "");
        return message;
    }

    @Test
    public void messageBecomesANotificationThatOpensTheMainScreenWithItsExtras() {
        // The grant must come before the message, since the service checks the permission when it
        // posts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        List<Notification> posted = receive(message());
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("general_notifications", notification.getChannelId());
        assertEquals("New wallpapers", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new ones in Space", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent returns the intent wrapped in the PendingIntent, showing where a tap on
        // the notification leads.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.pelsalia.wallpaper.Activity.MainActivity", tap.getComponent().getClassName());
        assertEquals("4", tap.getStringExtra("data"));
        assertEquals("category", tap.getStringExtra("screen"));
    }

    @Test
    public void withoutNotificationPermissionNothingIsPosted() {
        // No permission is granted here, so the service must post nothing.
        assertEquals(0, receive(message()).size());
    }
}
