/*
 * Shows a timeslot's details as a bottom panel of list sections and footer buttons over a map, and
 * acts as the MVP view its presenter drives. The presenter pushes section lists, map points,
 * alerts and navigation into the view methods, and each list or footer click goes back to the
 * presenter. On every layout pass the panel's collapsed and middle heights are recomputed from the
 * first list row and the footer, then the map is shifted for the panel's position and
 * presenter.showLocation is called. Scrolling and panel animations recompute the footer's selected
 * state, and lastMarkerPoint stops an unchanged finish marker from being redrawn.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.adapters.items.confirmation.contractConfirmationAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.onboarding.onboardingAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.priceheader.priceHeaderAdapterDelegate as createPriceHeaderAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.slotrules.slotRulesAdapterDelegate
import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingFragment
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails as FullTariffDetails
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsDialogFragment
import com.zenberel.delivery.ui.timeslots.details.viewholders.descriptionHolder
import com.zenberel.delivery.ui.timeslots.details.viewholders.doubleLabelHolder
import com.zenberel.delivery.ui.timeslots.details.viewholders.singleLabelHolder
import com.zenberel.delivery.ui.timeslots.details.viewholders.tagsViewHolder
import com.zenberel.delivery.ui.timeslots.details.viewholders.titledLabelHolder
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingFragment
import com.zenberel.delivery.ui.web_view.WebViewActivity
import kotlinx.android.synthetic.main.timeslots_details_fragment.*
import onboarding.Onboarding
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.ListDelegationAdapter
import ru.mibetec.base.ui.adapter.items.progress.progressAdapterDelegate
import ru.mibetec.base.ui.adapter.items.retry.retryAdapterDelegate
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.getDrawableCompat
import ru.mibetec.base.utils.setPaddingValues
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.withArgument
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.MapMarker
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens

/**
 * The screen used to show timeslot information.
 */
class TimeslotDetailsFragment : BaseMvpScreenFragment<TimeslotDetailsView, TimeslotDetailsPresenter>(), TimeslotDetailsView {

    /**
     * Holds the argument keys; ARG_ANALYTICS_SENT is used as a saved-state key, not a fragment
     * argument.
     */
    companion object {
        private const val ARG_TIMESLOT_DETAILS = "args.timeslot-details"

        private const val ARG_ANALYTICS_SENT = "args.analytics-sent"

        /**
         * Stores the key under ARG_TIMESLOT_DETAILS, which is where timeslotDetailsArg reads it
         * from.
         */
        fun newInstance(arg: TimeslotKey): TimeslotDetailsFragment {
            return TimeslotDetailsFragment().withArgument(ARG_TIMESLOT_DETAILS, arg)
        }
    }

    /**
     * Read once on first access; it throws IllegalStateException when the argument is missing, and
     * the cast fails if some other Parcelable was stored under the key.
     */
    val timeslotDetailsArg: TimeslotKey by lazy {
        val parcelable = requireArguments().getParcelable<Parcelable>(ARG_TIMESLOT_DETAILS)
            ?: throw IllegalStateException("arg '$ARG_TIMESLOT_DETAILS' should not be null")
        parcelable as TimeslotKey
    }

    override fun getScreen(): Screen =
        AnalyticsScreens.DetailsTimeslot

    /**
     * Built lazily, so the presenter callbacks bound inside it are taken on first use, which is in
     * onViewCreated.
     */
    private val adapter by lazy { getListDelegationAdapter() }

    private val mapWrapper: BaseMapWrapperFragment by lazyMapWrapper(R.id.wrapper)

