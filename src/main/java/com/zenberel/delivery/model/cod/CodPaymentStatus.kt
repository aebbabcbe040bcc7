/*
 * Models a payment as loading, succeeded, or failed with a StringValue message.
 */
package com.zenberel.delivery.model.cod

import ru.mibetec.base.utils.StringValue

sealed class CodPaymentStatus {
    object Loading : CodPaymentStatus()
    object Success : CodPaymentStatus()
    data class Failure(val message: StringValue) : CodPaymentStatus()
}
