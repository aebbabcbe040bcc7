package app.order.edit

import gb.c_2

/**
 * Every list may be null when the response omits that field.
 */
class EditOrderPointDto {

    @c_2("courier_start_datetime")
    val courierStartDatetimes: List<String>? = null

    @c_2("courier_finish_datetime")
    val courierFinishDatetimes: List<String>? = null

    @c_2("address")
    val addresses: List<String>? = null

    @c_2("contact_phone")
    val contactPhones: List<String>? = null
}