    /**
     * Each scroll can change whether the list still has content below, so the footer state is
     * recomputed on every scroll event.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateContainerSelected()
        }
    }

    /**
     * Registered on the root view in onViewCreated, so this runs after every layout pass of the
     * screen.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    private fun getListDelegationAdapter(): ListDelegationAdapter<AdapterItem> {
        return ListDelegationAdapter(
            descriptionHolder(),
            doubleLabelHolder(),
            singleLabelHolder(),
            titledLabelHolder(),
            onboardingAdapterDelegate { presenter.onHelpClicked() },
            progressAdapterDelegate(),
            createPriceHeaderAdapterDelegate(presenter::setTariffExpanded, presenter::onFullTariffDetailsClicked),
            slotRulesAdapterDelegate(presenter::openUrl),
            retryAdapterDelegate(presenter::reload),
            tagsViewHolder(),
            contractConfirmationAdapterDelegate(),
        )
    }

    private fun onLayoutChanged(
        view: View?, left: Int, top: Int, right: Int,
        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // The synthetic view accessors need a view, so calls arriving while the fragment has none
        // do nothing.
        if (this.view == null) {
            return
        }

        val layoutManager = timeslot_details_recycler.layoutManager
        // findViewByPosition returns null when the first row is not laid out, for example with an
        // empty list, and the height then falls back to 0.
        val firstChild = layoutManager?.findViewByPosition(0)
        val firstChildHeight = firstChild?.height ?: 0
        val firstChildMargin = ((timeslot_details_recycler.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin) ?: 0
        // Example: top margin 24, first row 200 and footer 120 give minHeight 344; with maxHeight
        // 1000, middleHeight is 344 + (656 / 2) = 672.
        panel.minHeight = firstChildMargin + firstChildHeight + footer.height
        panel.middleHeight = panel.minHeight +
                ((panel.maxHeight - panel.minHeight) / 2)
        // The bottom padding follows the footer's current height, which changes whenever
        // showSections rebuilds the footer.
        panel.setPaddingValues(bottom = footer.height)

        updateMapPadding(panel)
    }

    /**
     * Marks the footer as selected while the panel is not expanded or the list can still scroll
     * down; it is unselected only when the panel is expanded and scrolled to the end.
     */
    private fun updateContainerSelected() {
        if (view == null) {
            return
        }

        // Direction 1 asks whether the list can scroll further down.
        val canScroll = timeslot_details_recycler.canScrollVertically(1)
        val collapsed = panel.position != BottomPanel.Position.EXPANDED
        val newSelection = canScroll || collapsed
        footer.isSelected = newSelection
    }

    /**
     * Shifts the map by the height of the panel in its current position, then asks the presenter
     * to show the location.
     */
    private fun updateMapPadding(panel: BottomPanel) {
        if (view == null) {
            return
        }

        // A fixed 64dp is always passed as the first argument, whatever the position.
        val bottomPadding = fragmentDpToPxInt(64)
        when {
            panel.position == BottomPanel.Position.COLLAPSED -> mapWrapper.scrollMapBy(bottomPadding, panel.minHeight)
            panel.position == BottomPanel.Position.MIDDLE -> mapWrapper.scrollMapBy(bottomPadding, panel.middleHeight)
            // When expanded, the map moves only if maxHeight is at most two thirds of the view
            // height. With a 1800px view the limit is (1800 / 3) * 2 = 1200, and a taller panel
            // leaves the map where it is.
            panel.position == BottomPanel.Position.EXPANDED && panel.maxHeight <= (requireView().height / 3) * 2 -> mapWrapper.scrollMapBy(bottomPadding, panel.maxHeight)
        }

        presenter.showLocation()
    }

    /**
     * Restored from saved state in onCreate; only this class can set it.
     */
    var analyticsSent: Boolean = false
        private set

    //region Mvp view
    override fun showTimeslotMessage(message: CharSequence, id: Long) {
        // Only the positive option has an action, which confirms cancelling timeslot id; the
        // negative option just closes the alert.
        showFragmentAlert(
            icon = AlertIcon.Warning,
            title = getString(R.string.route_cancel_dialog_title),
            message = message,
            positive = AlertMessageOption(
                text = resources.getString(R.string.yes),
                style = AlertMessageOption.Style.DANGER,
                action = { presenter.onCancellationConfirmed(id) }
            ),
            negative = AlertMessageOption(
                text = resources.getString(R.string.no),
                style = AlertMessageOption.Style.FLAT
            ),
        )
    }

    /**
     * The title and error text passed to the web screen are fixed strings, whatever the url.
     */
    override fun openUrl(url: String) {
        WebViewActivity.launch(
            requireContext(),
            url,
            getString(R.string.help_contracts_title),
            getString(R.string.error),
        )
    }

