/*
 * Shows a mixed help list of sections, instructions and extra entries, sending clicks back through
 * three callbacks: sections and instructions report a Long, extras a String. Each item's viewType
 * chooses the holder and layout built in onCreateViewHolder. setItems swaps the backing list and
 * posts only the changed rows through a DiffUtil callback.
 */
package app.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.help.extra.ExtraItem
import app.help.extra.ExtraViewHolder
import app.help.section.HelpSectionViewItem
import app.help.section.HelpSectionViewHolder
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import help.HelpInstructionViewHolder
import help.HelpInstructionViewItem

class HelpListAdapter(
        private val onSectionClicked: (Long) -> Unit,
        private val onInstructionClicked: (Long) -> Unit,
        private val onExtraClicked: (String) -> Unit
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {
    /**
     * Only ever replaced as a whole by setItems. It starts empty, so the count is zero before the
     * first call.
     */
    private var items: List<AdapterItem> = listOf()

    override fun onBindViewHolder(viewHolder: AdapterViewHolder<AdapterItem>, position: Int) {
        viewHolder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<AdapterItem> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Instructions and extras share help_list_item, and sections use help_section_item. Any
        // other view type throws IllegalStateException. The cast puts holders of narrower item
        // types under one adapter type; getItemViewType ensures each holder gets its own item
        // class.
        return when (viewType) {
            R.id.help_extra_vh -> ExtraViewHolder(layoutInflater.inflate(R.layout.help_list_item, parent, false), onExtraClicked)
            R.id.help_instruction_vh -> HelpInstructionViewHolder(layoutInflater.inflate(R.layout.help_list_item, parent, false), onInstructionClicked)
            R.id.help_section_vh -> HelpSectionViewHolder(layoutInflater.inflate(R.layout.help_section_item, parent, false), onSectionClicked)
            else -> error("Unknown view type")
        } as AdapterViewHolder<AdapterItem>
    }

    fun setItems(value: List<AdapterItem>) {
        // The callback captures the old list, so it must be built before items is replaced.
        // Assigning items before dispatching means rows rebound by the dispatch read the new list.
        // The diff runs synchronously on the calling thread.
        val callback = HelpItemDiffCallback(items, value)
        items = value
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    private class HelpItemDiffCallback(
            private val oldItems: List<AdapterItem>,
            private val newItems: List<AdapterItem>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // Items of different classes never match. The three known types compare only id, so a
            // changed item keeping its id counts as unchanged. Other types fall back to full
            // equality.
            if (oldItem.javaClass != newItem.javaClass) return false

            if (oldItem is ExtraItem && newItem is ExtraItem) {
                return oldItem.id == newItem.id
            }

            if (oldItem is HelpInstructionViewItem && newItem is HelpInstructionViewItem) {
                return oldItem.id == newItem.id
            }

            if (oldItem is HelpSectionViewItem && newItem is HelpSectionViewItem) {
                return oldItem.id == newItem.id
            }

            return areItemsTheSame(oldItemPosition, newItemPosition)
        }

        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size
    }
}
