/*
 * Runs the timeslot booking screen: it shows the booking's date, time, start and finish places and
 * a confirm button, and turns the presenter's TimeslotBookingView calls into widget changes. The
 * booking comes from a fragment argument that newInstance writes and timeSlotBooking reads.
 * placeType is set only by showPlaceForm and cleared only by resetForm. While it is set, typing in
 * a place field filters places, a list tap selects a place for that type, and back asks the
 * presenter to restore the selection. Confirming goes from a prompt to a progress dialog and then
 * to a success alert.
 */
package com.zenberel.delivery.ui.timeslots.booking

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.content.Context

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment

import com.delivery.korea.R

import kotlinx.android.synthetic.main.timeslot_booking_fragment.*

import onboarding.Onboarding

import places.PlacesAdapter

import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.TextChangedWatcher
import ru.mibetec.base.utils.putSerializableArgument
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen

class TimeslotBookingFragment :
    BaseMvpScreenFragment<TimeslotBookingView, TimeslotBookingPresenter>(),
    TimeslotBookingView {
    /**
     * Reads the argument under the same key newInstance writes. It is lazy, so it is read on first
     * access, which includes the presenter factory. It throws if the fragment has no arguments or
     * the value is absent.
     */
    val timeSlotBooking: TimeSlotBooking by lazy {
        requireArguments().getSerializable("time_slot_booking") as TimeSlotBooking
    }

    override fun getScreen(): Screen = AnalyticsScreens.TIMESLOT_BOOKING

    /**
     * This is non-null only while the place list form is shown. Back handling, text filtering and
     * list clicks all depend on it.
     */
    private var placeType: PlaceType? = null
    /**
     * The adapter is created in onViewCreated and cleared here so that it does not outlive the
     * view. showPlaces uses it with !!, so it may only run while the view exists.
     */
    private var adapter: PlacesAdapter? = null
    private var progressDialog: DProgressDialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    /**
     * While a place is being chosen, back is consumed and the presenter restores the selection.
     * Otherwise false leaves back handling to the caller.
     */
    override fun onBackPressed(): Boolean {
        return if (placeType != null) {
            presenter.restoreSelection()
            true
        } else {
            false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.timeslot_booking_fragment, container, false)
    }

    override fun showActivityTitle(text: String) {
        activityBar.title = text
    }

    /**
     * Each of the three state methods makes exactly one of content, loader and retry visible.
     * Content uses INVISIBLE rather than GONE, so it keeps its layout space.
     */
    override fun showLoading() {
        content.visibility = View.INVISIBLE
        loadingIndicator.visibility = View.VISIBLE
        reload.visibility = View.GONE
    }

    override fun showContent() {
        content.visibility = View.VISIBLE
        loadingIndicator.visibility = View.GONE
        reload.visibility = View.GONE
    }

    override fun showRetryState() {
        content.visibility = View.INVISIBLE
        loadingIndicator.visibility = View.GONE
        reload.visibility = View.VISIBLE
    }

    override fun showDate(date: String) {
        tvDate.text = date
    }

    override fun showTime(time: String) {
        tvTime.text = time
    }

    override fun showHeaderTitle(text: String) {
        headerTitle.text = text
    }

    /**
     * A null place, or one with a null or empty color, clears the dot. Otherwise the dot becomes
     * an oval filled with the parsed color, for example "#FF0000" gives red. Color.parseColor
     * throws on a string it cannot parse.
     */
    override fun showStartPlace(place: Place?) {
        etStartPlace.setText(place?.name ?: "")
        if (place?.color.isNullOrEmpty()) {
            ViewCompat.setBackground(ivStartPlaceColor, null)
        } else {
            val background = GradientDrawable()
            background.shape = GradientDrawable.OVAL
            background.setColor(Color.parseColor(place!!.color))
            ViewCompat.setBackground(ivStartPlaceColor, background)
        }
    }

    /**
     * This mirrors showStartPlace for the finish row.
     */
    override fun showFinishPlace(place: Place?) {
        etFinishPlace.setText(place?.name ?: "")
        if (place?.color.isNullOrEmpty()) {
            ViewCompat.setBackground(ivFinishPlaceColor, null)
        } else {
            val background = GradientDrawable()
            background.shape = GradientDrawable.OVAL
            background.setColor(Color.parseColor(place!!.color))
            ViewCompat.setBackground(ivFinishPlaceColor, background)
        }
    }

    /**
     * Only the agree button calls the presenter, through onBookTimeslotConfirmed. Cancel just
     * closes the alert.
     */
    override fun showConfirmPrompt(promptTitle: String, promptMessage: String) {
        showFragmentAlert(
            title = promptTitle,
            message = promptMessage,
            positive = AlertMessageOption(
                text = getString(R.string.timeslots_agree_button),
                style = AlertMessageOption.Style.PRIMARY,
                action = { presenter.onBookTimeslotConfirmed() }
            ),
            negative = AlertMessageOption(
                text = getString(R.string.cancel),
                style = AlertMessageOption.Style.FLAT
            )
        )
    }

    override fun showError(error: String) {
        showFragmentAlert(
            icon = AlertIcon.Error,
            title = getString(R.string.error),
            message = error
        )
    }

    override fun showProgress() {
        // The dialog is kept so that hideProgress can dismiss it and drop the reference.
        progressDialog = DProgressDialog.showDialog(this.context, null, resources.getString(R.string.please_wait))
        progressDialog?.show()
    }

    /**
     * The presenter's onViewRestored runs only once the success alert is dismissed.
     */
    override fun showBookingSuccess(title: String, message: String) {
        showFragmentAlert(
            icon = AlertIcon.SuccessAlertIcon,
            title = title,
            message = message,
            onDismissed = { presenter.onViewRestored() }
        )
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * This undoes showPlaceForm by restoring every form row and hiding the list and placeholder.
     * Moving focus to content takes it off the place fields and lets the keyboard be hidden from
     * that window. A later focus on a place field then triggers resetPlaceSelection again.
     */
    override fun resetForm() {
        placeType = null
        etPlace.visibility = View.VISIBLE
        headerTitle.visibility = View.VISIBLE
        btnConfirm.visibility = View.VISIBLE
        ivFinishPlaceColor.visibility = View.VISIBLE
        tilFinishPlace.visibility = View.VISIBLE
        ivStartPlaceColor.visibility = View.VISIBLE
        // The start row is shown again even if hideStartFields hid it before, so hiding it has to
        // be repeated after a reset.
        tilStartPlace.visibility = View.VISIBLE

        rvPlaces.visibility = View.GONE
        tvPlaceholder.visibility = View.GONE

        content.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(content.windowToken, 0)
    }

    override fun hideStartFields() {
        ivStartPlaceColor.visibility = View.GONE
        tilStartPlace.visibility = View.GONE
    }

    override fun showPlaces(places: List<Place>) {
        adapter!!.setPlaces(places)
        // The placeholder shows only for an empty list, for example a filter that matches nothing.
        tvPlaceholder.visibility = if (places.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showOnboarding(onboarding: Onboarding) {
        OnboardingDialogFragment.newInstance(onboarding).show(parentFragmentManager, null)
    }

    override fun showPlaceForm(placeType: PlaceType) {
        this.placeType = placeType
        etPlace.visibility = View.GONE
        headerTitle.visibility = View.GONE
        btnConfirm.visibility = View.GONE
        // FINISH hides the finish row and START hides the start row. Any other type leaves both
        // rows as they are.
        when (placeType) {
            PlaceType.FINISH -> {
                ivFinishPlaceColor.visibility = View.GONE
                tilFinishPlace.visibility = View.GONE
            }
            PlaceType.START -> {
                ivStartPlaceColor.visibility = View.GONE
                tilStartPlace.visibility = View.GONE
            }
            else -> {
                // do nothing
            }
        }
        rvPlaces.visibility = View.VISIBLE
        // The placeholder starts visible until showPlaces sets it from the actual list.
        tvPlaceholder.visibility = View.VISIBLE
    }

    override fun openTimeslotsList() {
        // This pops back to the list screen, found by its simple class name. The fallback applies
        // only when simpleName is null, which does not happen for a named class.
        router.popTo(TimeslotsListFragment::class.simpleName ?: "undefined", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything starts hidden until the presenter calls showLoading, showContent or
        // showRetryState.
        content.visibility = View.INVISIBLE
        loadingIndicator.visibility = View.GONE
        reload.visibility = View.GONE

        btnRetry.setOnClickListener { presenter.onRetryClicked() }
        btnConfirm.setOnClickListener { presenter.onBookClicked() }
        // Focusing a place field resets the selection of its own place type.
        etFinishPlace.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) presenter.resetPlaceSelection(PlaceType.FINISH)
        }
        etStartPlace.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) presenter.resetPlaceSelection(PlaceType.START)
        }
        // One watcher serves both fields. It does nothing while placeType is null, so setText from
        // showStartPlace or showFinishPlace on the plain form does not start filtering.
        val watcher = TextChangedWatcher { input -> placeType?.let { presenter.filterPlaces(input, it) } }
        etFinishPlace.addTextChangedListener(watcher)
        etStartPlace.addTextChangedListener(watcher)

        // The click handler uses placeType!!, which relies on the list being visible only between
        // showPlaceForm and resetForm.
        adapter = PlacesAdapter { place -> presenter.selectPlace(place, placeType!!) }
        rvPlaces.layoutManager = LinearLayoutManager(context)
        rvPlaces.adapter = adapter
    }

    companion object {
        /**
         * @param booking Booking timeslot model.
         * @return New instance of [TimeslotBookingFragment].
         */
        fun newInstance(booking: TimeSlotBooking): TimeslotBookingFragment {
            return TimeslotBookingFragment().putSerializableArgument("time_slot_booking", booking)
        }
    }
}
