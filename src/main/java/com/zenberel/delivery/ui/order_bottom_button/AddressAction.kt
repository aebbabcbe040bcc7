/*
 * Serializable snapshot of one address within an order's action flow, holding its identity,
 * position, allowed check-in methods and timing, waiting and penalty data. Many timing fields are
 * nullable, while departPenaltyFee and freeWaitingMinutes are always present.
 */
package com.zenberel.delivery.ui.order_bottom_button

import android.location.Location
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.model.order.local.Address
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

class AddressAction(
    val orderId: String,
    val addressId: String,
    val timeOnAddress: String,
    val addressName: String,
    val addressPosition: String,
    val addressLatitude: Double,
    val addressLongitude: Double,
    val availableCheckInMethods: List<Address.CheckInMethod>,
    val isFirstAddress: Boolean,
    val isLastAddress: Boolean,
    val arriveBefore: Date?,
    val arrivalDate: Date?,
    val estimatedVisitedDatetime: Date?,
    val estimatedArrivalDateTime: Date?,
    val estimatedLateArrivalDatetime: Date?,
    val courierTravelDuration: Duration?,
    val departTimerStart: DateTime?,
    val departTimerEnd: DateTime?,
    val departPenaltyFee: BigDecimal,
    val startPaidWaitingDateTime: DateTime?,
    val freeWaitingMinutes: Int,
    val isContractOrder: Boolean,
    val sequence: Int
) : Serializable {

    /**
     * This creates a new android Location on each call, with provider "TMP", and sets only
     * latitude and longitude, so its other properties stay at their defaults.
     */
    fun getAddressLocation(): Location {
        val result = Location("TMP")
        result.latitude = addressLatitude
        result.longitude = addressLongitude
        return result
    }
}
