/*
 * Wraps the NotificationChannel constructor in a static factory, which BaseService uses.
 */
package channels;

import android.app.NotificationChannel;

public abstract class NotificationChannels {
    public static NotificationChannel createChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
