/*
 * Response envelope whose courier_statistics object may be absent, which leaves courierStatistics
 * null.
 */
package app.courier.statistics

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class CourierStatisticsResponse : ApiResponse() {

    @SerializedName("courier_statistics")
    val courierStatistics: CourierStatisticsDto? = null
}