    override fun showSections(model: TimeslotDetailsView.TimeslotDetailsSection) {
        // Replaces the whole item list on each call.
        adapter.items = model.items
        // The footer is rebuilt from scratch each time, so repeated calls do not stack up old
        // buttons.
        footer.removeAllViews()
        // Padding is 16dp on every side unless there are no buttons and the hint is blank; in that
        // case it is 0.
        val buttonsPadding = if (model.buttons.isEmpty() && model.hint.isNullOrBlank()) 0 else fragmentDpToPxInt(16)
        footer.setPadding(buttonsPadding, buttonsPadding, buttonsPadding, buttonsPadding)

        model.buttons.forEach { button ->
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The first button gets no top margin and each later one gets 10dp.
            if (footer.childCount > 0) {
                layoutParams.topMargin = fragmentDpToPxInt(10)
            }
            // Confirm and Accept share the primary style; each other type has its own style.
            val buttonStyle = when (button.type) {
                is FooterButton.ButtonType.Confirm,
                is FooterButton.ButtonType.Accept -> R.style.Button_Primary
                is FooterButton.ButtonType.Reject -> R.style.Button_Outline_Danger
                is FooterButton.ButtonType.Dismiss -> R.style.Button_Primary_Completed
                is FooterButton.ButtonType.Repeat -> R.style.Button_Neutral
            }

            // The four-argument constructor applies the style as the default style resource.
            val actionButton = Button(footer.context, null, 0, buttonStyle).apply {
                text = button.text
                // The click hands the button type to the presenter, which decides the action.
                setOnClickListener { presenter.handleAction(button.type) }
            }

            footer.addView(actionButton, layoutParams)
        }

        // The hint always comes after the buttons, with an 8dp gap only when at least one button
        // was added.
        if (!model.hint.isNullOrBlank()) {
            val hintLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (footer.childCount > 0) {
                hintLayoutParams.topMargin = fragmentDpToPxInt(8)
            }

            val hintView = TextView(footer.context, null, 0, R.style.Text_Caption1_Regular_Secondary)
            hintView.gravity = Gravity.CENTER_HORIZONTAL
            hintView.text = model.hint

            footer.addView(hintView, hintLayoutParams)
        }
    }

    /**
     * Only the positive option acts, by confirming the booking; the negative option just closes
     * the alert.
     */
    override fun showInfoDialog(title: CharSequence, message: CharSequence, positiveButton: CharSequence, negativeButton: CharSequence) {
        showFragmentAlert(
            icon = AlertIcon.SuccessAlertIcon,
            title = title,
            message = message,
            positive = AlertMessageOption(
                text = positiveButton,
                style = AlertMessageOption.Style.PRIMARY,
                action = { presenter.onConfirmBookingClicked() }
            ),
            negative = AlertMessageOption(
                text = negativeButton,
                style = AlertMessageOption.Style.FLAT
            )
        )
    }

    /**
     * Replaces the whole fragment stack, so back does not return to this screen.
     */
    override fun showBooking(booking: TimeSlotBooking) {
        router.replaceFragmentStack(
            TimeslotBookingFragment.newInstance(booking)
        )
    }

    override fun setActionEnabled(enabled: Boolean) {
        // Passing true shows the progress view and false hides it.
        progress.setVisible(enabled)
    }

    /**
     * Moves the camera only; unlike the finish point, no marker is added.
     */
    override fun showStartLocation(point: GeoPoint) {
        mapWrapper.animateCamera(
            lat = point.lat,
            lon = point.lon,
            zoom = 16.0f,
            animate = true
        )
    }

