/*
 * Shows one notification on its own screen. The notification is read from the "notification" extra
 * that MessagesActivity puts in, and the same MessageScreen as the list is reported to analytics.
 */
package com.zenberel.delivery.ui.messages

import android.os.Bundle
import android.view.View
import com.delivery.korea.R
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.BaseActivity
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.MessageScreen

class SingleMessageActivity : BaseActivity() {

    /**
     * The cast throws if the extra is missing or of another type, so this activity must be started
     * with a Notification.
     */
    private val notification by lazy {
        intent.getSerializableExtra("notification") as Notification
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.single_message_activity)
        findViewById<ActivityBar>(R.id.activityBar).setTitle(R.string.activity_title_messages)
        findViewById<NotificationCell>(R.id.notificationCell).setNotification(notification)
        // The cell's hiddenView is always collapsed on this screen.
        findViewById<View>(R.id.hiddenView).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()

        Analytics.setScreen(MessageScreen)
    }

    companion object
}
