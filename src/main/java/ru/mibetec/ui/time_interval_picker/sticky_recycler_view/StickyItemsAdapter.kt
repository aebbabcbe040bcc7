/*
 * Adapter for the sticky list: each row inflates one label view, shows the item's label and
 * reports a tap with the whole item.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R

/** One label per row; a tap passes the row's item to [onItemClick]. */
class StickyItemsAdapter<T>(
    private var items: List<StickyItem<T>>,
    private val onItemClick: (StickyItem<T>) -> Unit
) : RecyclerView.Adapter<StickyItemsAdapter.ViewHolder>() {

    /**
     * Swaps in the whole list and rebinds every row, with no per-item diff.
     */
    fun updateItems(items: List<StickyItem<T>>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.sticky_item, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.label
        // Set again on every bind because holders are recycled, so each listener captures the item
        // bound at that time.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
