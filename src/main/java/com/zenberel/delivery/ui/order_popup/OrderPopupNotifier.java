/*
 * Shows one ongoing system notification per popup id, and each one counts down the seconds
 * remaining until the popup's display end. showPopup stores the popup and its order item under the
 * id, posts the first notification, and starts a one-second Timer. Each tick re-reads the popup
 * and either reposts the notification with the new seconds value on the main thread, or calls
 * dismiss. Dismiss stops the timer, forgets the id, and cancels the notification. The three maps
 * are shared between Timer threads and the main thread, so the methods that mutate them are
 * synchronized on this instance.
 */
package com.zenberel.delivery.ui.order_popup;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import app.base.BaseApplication;
import app.log.Logger;
import app.overlay.OverlayPermissionChecker;

import time.Clock;

import com.zenberel.delivery.model.order_popup.local.OrderPopup;
import com.zenberel.delivery.notifications.display.AppNotificationChannel;
import com.zenberel.delivery.notifications.display.AppNotificationDisplay;
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity;
import com.zenberel.delivery.ui.orders.OrdersActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import ru.mibetec.base.utils.MiUiDetector;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.shared.order_list.OrderListItem;

public class OrderPopupNotifier implements OrderPopupNotifierContract {

    /**
     * Read on every build to obtain the new-orders channel settings.
     */
    private final AppConfigRepository appConfig;
    /**
     * The source of "now" for the countdown; only the MIUI start-up delay uses DateTime.now()
     * instead.
     */
    private final Clock clock;
    private final NotificationManager notificationManager;

