package app.timeslots

import nk.a_2
import retrofit2.http.POST

/**
 * Recording the view is a POST with no request parameters.
 */
interface TimeSlotListApi {
  //show that driver was on screen time-slot list.
  @POST("mark-time-slot-list-viewed")
  fun mark(): a_2
}
