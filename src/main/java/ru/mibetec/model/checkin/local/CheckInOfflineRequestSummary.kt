/*
 * Flattened view of a pending offline check-in's identifiers and upload status.
 */
package ru.mibetec.model.checkin.local

data class CheckInOfflineRequestSummary(
    val orderId: String,
    val pointId: String,
    val isUploading: Boolean,
    val isFailedAtLeastOnce: Boolean
)
