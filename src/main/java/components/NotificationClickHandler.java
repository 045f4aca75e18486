/*
 * Passes OneSignal clicks to StartupCheck.open with the notification's "screen" and "data" values
 * and its launch url, using the activity given at construction.
 */
package components;

import android.app.Activity;

import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;

import org.json.JSONObject;

import startup.check.StartupCheck;

/** A tapped OneSignal notification opens its launch url, or the screen named in its data. */
public final class NotificationClickHandler implements INotificationClickListener {
    public final Activity activity;

    public NotificationClickHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(INotificationClickEvent event) {
        // Additional data may be absent; then screen and data are both passed as null.
        JSONObject data = event.getNotification().getAdditionalData();
        // When data exists but lacks a key, optString passes an empty string instead of null.
        StartupCheck.open(activity, data == null ? null : data.optString("screen"), data == null ? null : data.optString("data"),
                event.getNotification().getLaunchURL());
    }
}
