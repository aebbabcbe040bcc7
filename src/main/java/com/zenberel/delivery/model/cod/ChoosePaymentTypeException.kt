/*
 * Unchecked exception that only wraps another throwable as its cause.
 */
package com.zenberel.delivery.model.cod

class ChoosePaymentTypeException(
    cause: Throwable
) : RuntimeException(cause)
