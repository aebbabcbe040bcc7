/*
 * Region list adapter that replaces its items wholesale and then animates the change with
 * DiffUtil. setItems snapshots the old list before replacing it, so the diff compares the previous
 * list with the new one, and the nested callback decides identity and content.
 */
package registration.region

import adapters.BaseDelegateAdapter
import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.regionDelegate
import ru.mibetec.base.ui.adapter.AdapterItem

class RegionItemsDelegate(
    private val onItemClicked: (RegionViewItem) -> Unit
) : BaseDelegateAdapter<List<AdapterItem>>(regionDelegate(onItemClicked)){

    override fun setItems(items: List<AdapterItem>) {
        // The old list must be captured before replaceItems, or the diff would compare the new
        // list with itself. A null current list counts as empty.
        @Suppress("UNCHECKED_CAST")
        val oldItems = this.currentItems() as List<AdapterItem>? ?: emptyList()
        super.replaceItems(items)
        // calculateDiff runs synchronously on the calling thread.
        DiffUtil.calculateDiff(DiffCallback(oldItems, items)).dispatchUpdatesTo(this)
    }

    // Items are matched by their region, contents by full equality.
    private class DiffCallback(
        private val oldItems: List<AdapterItem>,
        private val newItems: List<AdapterItem>
    ) : DiffUtil.Callback() {
        override fun getNewListSize() = newItems.size

        override fun getOldListSize() = oldItems.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Items other than RegionViewItem never match, so they are treated as removed and
            // reinserted.
            return if (oldItem is RegionViewItem && newItem is RegionViewItem) {
                oldItem.region == newItem.region
            } else {
                false
            }
        }
    }
}
