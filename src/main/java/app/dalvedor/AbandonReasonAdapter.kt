/*
 * RecyclerView adapter that shows abandon-reason rows built by AbandonReasonViewHolder and passes
 * a clicked row's Long id to the callback given at construction. setItems replaces the backing
 * list first. DiffUtil then compares the old and new snapshots and dispatches the changes. Because
 * the list is swapped before dispatch, getItemCount, getItemViewType and onBindViewHolder already
 * read the new list when the notifications arrive.
 */
package app.dalvedor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import orderbatch.dalvedor.ui.AbandonReasonViewHolder
import orderbatch.dalvedor.ui.AbandonReasonViewItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class AbandonReasonAdapter(
    private val onAbandonReasonClicked: (Long) -> Unit,
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {

    private var items: List<AdapterItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<AdapterItem> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // This is the only supported view type. Any other item's viewType makes creation fail
            // with an error, so every item passed to setItems must report this id.
            R.id.order_batch_abandon_reason_vh -> (AbandonReasonViewHolder(
                inflater.inflate(R.layout.abandon_order_batch_reason_view_holder, parent, false),
                onAbandonReasonClicked
            ) as AdapterViewHolder<AdapterItem>
            )

            else -> error("Unknown view type")
        }
    }

    override fun onBindViewHolder(viewHolder: AdapterViewHolder<AdapterItem>, position: Int) {
        viewHolder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    fun setItems(value: List<AdapterItem>) {
        val oldItems = this.items
        val newItems = value
        this.items = value
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldItems.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is plain equality, so if an item's equals reports a difference,
                // DiffUtil treats it as a removal plus an insertion rather than a change in place.
                return (oldItems[oldItemPosition] == newItems[newItemPosition])
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldItems[oldItemPosition]
                val newItem = newItems[newItemPosition]
                if (oldItem.javaClass != newItem.javaClass) {
                    return false
                }
                if (oldItem is AbandonReasonViewItem && newItem is AbandonReasonViewItem) {
                    // Two reason items with the same id count as unchanged in content. Items of
                    // any other type fall back to the equality check.
                    return (oldItem.id == newItem.id)
                }
                return areItemsTheSame(oldItemPosition, newItemPosition)
            }
        }).dispatchUpdatesTo(this)
    }
}
