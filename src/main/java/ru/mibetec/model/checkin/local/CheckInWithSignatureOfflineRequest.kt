/*
 * Sends one stored signature check-in to the server. The base CheckInOfflineRequest holds the
 * check-in and its failure flag, and this subclass supplies submitCheckIn. That method maps the
 * check-in fields into a CheckInWithSignatureRequest, formatting the time with
 * ServerDateFormatter, and returns the CheckInApi call as a Single.
 */
package ru.mibetec.model.checkin.local

import android.util.Base64
import app.checkin.api.CheckInApi
import app.checkin.api.CheckInResponse
import app.checkin.api.CheckInWithSignatureRequest
import formatting.ServerDateFormatter

internal class CheckInWithSignatureOfflineRequest(
    checkIn: CheckIn.SignatureCheckIn,
    private val api: CheckInApi,
    isFailedAtLeastOnce: Boolean = false
) : CheckInOfflineRequest<CheckIn.SignatureCheckIn>(checkIn, isFailedAtLeastOnce) {

    /**
     * The signature bytes are Base64-encoded without padding or line wrapping, which yields a
     * single continuous string field.
     */
    override fun submitCheckIn(checkIn: CheckIn.SignatureCheckIn): io.reactivex.Single<CheckInResponse> =
        api.checkInWithSignature(
            CheckInWithSignatureRequest(
                orderId = checkIn.orderId,
                pointId = checkIn.pointId,
                checkInDateTime = ServerDateFormatter.format(checkIn.checkInDateTime),
                lat = checkIn.latitude,
                lon = checkIn.longitude,
                recipientPosition = checkIn.recipientPosition,
                recipientFullName = checkIn.recipientFullName,
                paidWaitCompensationMinutes = checkIn.paidWaitMinutes,
                signatureBase64 = Base64.encodeToString(checkIn.signature, Base64.NO_PADDING or Base64.NO_WRAP)
            )
        )
}
