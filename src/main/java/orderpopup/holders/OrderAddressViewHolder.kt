/*
 * Binds one address row of the order popup: its index number, then either a subway station label
 * or the plain address name, then an optional distance.
 */
package orderpopup.holders

import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import kotlinx.android.synthetic.main.order_popup_address_view_holder.*
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import orderpopup.model.AddressItem

class OrderAddressViewHolder(parent: ViewGroup) :
    AdapterViewHolder<AddressItem>(parent, R.layout.order_popup_address_view_holder) {

    private var data: AddressItem? = null

    override fun bind(data: AddressItem) {
        this.data = data

        address_index.text = data.index.toString()

        // set title
        if (data.hasSubwayInformation) {
            // Subway data takes precedence: the station label replaces the address name, and both
            // views are toggled as a pair so a recycled row never shows both.
            address_name.visibility = View.GONE
            metro_label.visibility = View.VISIBLE
            metro_label.setStation(
                data.subwayStationColor,
                data.isSubwayStationColorHighlightEnabled,
                data.subwayStationName,
                data.subwayIcon
            )
        } else {
            address_name.visibility = View.VISIBLE
            metro_label.visibility = View.GONE
            address_name.text = data.addressName
        }

        // set distance
        if (data.distanceString.isNullOrBlank()) {
            // A null, empty or whitespace-only distance hides the field. Each branch sets
            // visibility explicitly because a recycled row may carry the previous item's state.
            distance_value.visibility = View.GONE
        } else {
            distance_value.visibility = View.VISIBLE
            distance_value.text = data.distanceString
        }
    }
}
