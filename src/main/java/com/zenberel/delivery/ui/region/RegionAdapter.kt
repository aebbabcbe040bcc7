/*
 * Shows a list of regions and highlights at most one row at a time, indexed by its adapter
 * position. setItems diffs the old and new lists so that only changed rows are redrawn. The
 * selection is kept apart from the items and applied to each row as it is bound.
 */
package com.zenberel.delivery.ui.region

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import viewholders.RegionViewHolder
import app.ui.region.RegionViewItem

/**
 * onRegionClicked is passed to every view holder, which reports the clicked position together with
 * its item.
 */
class RegionAdapter(private val onRegionClicked: (Int, RegionViewItem) -> Unit) : RecyclerView.Adapter<RegionViewHolder>() {

    /**
     * Replaced as a whole by setItems, never changed in place, so the diff can compare the old
     * list with the new one.
     */
    private var items = listOf<RegionViewItem>()
    /**
     * Holds -1 when no row is selected. It is not shifted when setItems inserts or removes rows.
     */
    private var selectedPosition = -1

    /**
     * The list must be swapped before dispatchUpdatesTo, because the adapter callbacks it triggers
     * read items and must already see the new list.
     */
    fun setItems(value: List<RegionViewItem>) {
        val oldList = items
        items = value
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // Rows with the same id count as the same row, so a changed region is redrawn in place
            // instead of being removed and inserted.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].id == value[newItemPosition].id
            }

            override fun getOldListSize(): Int = oldList.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == value[newItemPosition]
            }

            override fun getNewListSize(): Int = value.size
        }).dispatchUpdatesTo(this)
    }

    /**
     * Moving the selection from 2 to 5 rebinds rows 2 and 5. If there was no previous selection
     * (-1), only the new row is rebound.
     */
    fun setSelectedPosition(position: Int) {
        val oldSelectedPosition = selectedPosition
        selectedPosition = position
        if (oldSelectedPosition >= 0) notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(position)
    }

    fun clearSelection() {
        val oldSelectedPosition = selectedPosition
        selectedPosition = -1
        if (oldSelectedPosition >= 0) notifyItemChanged(oldSelectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view type is the item's layoutId. Any value other than region_view_item throws
        // IllegalStateException.
        val dataBinding = when (viewType) {
            R.id.region_view_item ->
                layoutInflater.inflate(R.layout.region_view_holder, parent, false)
            else -> error("Unknown view type")
        }
        return RegionViewHolder(dataBinding, onRegionClicked)
    }

    override fun onBindViewHolder(viewHolder: RegionViewHolder, position: Int) {
        viewHolder.bind(items[position])
        viewHolder.setSelected(position == selectedPosition)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].layoutId
    }

    override fun getItemCount(): Int = items.size

}
