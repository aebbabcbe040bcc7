package com.zenberel.delivery.model.timeslots

import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.model.timeslots.local.PlacesResult
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import nk.a_2
import nk.h_2
import nk.t_2
import ru.mibetec.base.utils.StringValue

/**
 * Most operations return t_2 or a_2 and run asynchronously. getCancellationMessage and
 * getPlacesByCodes return their result directly.
 */
interface TimeslotsContract  {
    val isBookingAvailable: Boolean
    /**
     * currentTimeslot may be null, while selectedTimeslot always has a value.
     */
    val currentTimeslot: TimeslotFilter?
    val selectedTimeslot: TimeslotFilter
    val geoKeyPointsObservable: h_2<List<GeoKeyPoint>>
    val selectedGeoKeyPoints: List<GeoKeyPoint>

    fun observeSelectedTimeslot(): h_2<TimeslotFilter>

    fun cancelBooking(id: Long): a_2

    /**
     * The booking argument is optional and may be null.
     */
    fun bookTimeslot(id: Long, booking: TimeSlotBooking?): a_2

    fun getCancellationMessage(spec: CancellationConfirmationMessageSpec): StringValue

    fun setCurrentTimeslot(timeSlotFilter: TimeslotFilter)

    fun getTimeslot(id: Long): t_2<Timeslot>

    fun reset()

    fun clearCache()

    fun refresh()

    fun getPlaceDetails(id: Long, type: PlaceType): t_2<PlacesResult>

    fun getPlacesByCodes(codes: List<String>): List<Tag>

    fun changePlaces(id: Long, startPlace: Place, endPlace: Place): a_2
}
