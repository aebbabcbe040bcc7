/*
 * Reasons analytics reports for a stopped paid-waiting timer.
 */
package ru.mibetec.model.analytics.events

enum class PaidWaitingTimerStoppedReason {
    LOCATION_LEFT, GEOLOCATION_TURNED_OFF, INCORRECT_ADDRESS_COORDINATES
}
