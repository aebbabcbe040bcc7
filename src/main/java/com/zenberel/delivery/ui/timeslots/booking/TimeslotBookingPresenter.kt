/*
 * Drives a screen where the user chooses start and finish places for one timeslot booking and then
 * submits it. On attach it fills in the header, date and time, and loads both place lists together
 * if they are not loaded yet; applyPlaces stores the lists, preselects a place where it can and
 * decides between content and retry. The user's select, filter and reset actions update the stored
 * selections, and onBookClicked checks them before it either shows a confirmation prompt or calls
 * onBookTimeslotConfirmed. That call saves the places, preloads onboarding into onboardingCache,
 * which onViewRestored later shows, and reports success or mapped errors.
 */
package com.zenberel.delivery.ui.timeslots.booking

import abtest.AbTestingProvider
import app.base.Schedulers
import app.log.Logger
import com.delivery.korea.R
import com.zenberel.delivery.model.ab.local.ContractBookingTest
import com.zenberel.delivery.model.onboarding.OnboardingRepository
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.model.timeslots.TimeslotsContract
import com.zenberel.delivery.model.timeslots.local.BookingException
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.model.timeslots.local.PlacesResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import onboarding.Onboarding
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.ValueHolder
import ru.mibetec.base.utils.isNonZero
import ru.mibetec.model.shared.timeslots.TimeSlotId
import ru.mibetec.base.utils.toLowerCaseUs
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotBookedEvent
import ru.mibetec.model.analytics.events.TimeSlotKeyPointSelectedEvent

