/*
 * Wraps an ApiError in an unchecked exception whose toString shows only that error.
 */
package ru.mibetec.base.model.network.error

import app.network.error.ApiError

class ApiException(val error: ApiError) : RuntimeException() {

    override fun toString(): String {
        return error.toString()
    }
}
