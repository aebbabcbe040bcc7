package app.timeslots

import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.LocalDate
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Recording the view is a POST with no request parameters.
 */
interface TimeSlotListApi {
  //show that driver was on screen time-slot list.
  @POST("mark-time-slot-list-viewed")
  fun mark(): Completable

  @GET("time-slots")
  fun load(@Query("date") date: LocalDate): Single<TimeSlotListRes>
}
