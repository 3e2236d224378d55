/*
 * Builds a notification builder bound to the given channel on Android 8.0 and later, and ignores
 * the channel id on older versions.
 */
package notify;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

public abstract class NotificationBuilders {
    public static Notification.Builder createBuilder(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(context, channelId);
        }
        return new Notification.Builder(context);
    }
}
