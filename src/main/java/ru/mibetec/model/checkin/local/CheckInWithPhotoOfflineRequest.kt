/*
 * Sends one stored photo check-in to the server. The base CheckInOfflineRequest holds the check-in
 * and its failure flag, and this subclass supplies submitCheckIn. That method copies each field of
 * the check-in into a CheckInWithPhotoRequest, formatting the time with ServerDateFormatter, and
 * returns the CheckInApi call as a Single.
 */
package ru.mibetec.model.checkin.local

import android.util.Base64
import app.checkin.api.CheckInApi
import app.checkin.api.CheckInResponse
import app.checkin.api.CheckInWithPhotoRequest
import formatting.ServerDateFormatter

internal class CheckInWithPhotoOfflineRequest(
    checkIn: CheckIn.PhotoCheckIn,
    private val api: CheckInApi,
    isFailedAtLeastOnce: Boolean = false
) : CheckInOfflineRequest<CheckIn.PhotoCheckIn>(checkIn, isFailedAtLeastOnce) {

    /**
     * The photo bytes are Base64-encoded with no padding and no line breaks, so the image travels
     * as one unbroken string.
     */
    override fun submitCheckIn(checkIn: CheckIn.PhotoCheckIn): io.reactivex.Single<CheckInResponse> =
        api.checkInWithPhoto(
            CheckInWithPhotoRequest(
                orderId = checkIn.orderId,
                pointId = checkIn.pointId,
                checkInDateTime = ServerDateFormatter.format(checkIn.checkInDateTime),
                lat = checkIn.latitude,
                lon = checkIn.longitude,
                recipientPosition = checkIn.recipientPosition,
                recipientFullName = checkIn.recipientFullName,
                paidWaitCompensationMinutes = checkIn.paidWaitMinutes,
                placePhotoBase64 = Base64.encodeToString(checkIn.photo, Base64.NO_PADDING or Base64.NO_WRAP)
            )
        )
}
