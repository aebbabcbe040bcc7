/*
 * Maps a self-employment status name to an enum case, ignoring case. A null or unmatched name
 * becomes UNAVAILABLE and is logged as an error. Only COMPLETED counts as self-employed, and every
 * other case except UNAVAILABLE counts as available.
 */
package ru.mibetec.model.courier.local.models

import app.log.Logger

enum class RussianSelfEmployedStatus {
    UNAVAILABLE,
    ACTIVE,
    COMPLETED,
    CANCELED,
    PENDING,
    PENDING_SEARCH_BY_PASSPORT,
    PENDING_MULTIPLE_INN_FOUND,
    PENDING_SEARCH_BY_INN,
    PENDING_NOT_REGISTERED,
    PENDING_PERMISSIONS_APPROVEMENT;

    fun isSelfEmployed() = this == COMPLETED

    fun isSelfEmployedStatusAvailable() = this != UNAVAILABLE

    companion object {
        fun fromName(status: String?): RussianSelfEmployedStatus =
            values().firstOrNull { it.name.equals(status, ignoreCase = true) }
                ?: UNAVAILABLE.also {
                    Logger.error("Unknown self employed status: $status")
                }
    }
}
