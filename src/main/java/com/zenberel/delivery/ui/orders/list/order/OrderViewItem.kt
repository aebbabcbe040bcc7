/*
 * Turns one domain Order into the immutable row model that the orders list adapter binds, with
 * every string already formatted. The companion's create is the only entry point; it reads the
 * order, formats money, time and vehicle data, and builds the address rows. createPointItem and
 * createAddressItem each return one AddressItem per visible address, while middle addresses
 * collapse into a single placeholder. Formatters, string resources and app config are passed in on
 * each call, so the factory keeps no state between calls.
 */
package com.zenberel.delivery.ui.orders.list.order

import android.graphics.Color
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.orderDisplayName
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import org.joda.time.Days
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.hasAmount
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrderAbandonStatus
import ru.mibetec.model.vehicle.local.VehicleTag

/**
 * Order view item for adapter.
 */
@Suppress("MemberVisibilityCanPrivate")
data class OrderViewItem(
    val orderId: String,
    val orderIdLabel: String,
    val isSelectionModeEnabled: Boolean,
    val isSelected: Boolean,
    val payment: String,
    val paymentMethod: Order.PaymentMethod,
    val summary: String,
    val vehicleTag: VehicleTag,
    val timeInterval: String,
    val orderAbandonStatus: OrderAbandonStatus,
    val buyoutRules: LabeledMoney?,
    val motoboxRules: CharSequence?,
    val holdingRules: LabeledMoney?,
    val denyReason: CharSequence?,
    val addresses: List<AddressItem>,
    val note: String?,
    val houseToHouseMeetingsText: String?,
    /**
     * Set for available orders that are denied.
     */
    val isDimmed: Boolean,
    val hasHistory: Boolean,
    val isContractOrder: Boolean
) : AdapterItem() {

    /**
     * Address row of an order. The first two and the last addresses are shown,
     * the ones in between collapse into [PlaceholderItem].
     */
    sealed class AddressItem() {
        /**
         * Plain address row; index is the 1-based position already turned into text, distance is
         * optional formatted text, and subwayColor is a color int used for the row accent.
         */
        data class Regular(
            val index: String,
            val address: String,
            val distance: CharSequence?,
            val subwayColor: Int
        ) : AddressItem()

        /**
         * Stands in for the collapsed middle addresses.
         */
        object PlaceholderItem : AddressItem()

        /**
         * Address row that shows a station or point text, with an optional full address line under
         * it and a colored marker.
         */
        data class Subway(
            val index: String,
            val text: String,
            val address: String?,
            val distance: CharSequence?,
            val color: Int
        ) : AddressItem()
    }

    /**
     * Money amount with a label template.
     */
    data class LabeledMoney(
        val template: String,
        val amount: String
    )

    /**
     * Stateless factory; every dependency arrives as a create argument, so calls can happen in any
     * order and repeat freely.
     */
    companion object OrderViewItemFactory {

        /**
         * Builds the full row model; the selection, history and contract flags are only passed
         * through and default to false, so callers outside selection mode can omit them.
         */
        fun create(
            order: Order,
            country: Country,
            apiTemplateFormatter: ApiTemplateFormatter,
            currencyFormatUtils: CurrencyFormatUtils,
            dateFormatter: DateFormatterApi,
            appConfigProvider: AppConfigRepository,
            distanceFormatUtils: DistanceFormatter,
            strings: StringResources,
            isAddressComponentsEnabled: Boolean,
            isSelectionModeEnabled: Boolean = false,
            isSelected: Boolean = false,
            hasHistory: Boolean = false,
            isContractOrder: Boolean = false
        ): OrderViewItem {
            val id = order.id
            val orderIdLabel = order.orderDisplayName(strings)
            val money = order.totalCost
            val payment = currencyFormatUtils.formatPrice(money)
            val paymentMethod = order.paymentMethod
            // Chooses among three plural string resources by address count; the resource names
            // suggest forms for 1, 2–4 and 5 or more addresses.
            val summary = strings.getPluralString(
                order.addresses.size,
                R.string.address_1,
                R.string.address_2_4,
                R.string.address_5_0
            )
            // The first matching requirement wins, so an order that needs both a truck and a car
            // is tagged TRUCK; a motorbike requirement is ignored for Country.IN and falls through
            // to UNKNOWN.
            val vehicleTag = when {
                order.isGazelRequired -> VehicleTag.TRUCK
                order.isCarRequared -> VehicleTag.CAR
                order.isRequaresMoto && (country != Country.IN) -> VehicleTag.MOTORBIKE
                else -> VehicleTag.UNKNOWN
            }

            val timeIntervalRaw = StringBuilder()
            var start = order.startAddress.courierStartDateTime
            val end = order.startAddress.courierFinishDateTime
            // A start value counts only if the address does not mark the start time as empty, so a
            // non-null start with isEmptyTimeStart set is treated as missing.
            val startNotNull = !order.startAddress.isEmptyTimeStart && (start != null)
            val endNotNull = end != null

            when {
                // Exactly one bound is known, so a single arrival time is shown instead of a
                // range.
                startNotNull != endNotNull -> {
                    timeIntervalRaw.append(
                        strings.getString(R.string.order_arrival_time_single)
                    )
                    timeIntervalRaw.append(" ")
                    // Only the end is known here, because the two flags differ, so end takes
                    // start's place and the one format call below handles both cases.
                    if (!startNotNull) {
                        check(endNotNull) { "we don't expect this scenario" }
                        start = end
                    }
                    timeIntervalRaw.append(
                        dateFormatter.formatDateTime(
                            DateFormatter.Format.TIME,
                            start!!
                        )
                    )
                }
                // Both bounds are known, and the range reads as period_1, start, period_2, end,
                // with single spaces between the parts.
                startNotNull && endNotNull -> {
                    val startDateTime = start
                    val endDateTime = end
                    if (startDateTime != null && endDateTime != null) {
                        timeIntervalRaw.append(
                            strings.getString(R.string.order_arrival_time_period_1)
                        )
                        timeIntervalRaw.append(" ")
                        // Days.daysBetween counts whole elapsed days, so 23:00 to 01:00 the next
                        // day gives 0 and shows times only, while any gap of 24 hours or more
                        // shows date and time on both ends.
                        val isSingleDay =
                            Days.daysBetween(startDateTime, endDateTime).days <= 0
                        if (isSingleDay) {
                            timeIntervalRaw.append(
                                dateFormatter.formatDateTime(
                                    DateFormatter.Format.TIME,
                                    startDateTime
                                )
                            )
                        } else {
                            timeIntervalRaw.append(
                                dateFormatter.formatDateTime(
                                    DateFormatter.Format.DATE_TIME_SHORT,
                                    startDateTime
                                )
                            )
                        }
                        timeIntervalRaw.append(" ")
                        timeIntervalRaw.append(
                            strings.getString(R.string.order_arrival_time_period_2)
                        )
                        timeIntervalRaw.append(" ")

                        if (isSingleDay) {
                            timeIntervalRaw.append(
                                dateFormatter.formatDateTime(
                                    DateFormatter.Format.TIME,
                                    endDateTime
                                )
                            )
                        } else {
                            timeIntervalRaw.append(
                                dateFormatter.formatDateTime(
                                    DateFormatter.Format.DATE_TIME_SHORT,
                                    endDateTime
                                )
                            )
                        }
                    }
                }
                else -> timeIntervalRaw.append(strings.getString(R.string.time_unknown))
            }

            val timeInterval = timeIntervalRaw.toString()
            val orderAbandonStatus = order.abandonState.status
            // Buyout is hidden for completed orders even if an amount is set.
            val buyoutRules = if (order.buyout.hasAmount && (order.type != Order.Type.COMPLETED)) {
                LabeledMoney(
                    strings.getString(R.string.order_list_cell_buyout),
                    currencyFormatUtils.formatAmount(order.buyout)
                )
            } else null
            val motoboxRules = if (order.isMotoboxRequired) {
                strings.getString(R.string.order_list_cell_motorbox)
            } else null
            // Unlike buyout, the hold amount shows regardless of order type.
            val holdingRules = if (order.detailCurrencyToHold.hasAmount) {
                LabeledMoney(
                    strings.getString(R.string.order_list_cell_holding),
                    currencyFormatUtils.formatAmount(order.detailCurrencyToHold)
                )
            } else null

            val denyReason = order.denyReason
            // Keeps indices 0, 1 and the last index, and replaces the run 2..size-2 with one
            // placeholder at index 2. With 5 addresses, indices 2 and 3 fall in the range, so the
            // result is 0, 1, placeholder, 4. With 4 addresses, index 2 alone becomes the
            // placeholder. With 3 or fewer addresses the range is empty and every address is
            // shown.
            val addresses =
                order.addresses.mapIndexedNotNull { addressIndex, address ->
                    when (addressIndex) {
                        in 2 until (order.addresses.size - 1) -> {
                            // Only the first collapsed index emits the placeholder; the later ones
                            // return null and mapIndexedNotNull drops them, so at most one
                            // placeholder appears.
                            if (addressIndex == 2) {
                                AddressItem.PlaceholderItem
                            } else {
                                null
                            }
                        }
                        else -> createPointItem(
                            index = addressIndex,
                            country = country,
                            order = order,
                            address = address,
                            apiTemplateFormatter = apiTemplateFormatter,
                            distanceFormatUtils = distanceFormatUtils,
                            strings = strings,
                            isDistanceVisible = appConfigProvider.clientConfig.isDistanceFromCourierOrPreviousPointVisible,
                            isAddressComponentsEnabled = isAddressComponentsEnabled
                        )
                    }
                }

            // Joins the non-blank weight label and matter with ". ", so "5 kg" and "Docs" become
            // "5 kg. Docs". The result is null when both are null or blank.
            val note = listOfNotNull(
                order.totalWeightLabel?.takeIf { it.isNotBlank() },
                order.matter?.takeIf { it.isNotBlank() }
            )
                .takeIf(List<String>::isNotEmpty)
                ?.joinToString(separator = ". ")

            // Counts house-to-house meetings across all addresses, collapsed ones included; the
            // text is null when there are none, so the view can tell a count of zero apart from a
            // shown count.
            val count = order.addresses.count { it.meetingType == Order.MeetingType.HOUSE_TO_HOUSE }
            val houseToHouseMeetingsCountText = if (count > 0) {
                count.toString()
            } else {
                null
            }

            // Dimming applies only to denied orders that are still in the AVAILABLE list.
            val dimmed = (order.type == Order.Type.AVAILABLE) && order.isDenied
            return OrderViewItem(
                id,
                orderIdLabel,
                isSelectionModeEnabled = isSelectionModeEnabled,
                isSelected = isSelected,
                payment,
                paymentMethod,
                summary,
                vehicleTag,
                timeInterval,
                orderAbandonStatus,
                buyoutRules,
                motoboxRules,
                holdingRules,
                denyReason,
                addresses,
                note,
                houseToHouseMeetingsCountText,
                dimmed,
                hasHistory,
                isContractOrder
            )
        }

        /**
         * Picks the row type for one address. The point data from the server is used when address
         * components are enabled and a point exists; otherwise the row is built from the address
         * fields.
         */
        private fun createPointItem(
            index: Int,
            country: Country,
            order: Order,
            address: Address,
            apiTemplateFormatter: ApiTemplateFormatter,
            distanceFormatUtils: DistanceFormatter,
            strings: StringResources,
            isDistanceVisible: Boolean,
            isAddressComponentsEnabled: Boolean
        ): AddressItem {
            // Subway data counts only for SUBWAY or OVERGROUND station types, even when the
            // address reports that it has subway information.
            val hasSubwayInformation = address.hasSubwayInformation() &&
                address.trainStationType in listOf(
                    Address.TrainStationType.SUBWAY,
                    Address.TrainStationType.OVERGROUND
                )
            val point = address.point

            // Since && binds tighter than ||, distance is visible when the config flag is set, or
            // when the country is Country.RU and the order needs a car or truck.
            return if (!isAddressComponentsEnabled || point == null) {
                createAddressItem(
                    index,
                    address,
                    distanceFormatUtils,
                    strings,
                    isDistanceVisible = isDistanceVisible || country == Country.RU &&
                        (order.isCarRequared || order.isGazelRequired),
                    isSubwayAddress = hasSubwayInformation
                )
            } else {
                // A point with a color becomes a Subway row that carries its address line; a point
                // without one becomes a Regular row with a fixed dark color. In both rows the
                // description goes through the API template formatter.
                if (point.color != null) {
                    AddressItem.Subway(
                        (index + 1).toString(),
                        point.text,
                        point.address,
                        point.description?.let(apiTemplateFormatter::format),
                        point.color ?: Color.parseColor("#2D2928")
                    )
                } else {
                    AddressItem.Regular(
                        (index + 1).toString(),
                        point.text,
                        point.description?.let(apiTemplateFormatter::format),
                        Color.parseColor("#2D2928")
                    )
                }
            }
        }

        /**
         * Order of checks matters: when distance is visible, a Regular row is built even for
         * subway addresses, so the subway branch runs only when distance is hidden.
         */
        private fun createAddressItem(
            index: Int,
            address: Address,
            distanceFormatUtils: DistanceFormatter,
            strings: StringResources,
            isDistanceVisible: Boolean,
            isSubwayAddress: Boolean
        ): AddressItem {
            return when {
                isDistanceVisible -> {
                    AddressItem.Regular(
                        (index + 1).toString(),
                        address.name,
                        address.courierDistance?.let {
                            strings.formatString(
                                R.string.from_person_to_address,
                                distanceFormatUtils.metersToString(strings, it.toInt())
                            )
                        } ?: address.pointDistance?.let {
                            strings.formatString(
                                R.string.from_prev_address_to_address,
                                distanceFormatUtils.metersToString(strings, it.toInt())
                            )
                        },
                        address.subwayStationColor
                    )
                }
                // Requires subwayStationName to be non-null whenever isSubwayAddress is true,
                // since !! throws otherwise; the address line is left null, so only the station
                // text shows.
                isSubwayAddress -> AddressItem.Subway(
                    (index + 1).toString(),
                    address.subwayStationName!!,
                    null,
                    if (address.subwayWalkDistance > 0) {
                        distanceFormatUtils.metersToString(strings, address.subwayWalkDistance)
                    } else {
                        null
                    },
                    address.subwayStationColor
                )
                else -> AddressItem.Regular(
                    (index + 1).toString(),
                    address.name,
                    null,
                    address.subwayStationColor
                )
            }
        }
    }
}
