/*
 * Offline request that sends a simple check-in through CheckInApi.checkInSimple. The base class
 * handles state, retries and deduplication, while this subclass maps the fields into the request.
 */
package ru.mibetec.model.checkin.local

import app.checkin.api.CheckInApi
import app.checkin.api.CheckInResponse
import app.checkin.api.CheckInSimpleRequest
import formatting.ServerDateFormatter
import io.reactivex.Single

class SimpleCheckInOfflineRequest(
    checkIn: CheckIn.SimpleCheckIn,
    private val api: CheckInApi,
    isFailedAtLeastOnce: Boolean = false
) : CheckInOfflineRequest<CheckIn.SimpleCheckIn>(checkIn, isFailedAtLeastOnce) {

    /**
     * Called by the base submit on every new attempt. The time is formatted with
     * ServerDateFormatter, and null coordinates and wait minutes pass through as null.
     */
    override fun submitCheckIn(checkIn: CheckIn.SimpleCheckIn): Single<CheckInResponse> =
        api.checkInSimple(
            CheckInSimpleRequest(
                orderId = checkIn.orderId,
                pointId = checkIn.pointId,
                checkInDateTime = ServerDateFormatter.format(checkIn.checkInDateTime),
                lat = checkIn.latitude,
                lon = checkIn.longitude,
                paidWaitCompensationMinutes = checkIn.paidWaitMinutes
            )
        )
}
