/*
 * Shows a fixed list of AdapterItem rows, choosing the view holder for each row from the item's
 * own viewType. The list is given at construction and never replaced, so no change notifications
 * are sent.
 */
package com.zenberel.delivery.ui.test_utils.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import viewholders.LinkableViewHolder
import viewholders.SimpleTestUtilViewHolder
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class TestItemsAdapter(
    private val items: List<AdapterItem>
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {

    override fun onBindViewHolder(viewHolder: AdapterViewHolder<AdapterItem>, position: Int) {
        viewHolder.bind(items[position])
    }

    /**
     * The cast is unchecked because each holder is built for a specific item type. A holder
     * receives a mismatched item only if an item's viewType is paired with the wrong class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<AdapterItem> {
        // View types are resource ids taken from AdapterItem.viewType, and any id other than these
        // two throws when its row is first created.
        return when (viewType) {
            R.id.linkableViewItem -> LinkableViewHolder(parent)
            R.id.simpleTestUtilViewItem -> SimpleTestUtilViewHolder(parent)
            else -> error("Unknown view type")
        } as AdapterViewHolder<AdapterItem>
    }

    override fun getItemCount(): Int = items.count()

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }
}
