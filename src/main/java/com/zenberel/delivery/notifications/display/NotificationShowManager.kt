package com.zenberel.delivery.notifications.display

import android.content.Context
import android.content.Intent

/** Posts a system notification on the given channel that opens intent when tapped. */
interface NotificationShowManager {
    fun show(context: Context, title: String, text: String, intent: Intent, channel: AppNotificationChannel)
}
