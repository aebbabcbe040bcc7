/*
 * Converts the self-employed status to its enum constant name for storage and back.
 */
package ru.mibetec.model.courier.local.converters

import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus

class RussianSelfEmployedStatusConverter {

    fun toJson(status: RussianSelfEmployedStatus): String {
        return status.name
    }

    fun fromJson(status: String): RussianSelfEmployedStatus {
        // Reading delegates to the enum's own fromName lookup instead of valueOf.
        return RussianSelfEmployedStatus.fromName(status)
    }

}
