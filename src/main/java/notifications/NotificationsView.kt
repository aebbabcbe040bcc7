package notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.delivery.korea.R
import com.zenberel.delivery.model.PageableAdapter
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.messages.NotificationCell
import ru.mibetec.base.formatter.date.DateFormatterApi

/**
 * The notifications page of the messages screen: the rows of [list], paged in by its
 * PageableAdapter. The list is loaded when it needs an update; a tap on a row hands that
 * notification to onNotificationClick. NotificationCell formats the dates itself.
 */
class NotificationsView(
    context: Context,
    dateFormatter: DateFormatterApi,
    private val list: NotificationsList,
    private val onNotificationClick: (Notification) -> Unit
) : ListView(context) {

    private val notificationsAdapter = object : PageableAdapter<Notification>(context, list) {
        override fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View {
            val cell = convertView as? NotificationCell
                ?: LayoutInflater.from(context).inflate(R.layout.notification_cell, parent, false) as NotificationCell
            cell.setNotification(getItem(position))
            return cell
        }
    }

    init {
        adapter = notificationsAdapter
        setOnItemClickListener { _, _, position, _ ->
            notificationsAdapter.getItem(position)?.let(onNotificationClick)
        }
        if (list.needsUpdate()) {
            list.update()
        }
    }
}
