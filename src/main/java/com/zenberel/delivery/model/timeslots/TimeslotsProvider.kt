/*
 * Keeps the user's timeslot filter, the region-scoped key-point and tag caches, and the booking,
 * cancellation and place-lookup calls behind one contract. The filter lives in a BehaviorProcessor
 * seeded from SharedPreferences at construction. setCurrentTimeslot and refresh push a new value
 * and persist it as JSON, so subscribers and the next launch see the same filter. The key-point
 * and tag resources belong to the region captured in `region`, and clearCache rebuilds them only
 * when the current region has changed. Booking and place changes share one API call and one
 * completion hook, which flags chat and contracts for update.
 */
package com.zenberel.delivery.model.timeslots

import android.content.SharedPreferences
import android.location.Location
import chat.ChatService
import time.Clock
import com.delivery.korea.R
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.timeslots.local.BookingError
import com.zenberel.delivery.model.timeslots.local.BookingException
import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import com.zenberel.delivery.model.timeslots.local.GeoKeyPointResource
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.model.timeslots.local.PlacesResult as QueryResult
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.TagResource
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import javax.inject.Provider
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import app.delivery.toTimeslot as toTimeSlot
import org.joda.time.LocalTime
import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.location.VisibleArea
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getJsonArrayOrNull
import ru.mibetec.base.utils.getJsonObjectOrNull
import ru.mibetec.base.utils.isPositive
import ru.mibetec.base.utils.toStringList
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.region.local.Region
import timeslots.BookTimeslotsRequest
import timeslots.ConfirmContractRequest
import timeslots.SubwayStationsApi
import timeslots.TimeslotsApi
import timeslots.toLocalStation
import java.util.concurrent.TimeUnit

