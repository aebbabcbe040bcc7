/*
 * RecyclerView adapter for the subsidies list. It maps each AdapterItem's viewType to a
 * CheckableViewHolder for subsidy rows or a ToggleViewHolder for the "no subsidies" row, and
 * forwards their check changes to the two callbacks. setItems replaces the whole list and lets
 * DiffUtil work out the row changes against the previous list.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import subsidyitems.CheckableItem
import orderbatch.selection.CheckableViewHolder
import orderbatch.selection.ToggleViewHolder
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class SubsidiesAdapter(
    private val onSubsidyCheckedChanged: (Long, Boolean) -> Unit,
    private val onNoSubsidiesCheckedChanged: (Boolean) -> Unit
) :
    RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {

    private var items: List<AdapterItem> = emptyList()

    override fun onBindViewHolder(holder: AdapterViewHolder<AdapterItem>, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<AdapterItem> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Both view types inflate the same layout; only the holder class and the callback it
            // receives differ.
            R.id.governmentSubsidyViewItem -> {
                CheckableViewHolder(
                    inflater.inflate(
                        R.layout.government_subsidy_view_holder,
                        parent,
                        false
                    ), onSubsidyCheckedChanged
                )
            }
            R.id.noSubsidiesViewItem -> {
                ToggleViewHolder(
                    inflater.inflate(
                        R.layout.government_subsidy_view_holder,
                        parent,
                        false
                    ), onNoSubsidiesCheckedChanged
                )
            }
            else -> throw IllegalStateException("Unknown view type")
        } as AdapterViewHolder<AdapterItem>
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    fun setItems(value: List<AdapterItem>) {
        val oldItems = items
        // The new list is stored before dispatching, because the dispatched updates can rebind
        // rows and onBindViewHolder reads items.
        items = value

        val callback = DiffCallback(oldItems, value)
        val diff = DiffUtil.calculateDiff(callback)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Holds the lists captured by setItems. DiffUtil first asks areItemsTheSame, and asks
     * areContentsTheSame only for pairs that matched.
     */
    class DiffCallback(private val oldList: List<AdapterItem>, private val newList: List<AdapterItem>) :
        DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition] == newList[newItemPosition])
        }

        /**
         * Items of different classes never match. Two CheckableItem entries match when their ids
         * are equal, so id 7 checked versus id 7 unchecked counts as unchanged content. Other
         * same-class pairs, such as the NoSubsidiesItem row, always match.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem::class != newItem::class) return false

            if (oldItem is CheckableItem && newItem is CheckableItem) {
                return oldItem.id == newItem.id
            }

            return true
        }

        override fun getNewListSize() = newList.size

        override fun getOldListSize() = oldList.size
    }

}
