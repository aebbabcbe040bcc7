package com.zenberel.delivery.ui.timeslots.booking

import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import onboarding.Onboarding

/**
 * Contract the presenter drives. showLoading, showContent and showRetryState each leave exactly
 * one of content, loader and retry visible. showPlaceForm enters place selection, and resetForm
 * returns to the form. showProgress and hideProgress are expected in pairs.
 */
interface TimeslotBookingView {
    /**
     * Show text for header.
     *
     * @param text Header text.
     */
    fun showHeaderTitle(text: String)

    /**
     * Show date string.
     *
     * @param text Date string.
     */
    fun showDate(text: String)

    /**
     * Show Time string.
     *
     * @param text Time string.
     */
    fun showTime(text: String)

    /**
     * Show activity title.
     *
     * @param text Activity title.
     */
    fun showActivityTitle(text: String)

    /**
     * Show start place.
     *
     * @param place Start place model, or null for an empty field.
     */
    fun showStartPlace(place: Place?)

    /**
     * Show finish place.
     *
     * @param place Finish place model, or null for an empty field.
     */
    fun showFinishPlace(place: Place?)

    /**
     * Show error message.
     */
    fun showError(error: String)

    /**
     * Hide start timeslot place.
     */
    fun hideStartFields()

    /**
     * Show retry state.
     */
    fun showRetryState()

    /**
     * Show main content.
     */
    fun showContent()

    /**
     * Switch to place selection for the given place type.
     *
     * @param placeType place type.
     */
    fun showPlaceForm(placeType: PlaceType)

    /**
     * Show a loading indicator.
     */
    fun showLoading()

    /**
     * Show confirm prompt
     */
    fun showConfirmPrompt(promptTitle: String, promptMessage: String)

    /** Show progress. */
    fun showProgress()

    /** Hide progress. */
    fun hideProgress()

    /**
     * Show success message.
     */
    fun showBookingSuccess(title: String, message: String)

    /** Reset form to start state. */
    fun resetForm()

    /**
     * Show places available for selection.
     * @param places places to show.
     */
    fun showPlaces(places: List<Place>)

    /**
     * Show onboarding dialog.
     * @param onboarding onboarding to show.
     */
    fun showOnboarding(onboarding: Onboarding)

    /** Return to the timeslots list. */
    fun openTimeslotsList()
}
