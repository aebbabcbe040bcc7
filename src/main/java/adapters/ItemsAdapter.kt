/*
 * Keeps a list of AdapterItems that starts empty and is replaced whole in setItems, followed by a
 * full redraw. Each item's viewType chooses which holder the subclass creates, and that holder
 * then binds the item at its position.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

/**
 * RecyclerView adapter over a list of [AdapterItem]s; the view type is the item's viewType and
 * subclasses give the holder for each type.
 */
abstract class ItemsAdapter : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {

    private var items: List<AdapterItem> = emptyList()

    abstract fun createItemViewHolder(parent: ViewGroup, type: Int): AdapterViewHolder<*>?

    fun setItems(items: List<AdapterItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    /**
     * When the subclass returns null, this fails with the view type in the message. The cast lets
     * holders declared for any item type be bound with a plain AdapterItem.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<AdapterItem> =
        requireNotNull(createItemViewHolder(parent, viewType)) { "No holder for view type $viewType" } as AdapterViewHolder<AdapterItem>

    override fun onBindViewHolder(holder: AdapterViewHolder<AdapterItem>, position: Int) {
        holder.bind(items[position])
    }
}
