/*
 * Declares the contract for reporting that a stop could not be delivered and for fetching the
 * issue reasons offered for an address; failDelivery only signals completion or error.
 */
package ru.mibetec.model.fail_delivery

import android.location.Location
import checkin.CheckinIssue
import checkin.ReturnAddress
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.order.local.Address
import java.math.BigDecimal

interface FailDeliveryService {
    fun failDelivery(
        orderId: String,
        addressId: String,
        checkinIssue: CheckinIssue,
        courierLocation: Location?,
        returnAddress: ReturnAddress?,
        taking: BigDecimal?
    ): Completable

    fun loadCheckinIssues(address: Address): Single<List<CheckinIssue>>
}
