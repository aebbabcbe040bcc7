/*
 * Gson model of the subway-stations reply. It holds a nullable list of Place entries, and each
 * entry has a nullable id, name and color. Both classes define value equality over all their
 * fields, so two responses are equal when their lists hold equal places in the same order.
 */
package timeslots

import com.google.gson.annotations.SerializedName

/**
 * Ответ на запрос SubwayStationsApi.query.
 */
class QueryPlacesResponse {

    @SerializedName("subway_stations")
    var places: List<Place>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryPlacesResponse) return false

        if (places != other.places) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, so a response with no places and one parsed without the key
        // hash alike.
        return places?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "QueryPlacesResponse(places=$places)"
    }

    class Place {
        @SerializedName("subway_station_id")
        private var subwayStationId: Long? = null

        @SerializedName("name")
        private var name: String? = null

        @SerializedName("color")
        private var color: String? = null

        fun getColor(): String? {
            return color
        }

        fun getSubwayStationId(): Long? {
            return subwayStationId
        }

        fun getName(): String? {
            return name
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Place) return false

            if (subwayStationId != other.subwayStationId) return false
            if (name != other.name) return false
            if (color != other.color) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines fields with the 31 multiplier, and each null adds 0. Example: a Place with
            // all fields null hashes to 0, because 31*0+0 stays 0 at every step.
            var result = subwayStationId?.hashCode() ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (color?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Place(id=$subwayStationId, name=$name, color=$color)"
        }
    }
}
