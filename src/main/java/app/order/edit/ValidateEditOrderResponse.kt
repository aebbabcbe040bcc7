package app.order.edit

import app.network.helpers.ApiResponse
import gb.c_2

/**
 * Each part is optional and may be null independently of the others.
 */
class ValidateEditOrderResponse : ApiResponse() {

    @c_2("warnings")
    val warnings: List<String>? = null

    @c_2("parameter_warnings")
    val parameterWarnings: EditOrderParameterWarningsDto? = null

    @c_2("order")
    val order: EditOrderChangesDto? = null
}
