/*
 * Exposes a raw Binder that a bound client uses to post and cancel notifications under this app's
 * identity. Each call carries a transaction code. Notify reads an id, a channel name and a
 * Notification, in that order, creates the channel if it is missing, and posts the notification on
 * that channel. Cancel reads only an id. Any other code goes to Binder's default handling.
 */
package base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import channels.NotificationChannels;

/**
 * Bound by the browser that shows the web app, to post (id, channel name, Notification) and
 * cancel (id) notifications in this app's name.
 */
public class BaseService extends Service {
    /**
     * A client must send exactly these codes, with cancel one above notify.
     */
    public static final int TRANSACTION_NOTIFY = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_CANCEL = IBinder.FIRST_CALL_TRANSACTION + 1;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (code == TRANSACTION_NOTIFY) {
                int id = data.readInt();
                String channel = data.readString();
                Notification posted = data.readTypedObject(Notification.CREATOR);
                // The channel is created only when absent, using the given string as both id and
                // name, so an existing channel keeps its settings.
                if (manager.getNotificationChannel(channel) == null) {
                    manager.createNotificationChannel(
                            NotificationChannels.createChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
                }
                // recoverBuilder rebuilds the received notification so its channel can be
                // replaced. One built on "other" and sent with "news" is posted on "news".
                manager.notify(id, Notification.Builder.recoverBuilder(BaseService.this, posted)
                        .setChannelId(channel).build());
            } else if (code == TRANSACTION_CANCEL) {
                manager.cancel(data.readInt());
            } else {
                return super.onTransact(code, data, reply, flags);
            }
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
