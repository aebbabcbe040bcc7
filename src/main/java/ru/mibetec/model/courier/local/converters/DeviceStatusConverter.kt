/*
 * Stores a device status as its enum constant name and reads it back through DeviceStatus.fromKey.
 */
package ru.mibetec.model.courier.local.converters

import ru.mibetec.model.courier.local.models.DeviceStatus

class DeviceStatusConverter {
    fun toJson(status: DeviceStatus): String = status.name

    fun fromJson(status: String): DeviceStatus = DeviceStatus.fromKey(status)
}
