/*
 * Builds the display model for one order batch shown in an adapter list. The companion's create
 * turns an OrderBatch into formatted text: the payment amount, the start-to-end time interval, and
 * a summary counting orders and addresses with plural strings. It also picks a vehicle tag from
 * the cached vehicle types, formats the detail rows through the template formatter, and reduces
 * the address points to numbered AddressItem variants. The history and selection flags come from
 * the caller unchanged.
 */
package com.zenberel.delivery.ui.orders.list.order_batch

import com.delivery.korea.R
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.model.templates.local.DetailItem
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order_batch.local.AddressPoint
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.VehicleTag

data class OrderBatchViewItem(
	val orderBatchId: Long,
	val payment: CharSequence,
	val timeInterval: CharSequence,
	val summary: CharSequence,
	val vehicleTag: VehicleTag,
	val details: List<DetailsItemViewItem>,
	val addresses: List<AddressItem>,
	val hasHistory: Boolean,
	val isSelectionModeEnabled: Boolean,
	val isSelected: Boolean
) : AdapterItem() {
	companion object {
		fun create(
			batch: OrderBatch,
			vehicleProvider: VehicleRepository,
			currencyFormatUtils: CurrencyFormatUtils,
			dateFormatter: DateFormatterApi,
			apiTemplateFormatter: ApiTemplateFormatter,
			strings: StringResources,
			hasHistory: Boolean = false,
			isSelectionModeEnabled: Boolean = false,
			isSelected: Boolean = false
		): OrderBatchViewItem {
			val payment = currencyFormatUtils.formatAmount(batch.paymentAmount)
			val timeInterval = dateFormatter.formatDateTimeInterval(DateFormatter.IntervalFormat.FULL, batch.startDate, batch.endDate)
			// Both counts use three plural forms and are joined with a comma, so a batch with 1
			// order and 3 addresses reads as the orders_1 text followed by the address_2_4 text.
			val summary = (
					strings.plural(batch.orders.size, R.string.orders_1, R.string.orders_2_4, R.string.orders_5_0) + ", " +
					strings.plural(batch.addressPoints.size, R.string.address_1, R.string.address_2_4, R.string.address_5_0)
			)

			// Falls back to UNKNOWN when no cached type matches the batch's vehicleTypeId or that
			// type has no first tag.
			val vehicleTag = vehicleProvider
				.getCachedTypes()
				.find { it.id == batch.vehicleTypeId }?.tags
				?.firstOrNull() ?: VehicleTag.UNKNOWN

			val details = batch.shortDetails.map { DetailsItemViewItem(it, apiTemplateFormatter) }
			// The first two and the last address are shown; the ones in between collapse into a single ellipsis
			val addresses = batch.addressPoints.mapIndexedNotNull { index, address ->
				when {
					// With 5 points, indices 0 and 1 are kept, index 2 becomes the ellipsis, index
					// 3 is dropped and index 4 is kept, giving 1, 2, …, 5. With 3 or fewer points
					// the range is empty and no ellipsis appears.
					index >= 2 && index < batch.addressPoints.size - 1 -> {
						if (index == 2) AddressItem.EllipsisItem else null
					}

					else -> createAddressItem(index, address)
				}
			}

			return OrderBatchViewItem(
				orderBatchId = batch.id,
				payment = payment,
				timeInterval = timeInterval,
				summary = summary,
				vehicleTag = vehicleTag,
				details = details,
				addresses = addresses,
				hasHistory = hasHistory,
				isSelectionModeEnabled = isSelectionModeEnabled,
				isSelected = isSelected
			)
		}

		private fun createAddressItem(index: Int, address: AddressPoint): AddressItem {
			// A point is shown as a subway stop only when its station name is non-blank, which
			// keeps the !! below from failing. A missing station colour becomes 0. Index is
			// 1-based text.
			return if (address.trainStationType == Address.TrainStationType.SUBWAY && !address.subwayStationName.isNullOrBlank()) {
				AddressItem.Subway(
					index = (index + 1).toString(),
					name = address.subwayStationName!!,
					color = address.subwayStationColor ?: 0
				)
			} else {
				AddressItem.Regular(
					index = (index + 1).toString(),
					name = address.address
				)
			}
		}
	}

	sealed class AddressItem {
		data class Regular(val index: String, val name: String) : AddressItem()
		data class Subway(val index: String, val name: String, val color: Int) : AddressItem()
		object EllipsisItem : AddressItem()
	}

	data class DetailsItemViewItem(
		val icon: DetailIcon?,
		val primaryText: CharSequence,
		val secondaryText: CharSequence?,
		val mutedText: CharSequence?
	) {
		/**
		 * The optional texts are formatted only when present, so a null secondary or muted text
		 * stays null.
		 */
		constructor(item: DetailItem, formatter: ApiTemplateFormatter) : this(
			icon = item.icon,
			primaryText = formatter.format(item.primaryText),
			secondaryText = item.secondaryText?.let { formatter.format(it) },
			mutedText = item.mutedText?.let { formatter.format(it) }
		)
	}
}
