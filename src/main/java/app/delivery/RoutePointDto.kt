package app.delivery

import gb.c_2

/**
 * Every field can be null, even the Boolean isTimeHidden. Code that orders points by routeSequence
 * needs a rule for points where it is missing.
 */
data class RoutePointDto(

    @c_2("point_id")
    val pointId: Int?,

    @c_2("order_id")
    val orderId: Int?,

    @c_2("address")
    val address: String?,

    @c_2("subway_station_name")
    val subwayStationName: String?,

    @c_2("subway_station_color")
    val subwayStationColor: String?,

    @c_2("estimated_arrival_datetime")
    val estimatedArrivalDatetime: String?,

    @c_2("estimated_late_arrival_datetime")
    val estimatedLateArrivalDatetime: String?,

    @c_2("estimated_visited_datetime")
    val estimatedVisitedDatetime: String?,

    @c_2("execution_status")
    val executionStatus: String?,

    @c_2("route_sequence")
    val routeSequence: Int?,

    @c_2("composite_guaranteed_payment_part_for_visit_amount")
    val compositePayAmount: String?,

    @c_2("hide_time_from_courier")
    val isTimeHidden: Boolean?,

    @c_2("point_delivery_status")
    val pointDeliveryStatus: String?
)
