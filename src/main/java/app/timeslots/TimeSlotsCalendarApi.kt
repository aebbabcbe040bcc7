/*
 * Retrofit GET for calendar days between a start and an end date, both sent as query parameters.
 */
package app.timeslots

import io.reactivex.Single
import org.joda.time.LocalDate
import retrofit2.http.GET
import retrofit2.http.Query

interface TimeSlotsCalendarApi {

    @GET("time-slots-calendar")
    fun load(@Query("time_slots_start_date") since: LocalDate,
             @Query("time_slots_end_date") until: LocalDate): Single<TimeSlotCalendarRes>
}
