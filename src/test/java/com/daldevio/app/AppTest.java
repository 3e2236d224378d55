/*
 * Robolectric tests of app behaviour. Launching must open a fixed address in the browser, in
 * landscape, and start a relaunch service. That service's foreground notification must use a
 * minimum-importance channel and bring the launcher to the front on screen-on. The delegation
 * binder must post and cancel notifications by transaction code. Each test drives components
 * through Robolectric and checks what the shadow application and notification manager recorded.
 */
package com.daldevio.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import base.BaseService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Test
    public void launch() {
        assertTrue(app instanceof Application);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launcher).create().get();
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        // getNextStartedActivity takes started intents in order, so this is the first one started
        // while the launcher was created.
        Intent browser = host.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/", browser.getDataString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(ScreenOnRelaunchService.class.getName(), host.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void relaunchOnScreenOn() {
        var service = Robolectric.buildService(ScreenOnRelaunchService.class).create();
        assertEquals("daldevio_kiosk_service", shadowOf(service.get()).getLastForegroundNotification().getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_MIN, manager.getNotificationChannel("daldevio_kiosk_service").getImportance());
        // Both broadcasts are sent, yet the null check below allows exactly one relaunch.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Broadcasts are delivered on the main looper, so it must be idled before started
        // activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent relaunch = host.getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), relaunch.getComponent().getClassName());
        // The flags must match these two exactly, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, relaunch.getFlags());
        assertNull(host.getNextStartedActivity());
        // Once the service is destroyed, a further screen-on must start nothing.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getNextStartedActivity());
    }

    @Test
    public void delegatesNotifications() throws Exception {
        var binder = Robolectric.buildService(DelegationService.class).create().get().onBind(null);
        Parcel data = Parcel.obtain();
        data.writeInt(7);
        data.writeString("news");
        // The notification is built on channel "other", so the check below proves the service
        // moves it to "news".
        data.writeTypedObject(new Notification.Builder(app, "other").setSmallIcon(1).build(), 0);
        // Rewinding lets the binder read from the first written value instead of past the end.
        data.setDataPosition(0);
        assertTrue(binder.transact(BaseService.TRANSACTION_NOTIFY, data, null, 0));
        assertEquals("news", shadowOf(manager).getNotification(7).getChannelId());
        assertNotNull(manager.getNotificationChannel("news"));
        // Cancel reads only the leading int, so the same rewound parcel cancels id 7.
        data.setDataPosition(0);
        assertTrue(binder.transact(BaseService.TRANSACTION_CANCEL, data, null, 0));
        assertNull(shadowOf(manager).getNotification(7));
        // An unknown code falls through to Binder's default handling, which reports it as
        // unhandled.
        assertFalse(binder.transact(IBinder.LAST_CALL_TRANSACTION, data, null, 0));
    }
}
