/*
 * Retrofit calls for time slots. The reads return Singles parsed from JSON, while the booking and
 * confirmation POSTs return Completable, so only their success or failure reaches the caller.
 */
package timeslots

import com.google.gson.annotations.SerializedName
import com.zenberel.delivery.model.contract.model.dto.TimeslotDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TimeslotsApi {

    /**
     * The id is sent as the time_slot_id query parameter.
     */
    @GET("time-slot")
    fun loadTimeslotById(@Query("time_slot_id") id: Long): Single<TimeslotResponse>

    @POST("book-time-slots")
    fun book(@Body request: BookTimeslotsRequest): Completable

    @POST("confirm-contract")
    fun confirmBooking(@Body request: ConfirmContractRequest): Completable

    @GET("time-slot-geo-keypoints")
    fun loadTimeslotGeoKeyPoints(): Single<GeoKeyPointsResponse>

    /**
     * Wraps the time_slot key of the load-by-id response.
     */
    class TimeslotResponse(
        @SerializedName("time_slot")
        val timeSlotDto: TimeslotDto
    )
}
