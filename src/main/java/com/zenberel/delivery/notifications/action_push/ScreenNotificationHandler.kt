package com.zenberel.delivery.notifications.action_push

import android.content.Context
import com.zenberel.delivery.ui.BaseActivity

/**
 * It handles a received screen push, shows a stored one by id, or shows the pending one.
 */
interface ScreenNotificationHandler {
    fun handleNotification(context: Context, notificationExtras: Map<String, String>): nk.a_2

    fun showNotification(context: BaseActivity, notificationId: Long): nk.a_2

    fun showPendingNotification(context: BaseActivity): nk.a_2
}