    /**
     * The camera moves on every call, but the marker is rebuilt only when the point differs from
     * the last one drawn.
     */
    override fun showFinishLocation(point: GeoPoint) {
        mapWrapper.animateCamera(
            lat = point.lat,
            lon = point.lon,
            zoom = 16.0f,
            animate = true
        )

        if (lastMarkerPoint == point) {
            return
        }

        lastMarkerPoint = point
        // Clears existing overlays, including the previous marker, before the new one is added.
        mapWrapper.clearOverlays()

        val context = requireContext()
        val markerDrawable = context.getDrawableCompat(R.drawable.timeslots_details_pin_ic)
            ?: throw NullPointerException("marker drawable should not be null")

        // The drawable is drawn into a bitmap of its intrinsic size. The anchor (0.5, 1) places
        // the bottom centre of the pin on the point.
        val markerBitmap = Bitmap.createBitmap(markerDrawable.intrinsicWidth, markerDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val cv = Canvas(markerBitmap)
        markerDrawable.setBounds(0, 0, cv.width, cv.height)
        markerDrawable.draw(cv)
        val image = MarkerImage(markerBitmap, PointF(0.5f, 1f))

        mapWrapper.addMarker(MapMarker(image, point.lat, point.lon))
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the current value when there is no saved state or no saved key. It is set before
        // super.onCreate runs.
        analyticsSent = savedInstanceState?.getBoolean(ARG_ANALYTICS_SENT, analyticsSent)
            ?: analyticsSent

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.timeslots_details_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the presenter's flag, not this field, so the restored value comes from the
        // presenter.
        outState.putBoolean(ARG_ANALYTICS_SENT, presenter.isAnalyticsSent)

        // reset marker to re-add it to map
        lastMarkerPoint = null
    }

    /**
     * Compared by equality in showFinishLocation to skip redrawing the same marker.
     */
    private var lastMarkerPoint: GeoPoint? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        btn_back.setOnClickListener { requireActivity().onBackPressed() }
        // The adapter is attached here, which is the first access that builds it.
        timeslot_details_recycler.adapter = adapter
        timeslot_details_recycler.addOnScrollListener(scrollListener)
        // Lets the panel stop at middleHeight, which updateMapPadding handles as its own case.
        panel.middlePositionEnabled = true
        // After each panel animation, the footer state and the map shift are recomputed for the
        // new position.
        panel.onPositionChangeAnimationEndedCallback = {
            updateContainerSelected()
            if (this@TimeslotDetailsFragment.view != null) {
                updateMapPadding(panel)
            }
        }
        // Applies the map shift once for the initial position, before any layout pass has set the
        // panel heights.
        updateMapPadding(panel)
        view.addOnLayoutChangeListener(layoutChangeListener)
    }

    /**
     * Shows an error alert with the contract cancellation error text.
     */
    override fun hideProgress() {
        showFragmentAlert(
            icon = AlertIcon.Error,
            message = getString(R.string.contract_cancel_error)
        )
    }

    /**
     * Like showBooking, this replaces the fragment stack, here with the repeat-booking screen.
     */
    override fun showBookingDetails(booking: TimeSlotBooking) {
        router.replaceFragmentStack(
            TimeslotRepeatBookingFragment.create(booking)
        )
    }

    /**
     * The message is shown as the alert title, with no body text.
     */
    override fun showMessage(message: CharSequence) {
        showFragmentAlert(
            icon = AlertIcon.Error,
            title = message,
        )
    }

    override fun showItem(item: Onboarding) {
        // Shown in the child fragment manager, so the dialog is tied to this fragment.
        OnboardingDialogFragment.newInstance(item).show(childFragmentManager, null)
    }

    /**
     * The alert cannot be dismissed; its only option, OK, pops navigation back to the root screen.
     */
    override fun finishScreen() {
        showFragmentAlert(
            title = getString(R.string.contract_cancel_success_title),
            message = getString(R.string.contract_cancel_success_message),
            positive = AlertMessageOption(
                text = getString(R.string.ok),
                style = AlertMessageOption.Style.NEUTRAL,
                action = { router.popToRoot() },
            ),
            cancelable = false
        )
    }

    override fun showFullTariffDetails(details: FullTariffDetails) {
        FullTariffDetailsDialogFragment.show(childFragmentManager, details)
    }

    /**
     * Shown as a bottom sheet; the positive option opens booking, and the negative option just
     * closes it.
     */
    override fun showRulesDialog(title: CharSequence, message: CharSequence, positiveButton: CharSequence, negativeButton: CharSequence) {
        showFragmentAlert(
            icon = AlertIcon.Resource(R.drawable.ic_timeslot_booking_confirmation),
            title = title,
            message = message,
            positive = AlertMessageOption(
                text = positiveButton,
                style = AlertMessageOption.Style.PRIMARY,
                action = { presenter.openBooking() }
            ),
            negative = AlertMessageOption(
                text = negativeButton,
                style = AlertMessageOption.Style.FLAT
            ),
            style = AlertStyle.BOTTOM_SHEET_DIALOG
        )
    }
}