class TimeslotsProvider(
    private val countryProviderContract: CountryProvider,
    private val regionProviderContract: RegionProviderContract,
    private val preferences: SharedPreferences,
    private val contractRepositoryContract: ContractProvider,
    private val clock: Clock,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val geoKeyPointResourceFactory: GeoKeyPointResource.Factory,
    private val dateFormatter: DateFormatterApi,
    private val api: TimeslotsApi,
    private val tagResourceProvider: Provider<TagResource>,
    private val chat: ChatService,
    private val queryPlacesApi: SubwayStationsApi
) : TimeslotsContract {

    private companion object {
        private const val KEY_ONBOARDING_WAS_SHOWN = "onboarding.shown"
        private const val KEY_FILTER = "filter"
    }

    private val country: Country
        get() = countryProviderContract.country

    private val currentRegion: Region
        get() = regionProviderContract.getCurrentRegion()

    /**
     * Snapshot of the region the caches were built for; clearCache compares it with the live
     * region to decide whether to rebuild them.
     */
    private var region = currentRegion

    private var geoKeyPointResource = geoKeyPointResourceFactory.create(currentRegion)

    private var tagResource: TagResource = tagResourceProvider.get()

    /**
     * Seeded during construction, so loadTimeslotFilter runs once here and subscribers always
     * receive a value immediately.
     */
    private val timeslotFilterProcessor: BehaviorProcessor<TimeslotFilter> = BehaviorProcessor.createDefault(loadTimeslotFilter())

    /**
     * Falls back in three ways: with no stored string it returns the default without saving it;
     * with no "region" object it saves the default too; any parse failure inside the try returns
     * the unsaved default.
     */
    private fun loadTimeslotFilter(): TimeslotFilter {
        val filterString = preferences.getString(KEY_FILTER, null) ?: return selectedTimeslot

        val filterJsonObject = JSONObject(filterString)
        val regionJsonSpec =
            filterJsonObject.getJsonObjectOrNull("region") ?: return createAndSaveDefaultFilter()

        return try {
            // An unknown country code falls back to the current country instead of failing the
            // whole filter.
            val country = Country.fromCode(regionJsonSpec.getString("code")) ?: country

            // A region id the provider no longer knows is replaced by the current region.
            val region = regionProviderContract.getRegionById(regionJsonSpec.getInt("id")) ?: currentRegion

            val workIntervalJsonObject = filterJsonObject.getJsonObjectOrNull("work_interval")
            val workInterval = workIntervalJsonObject?.let { jsonObject ->
                TimeslotFilter.Interval(
                    LocalTime.parse(jsonObject.getString("since")),
                    LocalTime.parse(jsonObject.getString("until"))
                )
            }

            // Stored as a JSON array, so duplicate codes collapse into the set here.
            val tags = filterJsonObject.getJsonArrayOrNull("tags")
                ?.toStringList()
                .orEmpty()
                .toSet()

            val areaJsonObject = filterJsonObject.getJsonObjectOrNull("area")
            val area = areaJsonObject?.let { jsonObject ->
                val center = Location("provider").apply {
                    latitude = jsonObject.getDouble("lat")
                    longitude = jsonObject.getDouble("lon")
                }
                val zoom: Float
                val radius: Double

                // The area is restored only when a zoom level was saved with it
                val zoomInSettings = jsonObject.optDouble("zoom", Double.MIN_VALUE)
                if (zoomInSettings != Double.MIN_VALUE) {
                    zoom = zoomInSettings.toFloat()
                    radius = jsonObject.getDouble("radius")
                    VisibleArea(center, radius, zoom)
                } else {
                    null
                }
            }

            // The interval and area stay null when their objects were not saved, which matches
            // what saveTimeslotFilter omits.
            TimeslotFilter(country, region, tags, workInterval, area)
        } catch (ex: Exception) {
            selectedTimeslot
        }
    }

    override val currentTimeslot: TimeslotFilter
        get() = timeslotFilterProcessor.getValue() ?: selectedTimeslot

    /**
     * The resource is read each time the property is accessed, so a stream obtained before
     * clearCache swaps the resource keeps following the old one. DROP discards items while
     * downstream has no outstanding requests, and a null payload becomes an empty list.
     */
    override val geoKeyPointsObservable: Flowable<List<GeoKeyPoint>> get() {
        return geoKeyPointResource.observable
            .toFlowable(BackpressureStrategy.DROP)
            .map { it.data.orEmpty() }
    }

    /**
     * Stays true until reset() stores the onboarding flag; after that it is false for good,
     * because nothing here clears the flag.
     */
    override val isBookingAvailable: Boolean
        get() = !preferences.getBoolean(KEY_ONBOARDING_WAS_SHOWN, false)

    /**
     * Returns the cached tags only, with no load triggered; this is empty until the tag resource
     * has data.
     */
    val timeslots: List<Tag>
        get() = tagResource.currentData.orEmpty()

    override val selectedGeoKeyPoints: List<GeoKeyPoint>
        get() = geoKeyPointResource.currentData.orEmpty()

    override val selectedTimeslot: TimeslotFilter
        get() = TimeslotFilter(country, currentRegion)

    override fun observeSelectedTimeslot(): Flowable<TimeslotFilter> =
        timeslotFilterProcessor.hide()

    override fun clearCache() {
        // Rebuilding only on a region change keeps existing resource instances, and their
        // subscribers, when the region is unchanged.
        val newRegion = currentRegion
        if (region != newRegion) {
            region = newRegion
            geoKeyPointResource = geoKeyPointResourceFactory.create(newRegion)
            tagResource = tagResourceProvider.get()
        }
        // Both caches are refreshed on every call, whether or not they were just recreated.
        geoKeyPointResource.update()
        tagResource.update()
    }

    override fun bookTimeslot(id: Long, booking: TimeSlotBooking): Completable {
        // Without a start key point the request is never sent; the caller gets a typed booking
        // error instead.
        val startLocationId = booking.startKeyPointId ?: return Completable.error(BookingException(BookingError.INVALID_GEO_KEYPOINT))
        val endLocationId = booking.finishKeyPointId
        return api
            .book(
                BookTimeslotsRequest(
                    startLocationId = startLocationId.value,
                    finishLocationId = endLocationId?.value,
                    timeslotIds = booking.similarTimeSlots.map { it.id }
                )
            )
            .doOnComplete { onBookingCompleted() }
            .onErrorResumeNext { Completable.error(BookingException(it as? ApiException)) }
    }

    override fun getCancellationMessage(spec: CancellationConfirmationMessageSpec): StringValue {
        val now = clock.now()
        // Truncated whole hours from the apply moment to the start, e.g. apply 18h30m before start
        // gives 18. The result is negative if apply falls after start.
        val hoursBetweenMidnightAndStart = TimeUnit.MILLISECONDS.toHours(spec.startDateTime.millis - spec.applyDateTime.millis)
        return when {
            // Before the apply moment, the message names that moment and the hour gap, or says
            // there is no fee.
            now.isBefore(spec.applyDateTime) -> {
                if (spec.contractAbandonFee.isPositive()) {
                    StringValue.Res(
                        R.string.contract_abandon_confirmation_dialog_msg_before_fee,
                        dateFormatter.formatDateTime(DateFormatter.Format.DATE_TIME_MEDIUM, spec.applyDateTime),
                        hoursBetweenMidnightAndStart
                    )
                } else {
                    StringValue.Res(R.string.contract_abandon_confirmation_dialog_msg_no_fee)
                }
            }
            // After the apply moment, the late fee takes priority when the spec marks the abandon
            // as late.
            spec.chargeAbandonFeeAsLate -> {
                if (spec.contractLateAbandonFee.isPositive()) {
                    StringValue.Res(
                        R.string.contract_abandon_confirmation_dialog_msg_with_late_fee,
                        currencyFormatUtils.format(spec.contractLateAbandonFee)
                    )
                } else {
                    StringValue.Res(R.string.contract_abandon_confirmation_dialog_msg_no_fee)
                }
            }
            else -> {
                if (spec.contractAbandonFee.isPositive()) {
                    StringValue.Res(
                        R.string.contract_abandon_confirmation_dialog_msg_with_fee,
                        currencyFormatUtils.format(spec.contractAbandonFee),
                        dateFormatter.formatDateTime(DateFormatter.Format.DATE_TIME_MEDIUM, spec.applyDateTime),
                        hoursBetweenMidnightAndStart
                    )
                } else {
                    StringValue.Res(R.string.contract_abandon_confirmation_dialog_msg_no_fee)
                }
            }
        }
    }

    override fun setCurrentTimeslot(filter: TimeslotFilter) {
        // The value is emitted before it is written, so observers update even though the
        // preference write is asynchronous.
        timeslotFilterProcessor.onNext(filter)
        saveTimeslotFilter(filter)
    }

    private fun onBookingCompleted() {
        // Marks chat for update and refreshes contracts without notifying their observers, after
        // either a booking or a place change.
        chat.setUpdateRequired(true)
        contractRepositoryContract.updateWithoutNotification()
    }

    private fun saveTimeslotFilter(filter: TimeslotFilter) {
        val jsonObject = JSONObject()
        // Optional parts are left out rather than written as null; loadTimeslotFilter treats a
        // missing key as "not set".
        filter.interval?.let { interval ->
            jsonObject.put(
                "work_interval",
                JSONObject().apply {
                    put("since", interval.since.toString())
                    put("until", interval.until.toString())
                }
            )
        }

        jsonObject.put("tags", JSONArray(filter.tags))

        filter.area?.let { area ->
            jsonObject.put(
                "area",
                JSONObject().apply {
                    put("lat", area.center.latitude)
                    put("lon", area.center.longitude)
                    put("radius", area.radius)
                    // Zoom is always written with the area, which lets loadTimeslotFilter restore
                    // it.
                    put("zoom", area.zoom)
                }
            )
        }
        // Written on every save, so a saved filter always includes the region object the loader
        // requires.
        jsonObject.put(
            "region",
            buildJsonObject {
                put("code", filter.country.countryCode)
                put("id", filter.region.id)
            }
        )
        // apply() commits in the background; the in-memory processor is the source of truth until
        // then.
        preferences.edit().putString(KEY_FILTER, jsonObject.toString()).apply()
    }

    private fun createAndSaveDefaultFilter(): TimeslotFilter {
        // Builds the default from the live country and region and stores it at once.
        return selectedTimeslot.also {
            saveTimeslotFilter(it)
        }
    }

    override fun reset() {
        preferences.edit().putBoolean(KEY_ONBOARDING_WAS_SHOWN, true).apply()
    }

    /**
     * Reuses the booking endpoint for a single slot id, so errors and completion are handled the
     * same way as in bookTimeslot.
     */
    override fun changePlaces(id: Long, startPlace: Place, endPlace: Place?): Completable {
        return api
            .book(
                BookTimeslotsRequest(
                    startLocationId = startPlace.id,
                    finishLocationId = endPlace?.id,
                    timeslotIds = listOf(id)
                )
            )
            .doOnComplete { onBookingCompleted() }
            .onErrorResumeNext { Completable.error(BookingException(it as? ApiException)) }
    }

    override fun refresh() {
        // Drops any stored tags, interval and area, replacing them with the default for the
        // current region.
        timeslotFilterProcessor.onNext(createAndSaveDefaultFilter())
    }

    override fun getPlaceDetails(id: Long, type: PlaceType): Single<QueryResult> {
        // A null place list becomes an empty success, not an error.
        return queryPlacesApi.query(id, type.key).map { r -> (r.places ?: emptyList()).map { it.toLocalStation() } }
            .subscribeOn(app.base.Schedulers.fixedPoolScheduler)
            .map<QueryResult> {
                QueryResult.Success(it)
            }
            .onErrorReturn {
                QueryResult.Error(it)
            }
    }

    override fun getPlacesByCodes(codes: List<String>): List<Tag> {
        // Keeps the cached tag order and returns each tag at most once, even if a code repeats;
        // unknown codes are ignored.
        return timeslots.filter { codes.contains(it.code) }
    }

    override fun getTimeslot(id: Long): Single<Timeslot> {
        // Maps the DTO into the local Timeslot model; API errors pass through unchanged.
        return api.loadTimeslotById(id).map { it.timeSlotDto.toTimeSlot() }
    }

    override fun cancelBooking(id: Long): Completable {
        // Sends the id as a confirmation request and returns the API's Completable unchanged.
        return api.confirmBooking(ConfirmContractRequest(id))
    }
}
