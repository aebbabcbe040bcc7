package ru.mibetec.model.checkin.retry

/** Resends the offline check-in queue in the background until it is empty. */
interface CheckInRetryManager {

    fun scheduleRetries()

    fun stopRetries()
}
