package app.timeslots

import io.reactivex.Completable
import retrofit2.http.POST

/**
 * Recording the view is a POST with no request parameters.
 */
interface TimeSlotListApi {
  //show that driver was on screen time-slot list.
  @POST("mark-time-slot-list-viewed")
  fun mark(): Completable
}
