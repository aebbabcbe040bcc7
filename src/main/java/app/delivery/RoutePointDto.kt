/*
 * Declares the Gson-mapped shape of one route point, tying a stop to its order through orderId.
 * Each property is bound to its JSON key by @SerializedName, and the datetimes, the amount and the
 * statuses stay raw strings.
 */
package app.delivery

import com.google.gson.annotations.SerializedName

/**
 * compositePayAmount and isTimeHidden use Kotlin names that differ from their JSON keys. Unlike
 * the flags in OrderDto, isTimeHidden is nullable, so a missing key reads as null rather than
 * false.
 */
data class RoutePointDto(

    @SerializedName("point_id")
    val pointId: Int?,

    @SerializedName("order_id")
    val orderId: Int?,

    @SerializedName("address")
    val address: String?,

    @SerializedName("subway_station_name")
    val subwayStationName: String?,

    @SerializedName("subway_station_color")
    val subwayStationColor: String?,

    @SerializedName("estimated_arrival_datetime")
    val estimatedArrivalDatetime: String?,

    @SerializedName("estimated_late_arrival_datetime")
    val estimatedLateArrivalDatetime: String?,

    @SerializedName("estimated_visited_datetime")
    val estimatedVisitedDatetime: String?,

    @SerializedName("execution_status")
    val executionStatus: String?,

    @SerializedName("route_sequence")
    val routeSequence: Int?,

    @SerializedName("composite_guaranteed_payment_part_for_visit_amount")
    val compositePayAmount: String?,

    @SerializedName("hide_time_from_courier")
    val isTimeHidden: Boolean?,

    @SerializedName("point_delivery_status")
    val pointDeliveryStatus: String?,

    @SerializedName("planned_start_datetime")
    val plannedStartDatetime: String?,

    @SerializedName("planned_end_datetime")
    val plannedEndDatetime: String?
)
