/*
 * Shows a mixed list of order filter rows in a RecyclerView, where each item's viewType is a
 * resource id that picks one of four view holders. The two click callbacks are handed to the
 * filter and buyout-input holders when those holders are created. New lists arrive through
 * submitItems, which replaces the stored list and then lets DiffUtil dispatch insert, remove, move
 * and change events. DiffCallback matches filter and buyout-input rows by filter id, so edits to
 * them animate as changes, while rows of any other kind match only when fully equal.
 */
package filteradapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.orderfilter.OrderFilterViewHolder
import app.orderfilter.OrderFilterViewItem
import app.orderfilter.ui.BuyoutInputViewHolder
import app.orderfilter.ui.OrderFilterBuyoutInputViewItem
import com.delivery.korea.R
import orderfilterspace.OrderFilterSpaceViewHolder
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ui.orderfilters.OrderFiltersTitleViewHolder

/**
 * Each callback takes an Int supplied by the holder that owns it, and is passed in at creation,
 * not at bind.
 */
class OrderFilterAdapter(
    private val onOrderFilterClicked: (Int) -> Unit,
    private val onBuyoutInputClicked: (Int) -> Unit,
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {

    /**
     * Starts empty, so the count is zero until the first submitItems; it is replaced on each
     * submit, never mutated in place.
     */
    private var items: List<AdapterItem> = emptyList()

    /**
     * The holder was created from this same item's viewType, so it receives the item kind it was
     * made for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        viewHolder: AdapterViewHolder<AdapterItem>,
        position: Int,
    ) {
        (viewHolder as AdapterViewHolder<AdapterItem>).bind(
            items[position],
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AdapterViewHolder<AdapterItem> {
        // View types are resource ids, so getItemViewType must return one of the four ids below;
        // any other value reaches error() and throws IllegalStateException.
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Each layout is inflated against the parent for its layout params but not attached,
            // because RecyclerView adds the holder's view itself.
            R.id.order_filter_title_vh -> OrderFiltersTitleViewHolder(
                layoutInflater.inflate(
                    R.layout.order_filter_title_view_holder,
                    parent,
                    false
                )
            )

            R.id.order_filter_vh -> OrderFilterViewHolder(
                layoutInflater.inflate(
                    R.layout.order_filter_view_holder,
                    parent,
                    false
                ),
                onOrderFilterClicked
            )

            R.id.order_filter_space_vh -> OrderFilterSpaceViewHolder(
                layoutInflater.inflate(
                    R.layout.order_filter_space_view_holder,
                    parent,
                    false
                ),
            )

            R.id.order_filter_buyout_input_vh -> BuyoutInputViewHolder(
                layoutInflater.inflate(
                    R.layout.order_filter_buyout_input_view_holder,
                    parent,
                    false
                ),
                onBuyoutInputClicked
            )

            else -> error("Unknown view type")
        } as AdapterViewHolder<AdapterItem>
    }

    /**
     * The diff runs on the calling thread and is dispatched after items is replaced, so the
     * adapter already reports the new list when the notifications arrive. Example: old [title,
     * filter 3] and new [title, filter 3 with changed contents] give one change event at position
     * 1, not a remove plus an insert.
     */
    fun submitItems(value: List<AdapterItem>) {
        val oldItems = this.items
        this.items = value
        DiffUtil.calculateDiff(DiffCallback(oldItems, value)).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the item's own viewType, which onCreateViewHolder maps to a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Compares two list snapshots for DiffUtil by index, so neither list may change while the diff
     * is calculated.
     */
    class DiffCallback(
        private val oldItems: List<AdapterItem>,
        private val newItems: List<AdapterItem>,
    ) : DiffUtil.Callback() {
        // Compares the items by equality
        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean = oldItems[oldItemPosition] == newItems[newItemPosition]

        // Compares the items by class and filter id, other items by equality
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // Items of different classes are never the same row, which also ensures both sides
            // have the same type for the id checks below.
            if (oldItem::class.java != newItem::class.java) {
                return false
            }

            // A filter row keeps its identity as long as its filter id stays the same, so its
            // content changes show as updates.
            if (oldItem is OrderFilterViewItem && newItem is OrderFilterViewItem) {
                return oldItem.orderFilterId == newItem.orderFilterId
            }

            if (oldItem is OrderFilterBuyoutInputViewItem && newItem is OrderFilterBuyoutInputViewItem) {
                return oldItem.orderFilterId == newItem.orderFilterId
            }

            // Any other row kind counts as the same item only when fully equal, so an unequal one
            // is removed and reinserted.
            return areContentsTheSame(oldItemPosition, newItemPosition)
        }

        // Size of the new list
        override fun getNewListSize(): Int = newItems.size

        // Size of the old list
        override fun getOldListSize(): Int = oldItems.size
    }
}
