/*
 * A test screen that lists each AppNotificationChannel value and posts a sample notification on
 * whichever channel row is tapped. onViewCreated builds the adapter and fills it with one
 * NotificationChannelItem per value. It then attaches a divider, a vertical linear layout manager
 * and the adapter to the RecyclerView. A tap reaches showTestNotification, which creates the
 * channel before showing a notification whose intent opens TestUtilsActivity.
 */
package com.zenberel.delivery.ui.test_utils.test_notification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.display.AppNotificationDisplay
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.test_utils.TestUtilsActivity
import items.NotificationChannelItem
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen

class TestNotificationFragment : BaseScreenFragment() {
    /**
     * This is the screen reported for analytics.
     */
    override fun getScreen(): Screen {
        return AnalyticsScreens.testNotification
    }

    // Adapters
    private var adapter: NotificationChannelAdapter? = null

    // Fragment lifecycle

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout must contain views with the ids activityBar and recyclerView, or the !!
        // lookups in onViewCreated throw NullPointerException.
        return inflater.inflate(R.layout.api_url_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init views
        this.view?.findViewById<ActivityBar>(R.id.activityBar)!!.setTitle("Test notification")

        // A fresh adapter is built each time a view is created, so a recreated view gets the same
        // list again. Each tap goes straight to showTestNotification.
        adapter = NotificationChannelAdapter {
            showTestNotification(it)
        }
        // The items follow the order of the values array. Setting them on the new adapter diffs
        // against an empty list, so every item is dispatched as an insertion.
        val items =
            AppNotificationChannel.values().map { NotificationChannelItem(it) }
        adapter!!.setItems(items)
        this.view?.findViewById<RecyclerView>(R.id.recyclerView)!!.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        // The RecyclerView is looked up again for each assignment. All three lookups return the
        // same view.
        this.view?.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager =
            LinearLayoutManager(context)
        this.view?.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter =
            adapter
    }

    // Notifications

    private fun showTestNotification(channel: AppNotificationChannel) {
        // Create channel
        channel.createChannel()

        // Create intent
        val intent = Intent(requireContext(), TestUtilsActivity::class.java)

        // Show notification
        AppNotificationDisplay.getInstance().show(
            requireContext(),
            "Notification title",
            "This is a test notification",
            intent,
            channel
        )
    }

    companion object {
        fun newInstance(): TestNotificationFragment {
            return TestNotificationFragment()
        }

    }
}
