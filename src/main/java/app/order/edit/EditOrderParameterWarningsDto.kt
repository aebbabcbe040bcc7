/*
 * Gson holder for the parameter warnings' point list, which stays null when absent.
 */
package app.order.edit

import com.google.gson.annotations.SerializedName

class EditOrderParameterWarningsDto {

    @SerializedName("points")
    val points: List<EditOrderPointDto>? = null
}
