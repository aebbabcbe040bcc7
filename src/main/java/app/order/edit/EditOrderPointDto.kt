/*
 * Gson mapping of one point entry in the parameter warnings: four string lists, each read from the
 * JSON key shown and left null when missing, with the datetimes kept unparsed.
 */
package app.order.edit

import com.google.gson.annotations.SerializedName

class EditOrderPointDto {

    @SerializedName("courier_start_datetime")
    val courierStartDatetimes: List<String>? = null

    @SerializedName("courier_finish_datetime")
    val courierFinishDatetimes: List<String>? = null

    @SerializedName("address")
    val addresses: List<String>? = null

    @SerializedName("contact_phone")
    val contactPhones: List<String>? = null
}
