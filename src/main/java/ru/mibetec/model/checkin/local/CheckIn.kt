package ru.mibetec.model.checkin.local

import org.joda.time.DateTime

/**
 * Base type that represents check in.
 */
interface CheckIn {
    /**
     * Every check-in is tied to an order and a point.
     */
    val orderId:  String
    val pointId: String

    /**
     * Request to make a simple check in.
     */
    class SimpleCheckIn(
        override val orderId: String,
        override val pointId: String,
        val checkInDateTime: DateTime,
        val latitude: Double?,
        val longitude: Double?,
        val paidWaitMinutes: Int?
    ) : CheckIn

    /**
     * Request to make a photo check in.
     */
    class PhotoCheckIn(
        override val orderId: String,
        override val pointId: String,
        val checkInDateTime: DateTime,
        val latitude: Double?,
        val longitude: Double?,
        val recipientPosition: String?,
        val recipientFullName: String?,
        val paidWaitMinutes: Int?,
        val photo: ByteArray
    ) : CheckIn

    /**
     * Request to make a signature check in.
     */
    class SignatureCheckIn(
        override val orderId: String,
        override val pointId: String,
        val checkInDateTime: DateTime,
        val latitude: Double?,
        val longitude: Double?,
        val recipientPosition: String?,
        val recipientFullName: String?,
        val paidWaitMinutes: Int?,
        val signature: ByteArray
    ) : CheckIn
}
