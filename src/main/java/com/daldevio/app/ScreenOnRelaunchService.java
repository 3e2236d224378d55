/*
 * Foreground service that reopens LauncherActivity each time the screen turns on. launch picks the
 * start call that suits the platform. onCreate then calls startForeground with the notification
 * built here and registers a screen-on receiver, which onDestroy unregisters.
 */
package com.daldevio.app;

import notify.NotificationBuilders;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import channels.NotificationChannels;

public class ScreenOnRelaunchService extends Service {
    private BroadcastReceiver receiver;

    private Notification createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // This channel id must match the one passed to the builder below; minimum importance
            // and no badge keep the notification unobtrusive.
            NotificationChannel channel = NotificationChannels.createChannel("daldevio_kiosk_service", "KioskTerminal", NotificationManager.IMPORTANCE_MIN);
            channel.setShowBadge(false);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        return NotificationBuilders.createBuilder(this, "daldevio_kiosk_service")
                .setContentTitle("KioskTerminal")
                .setContentText("Körs")
                .setSmallIcon(android.R.drawable.ic_menu_recent_history)
                .setOngoing(true).build();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ScreenOnRelaunchService.class);
        // From Android 8.0, a service started this way must call startForeground soon after
        // starting, and onCreate does that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // startForeground rejects notification id 0, so any nonzero id works here.
        startForeground(1, createNotification());
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    return;
                }
                Intent relaunchIntent = new Intent(context, LauncherActivity.class);
                // NEW_TASK is required when starting an activity from a non-activity context;
                // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new
                // one.
                relaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(relaunchIntent);
            }
        };
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it recreates it, which runs onCreate again and
        // re-registers the receiver.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
