/*
 * Declares what a timeslot details screen must be able to do: show start and finish map points,
 * toggle the main action, show dialogs and messages, display bookings, onboarding items and full
 * tariff details, open URLs and close itself. Screen content arrives as TimeslotDetailsSection
 * values.
 */
package com.zenberel.delivery.ui.timeslots.details

import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails
import onboarding.Onboarding
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.ui.adapter.AdapterItem

interface TimeslotDetailsView {
    fun showStartLocation(point: GeoPoint)

    fun showFinishLocation(point: GeoPoint)

    fun setActionEnabled(enabled: Boolean)

    fun showInfoDialog(title: CharSequence, text: CharSequence, okText: CharSequence, cancelText: CharSequence)

    fun showBooking(booking: TimeSlotBooking)

    fun showItem(item: Onboarding)

    fun showSections(section: TimeslotDetailsSection)

    fun hideProgress()

    fun showMessage(message: CharSequence)

    fun openUrl(url: String)

    fun showFullTariffDetails(fullTariffDetails: TariffDetails)

    fun showTimeslotMessage(message: CharSequence, id: Long)

    fun showBookingDetails(booking: TimeSlotBooking)

    fun finishScreen()

    fun showRulesDialog(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence
    )

    /**
     * Groups list items, footer buttons and an optional hint for one showSections call. It is a
     * plain class, not a data class, so two sections compare by identity. A null hint means no
     * hint is supplied.
     */
    class TimeslotDetailsSection(
        val items: List<AdapterItem>,
        val buttons: List<FooterButton>,
        val hint: CharSequence?
    )
}
