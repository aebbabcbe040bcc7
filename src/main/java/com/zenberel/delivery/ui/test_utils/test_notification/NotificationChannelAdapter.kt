/*
 * A RecyclerView adapter that shows a list of AdapterItem values and passes taps on a notification
 * channel row to the callback given in its constructor. Callers replace the whole list through
 * setItems, which swaps the stored list and lets DiffUtil work out which inserts, removals and
 * changes to dispatch. Each row's view type comes from the item itself, and onCreateViewHolder
 * maps that value to a holder, so only items whose viewType equals
 * ViewId.notification_channel_view_item can be shown.
 */
package com.zenberel.delivery.ui.test_utils.test_notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.delivery.korea.R.id as ViewId
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import app.notifications.NotificationChannelViewHolder
import items.NotificationChannelItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class NotificationChannelAdapter(
    private val onNotificationChannelClicked: (channel: AppNotificationChannel) -> Unit
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {
    // Adapter Items
    private var items: List<AdapterItem> = emptyList()

    override fun onBindViewHolder(
        holder: AdapterViewHolder<AdapterItem>,
        position: Int
    ) {
        holder.bind(items[position])
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdapterViewHolder<AdapterItem> {
        val inflater = LayoutInflater.from(parent.context)
        // Any other view type throws IllegalStateException, so a new item kind needs its own
        // branch here. The unchecked cast widens the holder so that bind accepts any AdapterItem.
        return when (viewType) {
            ViewId.notification_channel_view_item -> NotificationChannelViewHolder(
                inflater.inflate(
                    R.layout.notification_channel_view_holder,
                    parent,
                    false
                ), onNotificationChannelClicked
            )
            else -> error("Unknown view type")
        } as AdapterViewHolder<AdapterItem>
    }

    fun setItems(value: List<AdapterItem>) {
        // The old list is kept so the diff compares what is on screen with the new list. The new
        // list is stored before dispatching because RecyclerView reacts to the notifications by
        // reading getItemCount and binding from the current items.
        val old = this.items
        this.items = value

        // Calculate DiffUtil result and notify about changes
        val diffResult = DiffUtil.calculateDiff(NotificationChannelDiffCallback(old, value))
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    private class NotificationChannelDiffCallback(
        val oldList: List<AdapterItem>,
        val newList: List<AdapterItem>
    ) : DiffUtil.Callback() {
        /**
         * This relies on the items' equals, so an item type that keeps reference equality is
         * reported as changed whenever a new instance replaces it.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * A row's identity is its channel, so two NotificationChannelItem entries for the same
         * channel are the same row. Any other item type never matches and is treated as a removal
         * plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return if (old is NotificationChannelItem && new is NotificationChannelItem) {
                old.channel == new.channel
            } else false
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }

}
