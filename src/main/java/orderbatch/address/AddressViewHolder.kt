/*
 * Shows one AddressViewItem as a batch address row and reports a tap on the row with that item's
 * address id. The click listener is set once in init, but it reads the item stored by the most
 * recent bind, so bind must run before the row can be tapped. Each bind sets the text, the text
 * colour and the background from the item.
 */
package orderbatch.address

import android.view.View
import android.widget.TextView


import com.delivery.korea.R

import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.setTextOrGone

class AddressViewHolder(
    override val containerView: View,
    private val onAddressClicked: (String) -> Unit,
) : AdapterViewHolder<AddressViewItem>(containerView) {

    private lateinit var data: AddressViewItem

    init {
        // The listener reads data when the tap happens, so after this holder is reused and
        // rebound, a tap reports the newly bound address.
        containerView.setOnClickListener { onAddressClicked(data.addressId) }
    }

    override fun bind(data: AddressViewItem) {
        this.data = data
        containerView.findViewById<TextView>(R.id.timeView).text = data.time
        // The buyout and taking values are null when AddressViewItem found no amount.
        containerView.findViewById<TextView>(R.id.buyoutView).setTextOrGone(data.buyout)
        containerView.findViewById<TextView>(R.id.takingView).setTextOrGone(data.taking)
        containerView.findViewById<TextView>(R.id.orderTitleView).text = data.orderTitle

        // Dimmed rows recolour only the time and the amount views. The order title keeps its own
        // colour.
        val textColor = if (data.isDimmed) {
            containerView.resources.getColor(R.color.text_secondary)
        } else {
            containerView.resources.getColor(R.color.text_primary)
        }
        containerView.findViewById<TextView>(R.id.timeView).setTextColor(textColor)
        containerView.findViewById<TextView>(R.id.buyoutView).setTextColor(textColor)
        containerView.findViewById<TextView>(R.id.takingView).setTextColor(textColor)

        // Both branches set a background, so a reused row never keeps the highlight from an
        // earlier item.
        if (data.hasHistory) {
            containerView.setBackgroundResource(R.drawable.bg_order_batch_details_address_view_holder_highlighted)
        } else {
            containerView.setBackgroundResource(R.drawable.bg_order_batch_details_address_view_holder)
        }
    }
}
