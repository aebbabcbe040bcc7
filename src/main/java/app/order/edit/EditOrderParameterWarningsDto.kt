package app.order.edit

import gb.c_2

/**
 * Warnings grouped by point; the list itself may be null.
 */
class EditOrderParameterWarningsDto {

    @c_2("points")
    val points: List<EditOrderPointDto>? = null
}
