/*
 * COD action states: in progress, or failed with a StringValue message.
 */
package com.zenberel.delivery.model.cod

import ru.mibetec.base.utils.StringValue

sealed class CodActionState {
    object Loading : CodActionState()
    data class Failure(val message: StringValue) : CodActionState()
}
