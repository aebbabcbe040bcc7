/*
 * Gson mapping of the available datetimes list; each entry keeps its datetime as an unparsed
 * string, which is null if absent.
 */
package routes

import com.google.gson.annotations.SerializedName

class AvailableDatetimesDto {

    @SerializedName("available_datetimes")
    val availableDatetimes: List<AvailableDatetime>? = null

    class AvailableDatetime {
        @SerializedName("datetime")
        val datetime: String? = null
    }
}
