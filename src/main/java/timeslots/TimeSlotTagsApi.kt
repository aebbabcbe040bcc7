/*
 * Retrofit GET of time-slot-tags that emits one TimeSlotTagsResponse as a Single.
 */
package timeslots

import io.reactivex.Single
import retrofit2.http.GET

interface TimeSlotTagsApi {

    @GET("time-slot-tags")
    fun fetch(): Single<TimeSlotTagsResponse>
}
