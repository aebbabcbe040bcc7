/*
 * Declares the timeslot operations the app uses: filtering and viewing slots, booking and
 * cancelling them, choosing geo key points, looking up places and changing them, and clearing or
 * refreshing state. TimeslotsFactory.createTimeslotsProvider builds the implementation,
 * TimeslotsProvider, and returns it as this interface.
 */
package com.zenberel.delivery.model.timeslots

import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.model.timeslots.local.PlacesResult
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.mibetec.base.utils.StringValue

/**
 * Most operations return Single or Completable and run asynchronously. getCancellationMessage and
 * getPlacesByCodes return their result directly.
 */
interface TimeslotsContract  {
    val isBookingAvailable: Boolean
    val currentTimeslot: TimeslotFilter
    val selectedTimeslot: TimeslotFilter
    /**
     * A Flowable, so observers get the key point list as a stream, while selectedGeoKeyPoints is
     * read as a plain list.
     */
    val geoKeyPointsObservable: Flowable<List<GeoKeyPoint>>
    val selectedGeoKeyPoints: List<GeoKeyPoint>

    fun observeSelectedTimeslot(): Flowable<TimeslotFilter>

    fun cancelBooking(id: Long): Completable

    fun bookTimeslot(id: Long, booking: TimeSlotBooking): Completable

    /**
     * Returns a StringValue rather than a plain String.
     */
    fun getCancellationMessage(spec: CancellationConfirmationMessageSpec): StringValue

    fun setCurrentTimeslot(timeSlotFilter: TimeslotFilter)

    fun getTimeslot(id: Long): Single<Timeslot>

    /**
     * reset, clearCache and refresh return nothing, so callers get no completion or error signal
     * from them.
     */
    fun reset()

    fun clearCache()

    fun refresh()

    fun getPlaceDetails(id: Long, type: PlaceType): Single<PlacesResult>

    /**
     * Maps a list of codes to Tag objects and returns them directly.
     */
    fun getPlacesByCodes(codes: List<String>): List<Tag>

    /**
     * startPlace is required, but endPlace may be null.
     */
    fun changePlaces(id: Long, startPlace: Place, endPlace: Place?): Completable
}
