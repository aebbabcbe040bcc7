/*
 * Shows one notification channel's name as a row and reports that channel when the row is tapped.
 */
package app.notifications

import android.view.View
import android.widget.TextView
import com.delivery.korea.R
import items.NotificationChannelItem
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class NotificationChannelViewHolder(
    override val containerView: View,
    private val onNotificationChannelClicked: (AppNotificationChannel) -> Unit
) : AdapterViewHolder<NotificationChannelItem>(containerView) {

    private lateinit var data: NotificationChannelItem

    /**
     * The listener is attached once and reads whatever item the latest bind stored, so a recycled
     * row reports its current channel. A click before any bind would read the uninitialized
     * lateinit data and throw.
     */
    init {
        containerView.setOnClickListener(::onContainerClick)
    }

    private fun onContainerClick(view: View) {
        onNotificationChannelClicked(data.channel)
    }

    override fun bind(data: NotificationChannelItem) {
        this.data = data
        containerView.findViewById<TextView>(R.id.titleView).text = data.channel.name
    }
}
