package routes

import gb.c_2

/**
 * Datetimes are kept as unparsed strings, and each one may be null.
 */
class AvailableDatetimesDto {

    @c_2("available_datetimes")
    val availableDatetimes: List<AvailableDatetime>? = null

    class AvailableDatetime {
        @c_2("datetime")
        val datetime: String? = null
    }
}
