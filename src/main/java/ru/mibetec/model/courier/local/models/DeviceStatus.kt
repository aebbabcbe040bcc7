/*
 * Device approval states, parsed from a server key with case ignored; any unmatched key gives
 * APPROVED.
 */
package ru.mibetec.model.courier.local.models

enum class DeviceStatus {PENDING, APPROVED, DISABLED, NO_CONTACT, FRAUD;

    companion object {
        fun fromKey(key: String): DeviceStatus {
            return DeviceStatus.values().firstOrNull { it.name.equals(key, ignoreCase = true) } ?: APPROVED
        }
    }
}
