/*
 * Lets a failed balance top-up be thrown as an unchecked exception that carries a TopUpError.
 */
package com.zenberel.delivery.model.top_up.local

import ru.mibetec.base.model.network.error.ApiException

/**
 * Исключение при пополнении баланса.
 */
class TopUpException(val error: TopUpError) : RuntimeException() {
    /**
     * Every ApiException becomes UNKNOWN_ERROR, whatever it holds.
     */
    constructor(exception: ApiException) : this(TopUpError.UNKNOWN_ERROR)
}
