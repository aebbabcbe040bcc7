/*
 * Outcome of a courier operation: the loaded courier with relations, or an error code with a
 * message.
 */
package com.zenberel.delivery.model

import ru.mibetec.base.model.network.Consts
import ru.mibetec.model.courier.local.models.CourierWithRelations

interface CourierResult {
    data class Success(val model: CourierWithRelations) : CourierResult
    data class Failure(val error: Consts.Errors, val msg: String) : CourierResult
}
