/*
 * Shows app notifications through the system NotificationManager, which is held by a lazily built
 * singleton. show() takes the next value from a shared counter and uses it as both the
 * PendingIntent request code and the notification id. showNotificationWithId lets callers choose
 * the id, so a later call with the same id replaces the earlier notification. buildNotification
 * turns the channel's sound and vibration settings into either custom values or system defaults.
 */
package com.zenberel.delivery.notifications.display;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.delivery.korea.R;
import com.zenberel.delivery.DApplication;

import ru.mibetec.base.utils.ContextUtilsKt;

public class AppNotificationDisplay implements NotificationShowManager {

    private final NotificationManager notificationManager;
    /**
     * Shared by all callers and guarded by the class lock through nextRequestCode; the first value
     * handed out is 200.
     */
    private static int requestCode = 200;

    private AppNotificationDisplay() {
        // Reads the service from the application object, so DApplication.getInstance() must be
        // available before the first getInstance() call.
        notificationManager = (NotificationManager) DApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // Cycles request codes through the range 200..999.
    synchronized public static int nextRequestCode() {
        // Example: returning 999 leaves the field at 1000, so the next call resets it and returns
        // 200, leaving 201. After 800 calls the ids repeat, and a repeated id replaces any older
        // notification that is still showing.
        if (requestCode == 1000) {
            requestCode = 200;
        }
        return requestCode++;
    }

    private static class InstanceHolder {
        /**
         * The holder class is loaded only on the first getInstance() call, so the constructor runs
         * exactly once, under the JVM's class-initialization lock.
         */
        private static final AppNotificationDisplay instance = new AppNotificationDisplay();
    }

    public static AppNotificationDisplay getInstance() {
        return InstanceHolder.instance;
    }

    public static int getIconResource() {
        return R.drawable.icon_notification;
    }

    @Override
    public void show(Context context, String title, String text, Intent intent, AppNotificationChannel channel) {
        int requestCode = nextRequestCode();
        showNotificationWithId(context, title, text, intent, channel, requestCode);
    }

    public void showNotificationWithId(Context context, String title, String text, Intent intent, AppNotificationChannel channel, int notificationId) {
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code and a
        // matching intent is kept, but its extras are replaced by this intent's extras.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(
                        context,
                        notificationId,
                        intent,
                        PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );

        Notification notification = buildNotification(context, title, text, pendingIntent, channel);
        notificationManager.notify(notificationId, notification);
    }

    private Notification buildNotification(Context context, String title, String text, PendingIntent doneIntent, AppNotificationChannel channel) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.getId())
                .setSmallIcon(getIconResource())
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(text)
                )
                .setColor(ContextUtilsKt.getColorCompat(context, R.color.notification_color))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(doneIntent);

        // Example: sound enabled with no custom sound, plus vibration enabled with a custom
        // pattern, gives defaults = DEFAULT_SOUND and the pattern set through setVibrate. With
        // both disabled, defaults stays 0.
        int defaults = 0;

        if (channel.isSoundEnabled()) {
            if (channel.getCustomSound() != null) {
                builder.setSound(channel.getCustomSound());
            } else {
                defaults |= Notification.DEFAULT_SOUND;
            }
        }

        if (channel.isVibrationEnabled()) {
            if (channel.getCustomVibrationPattern() != null) {
                builder.setVibrate(channel.getCustomVibrationPattern());
            } else {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
        }

        builder.setDefaults(defaults);

        return builder.build();
    }
}
