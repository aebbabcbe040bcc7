package items

import androidx.annotation.IdRes
import com.delivery.korea.R
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * One notification channel of the test notification list.
 */
data class NotificationChannelItem(val channel: AppNotificationChannel) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.notification_channel_view_item
}
