/*
 * Gson model of one address point inside an order batch. Coordinates and the courier start time
 * are kept as raw strings, not parsed values. Every field is nullable and stays null when its JSON
 * key is absent. equals, hashCode and toString are written by hand over all nine fields.
 * OrderBatchDto compares its addressPoints lists element by element, so its equality depends on
 * them.
 */
package orders.batches

import com.google.gson.annotations.SerializedName

class AddressPointDto {

    @SerializedName("address")
    val address: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("latitude")
    val latitude: String? = null

    @SerializedName("longitude")
    val longitude: String? = null

    @SerializedName("subway_line_type")
    val subwayLineType: String? = null

    @SerializedName("subway_line_color")
    val subwayLineColor: String? = null

    @SerializedName("subway_station_name")
    val subwayStationName: String? = null

    @SerializedName("courier_start_datetime")
    val courierStartDatetime: String? = null

    @SerializedName("point_ids")
    val pointIds: List<String>? = null

    /**
     * Two points are equal only when all nine fields match, with null matching null. pointIds
     * compares as a list, so order and duplicates count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressPointDto) return false

        if (address != other.address) return false
        if (status != other.status) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (subwayLineType != other.subwayLineType) return false
        if (subwayLineColor != other.subwayLineColor) return false
        if (subwayStationName != other.subwayStationName) return false
        if (courierStartDatetime != other.courierStartDatetime) return false
        if (pointIds != other.pointIds) return false

        return true
    }

    /**
     * Folds the same nine fields, in equals order, as result = 31 * result + hash, with null
     * counting as 0. Equal points therefore hash alike. For example, an all-null point hashes to
     * 0, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = address?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (subwayLineType?.hashCode() ?: 0)
        result = 31 * result + (subwayLineColor?.hashCode() ?: 0)
        result = 31 * result + (subwayStationName?.hashCode() ?: 0)
        result = 31 * result + (courierStartDatetime?.hashCode() ?: 0)
        result = 31 * result + (pointIds?.hashCode() ?: 0)
        return result
    }

    /**
     * Some labels differ from the property names (trainStationType, subwayStationColor, time,
     * addressIds), which matters when matching log output to fields.
     */
    override fun toString(): String {
        return "AddressPointDto(address=$address, status=$status, latitude=$latitude, longitude=$longitude," +
            " trainStationType=$subwayLineType, subwayStationColor=$subwayLineColor, subwayStationName=$subwayStationName," +
            " time=$courierStartDatetime, addressIds=$pointIds)"
    }

}
