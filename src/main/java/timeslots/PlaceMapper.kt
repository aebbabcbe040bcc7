/*
 * Maps a parsed Place to a SubwayStation; a null id or name throws NullPointerException.
 */
package timeslots

import com.zenberel.delivery.model.timeslots.local.SubwayStation

internal fun QueryPlacesResponse.Place.toLocalStation(): SubwayStation {
    return SubwayStation(
        getSubwayStationId()!!,
        getName()!!,
        getColor()
    )
}
