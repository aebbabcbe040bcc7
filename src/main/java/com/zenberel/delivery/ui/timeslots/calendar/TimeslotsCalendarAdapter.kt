/*
 * Feeds a RecyclerView with calendar rows. setItems swaps the list and lets DiffUtil dispatch the
 * minimal changes. getItemViewType reads each item's viewType, and onCreateViewHolder maps that
 * type to a WeekItemViewHolder holding the day-click lambda.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import org.joda.time.LocalDate
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import si.WeekItem
import ti.WeekItemViewHolder

class TimeslotsCalendarAdapter(
    private val onDayClicked : (LocalDate) -> Unit
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<AdapterItem> {
        return when (viewType) {
            // Only R.id.week_view_item is accepted, so every item passed to setItems must report
            // that viewType or row creation throws.
            R.id.week_view_item -> WeekItemViewHolder(parent, onDayClicked) as AdapterViewHolder<AdapterItem>
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    private var items : List<AdapterItem> = listOf()

    fun setItems(value : List<AdapterItem>) {
        // The field is replaced before dispatching because dispatchUpdatesTo triggers notify calls
        // whose binds read items, which must already hold the new list.
        val previousItems = items
        items = value

        DiffUtil
            .calculateDiff(
                DiffCallback(
                    previousItems,
                    value
                )
            )
            .dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(viewHolder: AdapterViewHolder<AdapterItem>, position: Int) {
        viewHolder.bind(items[position])
    }

    private class DiffCallback(
        private val oldItems : List<AdapterItem>,
        private val newItems : List<AdapterItem>
    ) : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            return when {
                // Rows match only when both are WeekItem with equal weekStart; any other pair
                // counts as a removal plus an insertion.
                oldItem is WeekItem && newItem is WeekItem -> {
                    oldItem.weekStart == newItem.weekStart
                }
                else -> false
            }
        }

        override fun getNewListSize(): Int = newItems.size

        override fun getOldListSize(): Int = oldItems.size
    }
}