    public OrderPopupNotifier(final AppConfigRepository appConfig, final Clock clock) {
        this.appConfig                  = appConfig;
        this.clock                      = clock;
        // Obtained through the application context, so this object can outlive any Activity that
        // calls it.
        notificationManager             = ((NotificationManager)BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * These three maps are keyed by the same popup id and are filled and cleared together by
     * showPopup and dismiss.
     */
    private final HashMap<Integer, Timer> timers         = new HashMap<>();
    private final HashMap<Integer, OrderPopup> popups    = new HashMap<>();
    private final HashMap<Integer, OrderListItem> items  = new HashMap<>();
    /**
     * The id used for general notifications and by cancelAll; popup ids should avoid it so the two
     * kinds do not overwrite each other.
     */
    private final int defaultId = -1;
    private final String tag    = getClass().getSimpleName();

    private void putPopup(final OrderPopup popup, final int id) {
        popups.put(id, popup);
    }

    private void notifyPopup(Context context, int id, String title, String text) {
        final Notification notification = buildNotification(context, title, text, items.get(id), popups.get(id), id);
        notificationManager.notify(id, notification);
    }

    private void putItem(final OrderListItem orderListItem, final int id) {
        items.put(id, orderListItem);
    }

    /**
     * Only the literal placeholder is replaced. For example, "Accept in {popup_timeout_seconds}s"
     * with "12" becomes "Accept in 12s", and templates without the placeholder pass through
     * unchanged.
     */
    private String fillTemplate(final String textTemplate, final String secondsLeft) {
        return textTemplate.replace("{popup_timeout_seconds}", secondsLeft);
    }

    private Notification buildNotification(final Context context, String title, String text, final OrderListItem orderListItem, final OrderPopup popup, final int id) {
        final AppNotificationChannel channel = AppNotificationChannel.prepareNewOrdersChannel(appConfig);
        // Ongoing and not auto-cancelled, so only cancelNotification removes it. setOnlyAlertOnce
        // lets the per-second reposts under the same id update the text without sounding or
        // vibrating again.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentText(text)
                .setContentTitle(title)
                .setSmallIcon(AppNotificationDisplay.getIconResource())
                .setColor(Color.RED)
                .setAutoCancel(false)
                .setOngoing(true)
                .setVibrate(channel.getCustomVibrationPattern())
                .setLights(
                    channel.getLightColor(),
                    3000,
                    3000)
                .setOnlyAlertOnce(true)
                .setChannelId(channel.getId());

        // A channel without a custom sound leaves the builder's default, so no sound is set
        // explicitly.
        if (channel.getCustomSound() != null) {
            builder.setSound(channel.getCustomSound());
        }

        // A general notification has neither an item nor a popup, so it gets no tap action at all.
        if (orderListItem != null || popup != null) {

            final boolean canDrawOverlays = new OverlayPermissionChecker(context).canDrawOverlays();

            // With overlay permission, a tap opens the orders list, using the id as the request
            // code so each popup keeps its own PendingIntent. Without it, the id is also the
            // request code, so FLAG_UPDATE_CURRENT only refreshes that popup's own extras.
            if (canDrawOverlays) {
                builder.setContentIntent(PendingIntent.getActivity(context, id, OrdersActivity.createIntent(context, true), PendingIntent.FLAG_MUTABLE));
            } else {
                builder.setContentIntent(PendingIntent.getActivity(context, id, OrderPopupActivity.Companion.createIntent(context, orderListItem, id, popup), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            }
        }
        return builder.build();
    }

    private void postOnMainThread(final Runnable runnable) {
        new Handler(Looper.getMainLooper()) .post(runnable);
    }

    private void cancelOnMainThread(final int id) {
        cancelNotification(id);
    }

    private void cancelAllOnMainThread() {
        cancelNotification(defaultId);
    }

    /**
     * Runs on the main thread via tick's post. The null check is needed because dismiss may have
     * removed the popup between the post and this run.
     */
    private synchronized void refreshNotification(final int id, Context context) {
        if (popups.get(id) != null) {
            final String textTemplate = popups.get(id).getTextTemplate();
            final String titleTemplate = popups.get(id).getTitleTemplate();
            final String secondsLeft = String.valueOf(secondsLeft(popups.get(id)));
            showNotification(context, id, fillTemplate(titleTemplate, secondsLeft), fillTemplate(textTemplate, secondsLeft));
        }
    }

    private void showNotification(Context context, int id, String title, String text) {
        final Notification notification = buildNotification(context, title, text, items.get(id), popups.get(id), id);
        notificationManager.notify(id, notification);
    }

    /**
     * The whole-second count is truncated and clamped at zero. With the display end 12.7 s ahead
     * it returns 12, and 3 s past the end it returns 0, which makes tick dismiss the popup.
     */
    private long secondsLeft(final OrderPopup popup) {
        final long period = new Duration(clock.now(), popup.getDisplayEnd()).getStandardSeconds();
        return period >= 0 ? period : 0L;
    }

    private void removePopup(final int id) {
        popups.remove(id);
    }

    private void cancelNotification(final int id) {
        notificationManager.cancel(id);
    }

    private void removeItem(final int id) {
        items.remove(id);
    }

    /**
     * scheduleAtFixedRate with delay 0 and period 1000 fires the first tick at once and then about
     * every second on the Timer's own background thread.
     */
    private void startTimer(final Context context, final int id) {
        Logger.debugTagged(tag, "start timer " + id);
        final Timer t = new Timer();

        // Fixed when the timer starts, so the MIUI check measures time since this popup's timer
        // began.
        final DateTime startTime = DateTime.now();

        // On MIUI, ticks during the first five seconds after the timer starts are skipped
        t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                final boolean enabled;
                if (MiUiDetector.isMiUi()) {
                    final DateTime now = DateTime.now();
                    // Elapsed seconds are truncated, so a tick at 4.9 s counts as 4 and is
                    // skipped, while one at 5.0 s runs.
                    enabled = new Duration(startTime, now).getStandardSeconds() < 5 ? false : true;
                } else {
                    enabled = true;
                }

                if (enabled) {
                    tick(context, id);
                }
            }
        }, 0, 1000);
        // Registered so that stopTimer can cancel it when the popup is dismissed.
        timers.put(id, t);
    }

    private void stopTimer(final int id) {
        Logger.debugTagged(tag, "stop timer: " + id);
        // Returns quietly when no timer is registered for the id.
        if (timers.get(id) == null) {
            return;
        }
        timers.get(id).cancel();
        timers.remove(id);
    }

    /**
     * Synchronized because it runs on a Timer thread and reads the same maps that showPopup and
     * dismiss modify.
     */
    private synchronized void tick(final Context context, final int id) {
        if (popups.get(id) == null) {
            // A missing popup means the id was already dismissed or never stored, so the timer is
            // stopped instead of ticking forever.
            dismiss(id);
        } else if (secondsLeft(popups.get(id)) <= 0) {
            dismiss(id);
        } else {
            // The notification update is handed to the main looper, while the decision to dismiss
            // is made here on the Timer thread.
            postOnMainThread(() -> refreshNotification(id, context));
        }
    }

    @Override
    public synchronized void showPopup(final Context context, final OrderPopup popup, final int id, final OrderListItem orderListItem) {
        final String textTemplate = popup.getTextTemplate();
        final String titleTemplate = popup.getTitleTemplate();
        // Computed from the popup argument before it is stored, so the first notification shows
        // the same value that the first tick would.
        final String secondsLeft = String.valueOf(secondsLeft(popup));

        putPopup(popup, id);
        putItem(orderListItem, id);

        // The popup and item must be stored first, because buildNotification looks them up by id
        // to build the tap intent.
        notifyPopup(context, id, fillTemplate(titleTemplate, secondsLeft), fillTemplate(textTemplate, secondsLeft));

        // The timer starts after the first notification is posted, and its immediate first tick
        // reposts that notification with an up-to-date count.
        startTimer(context, id);
    }

    @Override
    public void showGeneralNotification(final Context context, final String title, final String text) {
        // Uses defaultId, so each general notification replaces the previous one. With null item
        // and popup, no content intent is attached.
        final Notification notification = buildNotification(context, title, text, null, null, defaultId);
        notificationManager.notify(defaultId, notification);
    }

    @Override
    public synchronized void dismiss(final int id) {
        stopTimer(id);
        removePopup(id);
        removeItem(id);
        // The maps are cleared synchronously, and only the system cancel is deferred to the main
        // thread.
        postOnMainThread(() -> cancelOnMainThread(id));
    }

    @Override
    public void cancelAll() {
        // Cancels only the notification under defaultId, and popup notifications under other ids
        // are left showing.
        postOnMainThread(() -> cancelAllOnMainThread());
    }
}
