/*
 * Wraps one or more BookingError values in a runtime exception. It can be built from explicit
 * errors or from an ApiException, whose parameter codes are mapped onto BookingError names.
 */
package com.zenberel.delivery.model.timeslots.local

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.mibetec.base.model.network.error.ApiException

/**
 * A special exception for reserving a timeslot.
 */
class BookingException(val errors: List<BookingError>) : RuntimeException() {
    constructor(error: BookingError, vararg errors: BookingError) : this(listOf(error) + errors)
    constructor(apiException: ApiException?) : this(errorsFrom(apiException))

    companion object {
        private fun errorsFrom(apiException: ApiException?): List<BookingError> {
            // A null exception, null error or null parameter codes gives a single UNKNOWN_ERROR.
            val error = apiException?.error ?: return listOf(BookingError.UNKNOWN_ERROR)
            val codes = error.parameterCodes ?: return listOf(BookingError.UNKNOWN_ERROR)
            val errors = mutableListOf<BookingError>()
            // Expects time_slot_ids to be an array of arrays of string codes.
            if (codes is JsonObject && codes.has("time_slot_ids")) {
                val timeslotIds = codes.getAsJsonArray("time_slot_ids")
                timeslotIds.forEach {
                    // Each outer element is cast to JsonArray, so a non-array element throws
                    // ClassCastException.
                    val itArray = it as JsonArray
                    itArray.forEach { code ->
                        if (code.isJsonPrimitive) {
                            // Matches a code against enum names ignoring case. Unknown codes are
                            // skipped, and repeated codes are added again.
                            val el = BookingError.values().firstOrNull { next ->
                                next.name.equals(code.asString, ignoreCase = true)
                            }
                            if (el != null) {
                                errors.add(el)
                            }
                        }
                    }
                }
            }
            // Keeps the result non-empty, so a response without recognised codes still yields
            // UNKNOWN_ERROR.
            if (errors.isEmpty()) {
                errors.add(BookingError.UNKNOWN_ERROR)
            }
            return errors
        }
    }
}
