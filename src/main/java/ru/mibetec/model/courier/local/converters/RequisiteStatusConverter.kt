/*
 * Stores a requisite status as its enum constant name and reads it back through
 * Requisite.Status.fromName.
 */
package ru.mibetec.model.courier.local.converters

import ru.mibetec.model.courier.local.models.Requisite

class RequisiteStatusConverter {
    fun toJson(status: Requisite.Status): String = status.name

    fun fromJson(status: String): Requisite.Status = Requisite.Status.fromName(status)
}
