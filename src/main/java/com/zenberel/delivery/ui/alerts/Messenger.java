/*
 * A single alert dispatcher. It shows a dialog on the current activity at once, or queues it when
 * no activity is current and flushes the queue when the next activity appears. Dialogs are always
 * shown on the main thread, and the queue is locked whenever it is read or changed.
 */
package com.zenberel.delivery.ui.alerts;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenberel.delivery.ui.BaseActivity;

import java.util.LinkedList;
import java.util.Queue;

import ru.mibetec.base.ui.alerts.AlertDialogConfig;
import ru.mibetec.base.ui.alerts.DAlertDialog;

@Deprecated
public enum Messenger implements BaseActivity.ActivityVisibilityListener {
    INSTANCE;

    /**
     * Accessed only while synchronized on itself, because posting and flushing can happen on
     * different threads.
     */
    private final Queue<AlertDialogConfig> delayedMessages = new LinkedList<>();

    Messenger() {
        // Runs once, when the enum class first initializes, so appear events fire only after
        // Messenger has been used.
        BaseActivity.addActivityListener(this);
    }

    public static Messenger getInstance() {
        return INSTANCE;
    }

    private void presentMessageAsAlert(Context context, AlertDialogConfig config) {
        // Off the main thread, the call re-posts itself to the main looper and returns. The dialog
        // is then built on the main thread with the same context and config.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> presentMessageAsAlert(context, config));
            return;
        }
        new DAlertDialog(context, config).show();
    }

    @Override
    public void onActivityDidAppear(Activity activity) {
        synchronized (delayedMessages) {
            // Presents queued messages in the order they were offered, all on the activity that
            // just appeared.
            for (AlertDialogConfig message : delayedMessages) {
                presentMessageAsAlert(activity, message);
            }

            // Cleared after the loop rather than polled inside it, so the for-each iteration never
            // sees the queue change.
            delayedMessages.clear();
        }
    }

    @Override
    public void onActivityDidDisappear() {
    }

    @Deprecated
    public void postMessage(AlertDialogConfig config) {
        Activity activity = BaseActivity.getCurrentActivity();
        // With no current activity the message waits in the queue. Otherwise it shows immediately
        // and skips the queue.
        if (activity == null) {
            synchronized (delayedMessages) {
                delayedMessages.offer(config);
            }
        } else {
            presentMessageAsAlert(activity, config);
        }
    }
}
