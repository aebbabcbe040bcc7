/*
 * Declares the contract for push-driven screens: handle incoming push extras, show a stored
 * notification by id, or show a pending one, each as a Completable.
 */
package com.zenberel.delivery.notifications.action_push

import android.content.Context
import com.zenberel.delivery.ui.BaseActivity

interface ScreenNotificationHandler {
    fun handleNotification(context: Context, notificationExtras: Map<String, String>): io.reactivex.Completable

    fun showNotification(context: BaseActivity, notificationId: Long): io.reactivex.Completable

    fun showPendingNotification(context: BaseActivity): io.reactivex.Completable
}
