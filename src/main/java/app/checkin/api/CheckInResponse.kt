package app.checkin.api

import app.network.helpers.ApiResponse
import com.google.gson.k_2
import gb.c_2

/**
 * Order and courier default to null, so callers must handle their absence.
 */
class CheckInResponse : ApiResponse() {
    @c_2("order")
    val order: k_2? = null

    @c_2("courier")
    val courier: k_2? = null
}