class TimeslotBookingPresenter(
    private val timeSlotBooking: TimeSlotBooking,
    private val timeslotsProvider: TimeslotsContract,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateFormatter: DateFormatterApi,
    private val abTestingProvider: AbTestingProvider,
    private val onboardingProvider: OnboardingRepository,
    private val strings: StringResources,
) : BasePresenter<TimeslotBookingView>() {

    /**
     * Set only after both lists load successfully, so onViewAttached skips reloading on reattach
     * and the current selections are kept.
     */
    private var placesLoaded = false
    /**
     * lateinit, so filterPlaces and resetPlaceSelection throw UninitializedPropertyAccessException
     * if they are called before a successful load.
     */
    private lateinit var startPlaces: List<Place>
    private var selectedStartPlace: Place? = null
    private lateinit var finishPlaces: List<Place>
    private var selectedFinishPlace: Place? = null
    /**
     * Built once from the booking id and used to ask for onboarding not yet viewed after a
     * contract.
     */
    private val afterContractLocation = OnboardingDisplayLocation.AfterContract(TimeSlotId(timeSlotBooking.id))
    /**
     * Written only when the onboarding fetch succeeds; null when nothing was found. A failed fetch
     * leaves the earlier value.
     */
    private var onboardingCache: Onboarding? = null

    /**
     * Both results must be Success to apply. Otherwise a start error is reported before a finish
     * error, and any other combination throws.
     */
    private fun applyPlaces(start: PlacesResult, finish: PlacesResult) {
        if (start is PlacesResult.Success && finish is PlacesResult.Success) {
            startPlaces = start.places
            finishPlaces = finish.places
            placesLoaded = true
            // A lone start place is auto-selected. Otherwise the booking's startKeyPointId chooses
            // the matching place, and the selection stays unchanged if no id matches.
            if (startPlaces.size == 1) selectedStartPlace = startPlaces[0]
            else if (timeSlotBooking.startKeyPointId != null) { // преселекция значения
                selectedStartPlace = startPlaces.firstOrNull { it.id == timeSlotBooking.startKeyPointId.value }
            }
            // The finish list has no id-based preselection, so only a single option is chosen
            // automatically.
            if (finishPlaces.size == 1) selectedFinishPlace = finishPlaces[0]
            view?.let { v ->
                selectedStartPlace?.let { v.showStartPlace(it) }
                selectedFinishPlace?.let { v.showFinishPlace(it) }
                // The start list must be non-empty, and the finish list too unless only the start
                // keypoint is needed; otherwise the retry state is shown.
                if (start.places.isNotEmpty() &&
                    (timeSlotBooking.isNeedOnlyStartedGeoKeypoint || finish.places.isNotEmpty()))
                    v.showContent()
                else
                    v.showRetryState()
            }
        } else if (start is PlacesResult.Error) {
            showLoadFailure(start.error)
        } else if (finish is PlacesResult.Error) {
            showLoadFailure(finish.error)
        } else {
            throw IllegalStateException("params $start and $finish can't be handled")
        }
    }

    /**
     * Runs after every selection change and on restore. For start-only bookings the start fields
     * are hidden again after the form reset.
     */
    private fun updateViewState() {
        view?.resetForm()
        if (timeSlotBooking.isNeedOnlyStartedGeoKeypoint)
            view?.hideStartFields()
    }

    private fun loadPossiblePlaces() {
        // Both requests run together through zip. An error from either one goes to
        // showLoadFailure, and the subscription is disposed when the view detaches.
        Single.zip(
            timeslotsProvider.getPlaceDetails(timeSlotBooking.id, PlaceType.START),
            timeslotsProvider.getPlaceDetails(timeSlotBooking.id, PlaceType.FINISH)
        ) { start, finish -> start to finish }
            .observeOn(Schedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .subscribe({ applyPlaces(it.first, it.second) }) {
                showLoadFailure(it)
            }.disposeAfterDetach()
    }

    private fun preloadOnboardingCache(): Completable {
        // Empty is turned into a null holder because toSingle would fail on an empty Maybe. Errors
        // become a null holder too, so a failed onboarding fetch never fails the booking chain.
        return onboardingProvider.fetchNonViewedOnboarding(afterContractLocation)
            .map<ValueHolder<Onboarding?>> { ValueHolder(it) }
            .switchIfEmpty(Maybe.just(ValueHolder(null)))
            .toSingle()
            .doOnSuccess { this.onboardingCache = it.value }
            .onErrorResumeNext(Single.just(ValueHolder(null)))
            .ignoreElement()
    }

    private fun showLoadFailure(e: Throwable) {
        Logger.errorTaggedWithStackTrace("TimeslotBookingPresenter", "failure", e)
        view?.showRetryState()
    }

    /**
     * Checks the start place first. The finish place is required only when the booking needs more
     * than the start keypoint.
     */
    fun onBookClicked() {
        if (selectedStartPlace == null) {
            view?.showError(strings.getString(R.string.timeslots_select_start_point))
            return
        }

        if (!timeSlotBooking.isNeedOnlyStartedGeoKeypoint && selectedFinishPlace == null) {
            view?.showError(strings.getString(R.string.timeslots_select_end_point))
            return
        }

        // A prompt appears only in the WARNING_AFTER_PARAMETERS variant and only for a slot that
        // is not booked or is cancelled. In every other case booking proceeds at once.
        if (abTestingProvider.getContractBookingTest() == ContractBookingTest.WARNING_AFTER_PARAMETERS) {
            if (!timeSlotBooking.isBooked || timeSlotBooking.isCancelled) {
                with(StringBuilder()) {
                    val time = strings.format(
                        R.string.timeslot_time_format,
                        dateFormatter.formatDateTime(DateFormatter.Format.TIME, timeSlotBooking.startDateTime),
                        dateFormatter.formatDateTime(DateFormatter.Format.TIME, timeSlotBooking.finishDateTime)
                    )
                    append(strings.getString(R.string.timeslots_take_description))

                    // The fee paragraph is added when either fee is non-zero, and both fees are
                    // formatted even if one of them is zero.
                    if (timeSlotBooking.contractAbandonFee.isNonZero() ||
                        timeSlotBooking.contractLateAbandonFee.isNonZero()) {
                        append(
                            strings.format(
                                R.string.timeslots_take_description_abandon_fee,
                                currencyFormatUtils.format(timeSlotBooking.contractAbandonFee),
                                currencyFormatUtils.format(timeSlotBooking.contractLateAbandonFee)
                            )
                        )
                    }

                    // view!! throws if the view has detached by this point.
                    view!!.showConfirmPrompt(time, toString())
                }
            } else {
                onBookTimeslotConfirmed()
            }
        } else {
            onBookTimeslotConfirmed()
        }
    }

    fun onBookTimeslotConfirmed() {
        // The !! relies on onBookClicked having checked the start place, and the finish place may
        // be null for start-only bookings. The onboarding preload starts only after changePlaces
        // completes, and progress is hidden on both success and error.
        timeslotsProvider.changePlaces(timeSlotBooking.id, selectedStartPlace!!, selectedFinishPlace)
            .andThen(preloadOnboardingCache())
            .observeOn(Schedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe({
                Analytics.logEvent(
                    TimeSlotBookedEvent(
                        timeSlotBooking.startDateTime.toLocalDate(),
                        timeSlotBooking.mode.name.toLowerCaseUs()
                    )
                )
                val date = dateFormatter.formatDateTime(DateFormatter.Format.DATE_SMART, timeSlotBooking.startDateTime)
                val startTime = dateFormatter.formatDateTime(DateFormatter.Format.TIME, timeSlotBooking.startDateTime)
                val finishTime =
                    dateFormatter.formatDateTime(DateFormatter.Format.TIME, timeSlotBooking.finishDateTime)
                // The pick-up line is added only for start-only bookings, where the start place is
                // the place of collection.
                val pickUpPlaceName: String? =
                    if (timeSlotBooking.isNeedOnlyStartedGeoKeypoint) selectedStartPlace?.name else null
                val message = strings.format(
                    R.string.timeslot_booking_sent_success,
                    date,
                    startTime,
                    finishTime
                )

                val formattedMessage = buildString {
                    append(message)
                    if (pickUpPlaceName != null) {
                        appendLine()
                        append(
                            strings.format(
                                R.string.geo_keypoint_around_area,
                                pickUpPlaceName
                            )
                        )
                    }
                }

                view!!.showBookingSuccess(strings.getString(R.string.success), formattedMessage)
            }) { e ->
                val errorsStr = (e as BookingException).errors
                    .mapNotNull { strings.findString(it.name.toLowerCaseUs()) }
                    .distinct()
                    .joinToString()
                    .ifBlank { null }
                // Each error name, lowercased, is looked up as a string. Missing ones are dropped,
                // duplicates removed and the rest joined with ", ". For example, errors [X, X, Y]
                // where only "x" resolves give that one text. An empty result falls back to the
                // generic failure message.
                view?.showError(errorsStr ?: strings.getString(R.string.timeslot_booking_sent_error))
            }
            .disposeAfterDetach()
    }

    /**
     * Shows any cached onboarding and then navigates to the timeslot list.
     */
    fun onViewRestored() {
        onboardingCache?.let { view?.showOnboarding(it) }
        view?.openTimeslotsList()
    }

    /**
     * Passes null selections to the view as well, so the view's place fields match the presenter's
     * state.
     */
    fun restoreSelection() {
        updateViewState()
        view?.showStartPlace(selectedStartPlace)
        view?.showFinishPlace(selectedFinishPlace)
    }

    /**
     * The analytics event is logged for every selection, whatever its type.
     */
    fun selectPlace(place: Place, placeType: PlaceType) {
        Analytics.logEvent(TimeSlotKeyPointSelectedEvent)
        if (placeType == PlaceType.START) {
            selectedStartPlace = place
            view?.showStartPlace(place)
        } else {
            selectedFinishPlace = place
            view?.showFinishPlace(place)
        }
        updateViewState()
    }

    /**
     * Case-insensitive substring match, so an empty filter shows the whole list.
     */
    fun filterPlaces(filter: String, placeType: PlaceType) {
        val places = when (placeType) {
            PlaceType.START -> startPlaces
            PlaceType.FINISH -> finishPlaces
        }
        view?.showPlaces(places.filter { it.name.contains(filter, true) })
    }

    /**
     * When only one place exists, it stays selected and only the form is reset. Otherwise the
     * picker opens with the full list.
     */
    fun resetPlaceSelection(placeType: PlaceType) {
        if (placeType == PlaceType.START && startPlaces.size == 1) {
            updateViewState()
            return
        }

        if (placeType == PlaceType.FINISH && finishPlaces.size == 1) {
            updateViewState()
            return
        }

        view?.showPlaceForm(placeType)
        when (placeType) {
            PlaceType.START -> {
                // Only the displayed value is cleared; the stored selection remains until
                // selectPlace replaces it.
                view?.showStartPlace(null)
                view?.showPlaces(startPlaces)
            }
            PlaceType.FINISH -> {
                view?.showFinishPlace(null)
                view?.showPlaces(finishPlaces)
            }
        }
    }

    fun onRetryClicked() {
        loadPossiblePlaces()
    }

    /**
     * The headers are refreshed on every attach, but places are fetched only until one load
     * succeeds.
     */
    override fun onViewAttached(view: TimeslotBookingView) {
        view.showActivityTitle(strings.getString(R.string.timeslots_places_screen_title))
        view.showHeaderTitle(
            if (timeSlotBooking.isNeedOnlyStartedGeoKeypoint) {
                strings.getString(R.string.timeslots_places_title_geo_keypoint)
            } else {
                strings.getString(R.string.timeslots_places_title)
            }
        )
        with(timeSlotBooking.startDateTime) {
            // Combines weekday and smart date with a comma, for example "weekday, date" as given
            // by the formatter.
            val date =
                dateFormatter.formatDateTime(DateFormatter.Format.WEEK_DAY, this) + ", " +
                    dateFormatter.formatDateTime(DateFormatter.Format.DATE_SMART, this)
            view.showDate(date)
        }
        val time = strings.format(
            R.string.timeslot_time_short_format,
            dateFormatter.formatDateTime(DateFormatter.Format.TIME, timeSlotBooking.startDateTime),
            dateFormatter.formatDateTime(DateFormatter.Format.TIME, timeSlotBooking.finishDateTime)
        )

        view.showTime(time)
        if (timeSlotBooking.isNeedOnlyStartedGeoKeypoint) {
            view.hideStartFields()
        }
        if (!placesLoaded) loadPossiblePlaces()
    }
}
