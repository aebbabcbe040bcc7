/*
 * Names why a top-up can fail: there is no debt to pay, or the error is unknown.
 */
package com.zenberel.delivery.model.top_up.local

enum class TopUpError {
    NO_DEBT_TO_PAY,
    UNKNOWN_ERROR,
}
