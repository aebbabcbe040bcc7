/*
 * RecyclerView adapter for a mixed list of AdapterItems that picks each row's holder from the
 * item's viewType. setItems replaces the whole list. onCreateViewHolder maps each known view-type
 * id to a holder class, and onBindViewHolder passes the item at that position to the holder's
 * bind. Of these holders, only the address row receives the click callback.
 */
package details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import addresslist.AddressPointViewHolder
import app.ui.space.SpaceViewHolder
import batchinfo.BatchInfoViewItem
import com.delivery.korea.R
import orderbatch.address.AddressViewHolder
import orders.batch.OrderDetailsViewHolder
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import sectionheader.SectionHeaderViewItem

/** The rows of a batch's details; a tap on an address row reports its address id. */
class DetailsAdapter(
    private val onAddressClicked: (String) -> Unit
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {

    private var items: List<AdapterItem> = emptyList()

    fun setItems(items: List<AdapterItem>) {
        // Swaps in the new list by reference and rebinds every visible row, with no item
        // animations.
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The returned viewType must be one of the ids handled in onCreateViewHolder; any other value
     * makes holder creation throw.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder<AdapterItem> {
        val inflater = LayoutInflater.from(parent.context)
        // The unchecked cast relies on each item reporting the viewType of a holder that accepts
        // its class. A mismatch shows up only when bind receives the item.
        return when (viewType) {
            R.id.batch_info_vh -> BatchInfoViewHolder(parent)
            R.id.details_item_vh -> OrderDetailsViewHolder(parent)
            R.id.space_vh -> SpaceViewHolder(inflater.inflate(R.layout.batch_space_view_holder, parent, false))
            R.id.section_header_vh -> SectionHeaderViewHolder(parent)
            R.id.address_point_vh -> AddressPointViewHolder(inflater.inflate(R.layout.batch_address_point_view_holder, parent, false))
            R.id.batch_address_vh -> AddressViewHolder(inflater.inflate(R.layout.batch_address_view_holder, parent, false), onAddressClicked)
            else -> throw IllegalStateException("Unknown view type $viewType")
        } as AdapterViewHolder<AdapterItem>
    }

    override fun onBindViewHolder(holder: AdapterViewHolder<AdapterItem>, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    private class BatchInfoViewHolder(parent: ViewGroup) :
        AdapterViewHolder<BatchInfoViewItem>(parent, R.layout.batch_info_view_holder) {

        /**
         * Both TextViews are looked up again on every bind.
         */
        override fun bind(data: BatchInfoViewItem) {
            itemView.findViewById<TextView>(R.id.batchInfoTitle).text = data.title
            itemView.findViewById<TextView>(R.id.batchInfoPayment).text = data.payment
        }
    }

    /**
     * Reuses the wallet_text_view_holder layout, whose root must itself be a TextView, because
     * bind casts itemView to one.
     */
    private class SectionHeaderViewHolder(parent: ViewGroup) :
        AdapterViewHolder<SectionHeaderViewItem>(parent, R.layout.wallet_text_view_holder) {

        override fun bind(data: SectionHeaderViewItem) {
            (itemView as TextView).text = data.title
        }
    }
}
