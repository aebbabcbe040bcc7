/*
 * Maps a courier status to a plain string and back.
 */
package ru.mibetec.model.courier.local.converters

import ru.mibetec.model.courier.local.models.CourierEntity

class CourierStatusConverter {
    fun toJson(status: CourierEntity.Status): String {
        // Writes the enum constant name, while reading goes through fromKey rather than valueOf.
        return status.name
    }

    fun fromJson(status: String): CourierEntity.Status {
        return CourierEntity.Status.fromKey(status)
    }
}
