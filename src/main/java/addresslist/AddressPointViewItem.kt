/*
 * Turns an AddressPoint at a zero-based index into row data for AddressPointViewHolder, so index 0
 * shows as "1". It also supplies the number's colour, the address text, and a dimmed flag that is
 * set only for completed points.
 */
package addresslist

import android.graphics.Color
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order_batch.local.AddressPoint

data class AddressPointViewItem(
	val visibleIndex: Int,
	val color: Int,
	val address: CharSequence,
	val isDimmed: Boolean) : AdapterItem() {

	constructor(index: Int, addressPoint: AddressPoint) : this(
		visibleIndex = index + 1,
		// Subway line colour for a named subway station, black otherwise
		color = if (addressPoint.trainStationType == Address.TrainStationType.SUBWAY
			&& !addressPoint.subwayStationName.isNullOrBlank()) {
			addressPoint.subwayStationColor ?: Color.BLACK
		} else {
			Color.BLACK
		},
		address = buildString {
			if (!addressPoint.subwayStationName.isNullOrBlank()) {
				append(addressPoint.subwayStationName)
				append(", ")
			}
			append(addressPoint.address)
		},
		isDimmed = addressPoint.status == AddressPoint.Status.COMPLETED
	)

	override fun getViewType() = R.id.address_point_vh
}
