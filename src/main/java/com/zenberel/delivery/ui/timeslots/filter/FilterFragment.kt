/*
 * Shows a filter screen for timeslots: a map with key-point markers, tag checkboxes and a
 * time-range picker in a bottom panel. User input (checkbox toggles, time range, camera moves,
 * reset, apply) is forwarded to the presenter, and the presenter answers through the FilterView
 * callbacks such as showTags, showKeyPoints and showTimeRange. The day comes from fragment
 * arguments, so instances must be built through newInstance. The time picker's panel position
 * drives a dimming overlay, and back presses first collapse the picker before leaving the screen.
 */
package com.zenberel.delivery.ui.timeslots.filter

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.TimeslotsFilterCheckboxBinding
import com.delivery.korea.R
import navigation.FlowConfig
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.ui.timeslots.taginfo.TagInfoFragment
import com.zenberel.utils.toLocation
import filter.CheckBoxFilter
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.location.VisibleArea
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.getDrawableCompat
import ru.mibetec.base.utils.putSerializableArgument
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.map.base.MapMarker
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotsFiltersClosedEvent
import ru.mibetec.model.analytics.events.TimeSlotsFiltersOpenedEvent
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.TimeSlotsFiltersScreen
import ru.mibetec.model.region.RegionProviderContract

class FilterFragment : BaseMvpScreenFragment<FilterView, FilterPresenter>(), FilterView {
    override fun getScreen(): Screen =
        TimeSlotsFiltersScreen
    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was not
     * created with arguments, and the cast fails if ARG_DAY holds something else.
     */
    val day: LocalDate
        get() = requireArguments().getSerializable(ARG_DAY) as LocalDate

    @Inject
    lateinit var regionProviderContract: RegionProviderContract

    @Inject
    lateinit var dateFormatterContact: DateFormatterApi

    /**
     * Shared by every tag checkbox; the Tag is taken from the view's tag, which
     * createFilterCheckBox sets, so the cast holds only for checkboxes built there.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { view, isChecked ->
        val tag = view.tag as Tag
        presenter.setTagSelected(tag, isChecked)
    }

    private val mapWrapper by lazyMapWrapper(R.id.wrapper)

    /**
     * Drawn once on first use and reused by every marker; requireContext means first access must
     * happen while attached, and the non-null assertion throws if the drawable cannot be loaded.
     * The anchor of 0.5, 0.5 puts the bitmap's center on the marker coordinate.
     */
    private val markerImage: MarkerImage by lazy {
        val context = requireContext()
        val drawable = context.getDrawableCompat(R.drawable.timeslots_filter_marker_ic)!!
        val markerImage = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(markerImage)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        val anchor = PointF(0.5f, 0.5f)
        MarkerImage(markerImage, anchor)
    }

    // Layout changes need no handling here
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.timeslots_filter_fragment, container, false)
    }

    /**
     * Logging only when savedInstanceState is null keeps a configuration change from counting as a
     * second opening.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            Analytics.logEvent(TimeSlotsFiltersOpenedEvent)
        }
    }

    /**
     * The back arrow logs the closed event before exiting, matching onBackPressed when the picker
     * is collapsed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.timeslots_filter_btn_back).setOnClickListener {
            Analytics.logEvent(TimeSlotsFiltersClosedEvent)
            router.exit()
        }

        requireView().findViewById<FlexboxLayout>(R.id.timeslots_filter_time_slot_container).setOnClickListener {
            presenter.showTimeRangePicker()
        }

        // After resetting, the picker panel is collapsed so it does not keep showing the old
        // range.
        requireView().findViewById<TextView>(R.id.timeslots_filter_reset_filter_btn).setOnClickListener {
            presenter.resetFilter()
            requireView().findViewById<FilterTimeIntervalPicker>(R.id.timeslots_filter_time_picker).collapse(true)
        }

        requireView().findViewById<Button>(R.id.timeslots_filter_applyBtn).setOnClickListener {
            presenter.applyFilter()
        }

        requireView().findViewById<FloatingActionButton>(R.id.timeslots_filter_btn_more).setOnClickListener {
            mapWrapper.zoomIn()
        }
        requireView().findViewById<FloatingActionButton>(R.id.timeslots_filter_btn_less).setOnClickListener {
            mapWrapper.zoomOut()
        }

        // The overlay starts hidden, is shown whenever the picker leaves COLLAPSED, and tapping it
        // collapses the picker again.
        val overlay = requireView().findViewById<View>(R.id.background)
        overlay.setVisibleOrInvisible(false)
        overlay.setOnClickListener {
            requireView().findViewById<FilterTimeIntervalPicker>(R.id.timeslots_filter_time_picker).collapse(true)
        }
        val timePicker = requireView().findViewById<FilterTimeIntervalPicker>(R.id.timeslots_filter_time_picker)
        timePicker.formatter = dateFormatterContact::formatLocalTime
        timePicker.onDateSelected = { start, end ->
            presenter.setTimeRange(start, end)
        }
        timePicker.onPositionChangedCallback = { position ->
            overlay.setVisibleOrInvisible(position != BottomPanel.Position.COLLAPSED)
        }
        timePicker.collapse(false)

        requireView().findViewById<ImageView>(R.id.timeslots_filter_date_picker).setOnClickListener {
            presenter.showDate()
        }

        // Builds the radius from the camera center to the map point under the left edge of the
        // overlay hole, at the hole's vertical middle; for a hole with left 100 px and centerY 500
        // px, screenToGeo(100, 500) gives the edge point and its distance to the center becomes
        // the radius. A missing bearing is sent as 0.
        mapWrapper.onCameraMovedListener = {
            // The visible area reaches from the camera center to the left edge of the overlay hole
            val holeRect = requireView().findViewById<OverlayView>(R.id.overlayView).getHoleRect()
            val point = mapWrapper.screenToGeo(holeRect.left, holeRect.centerY())
            val region = it.toLocation()
            val rec =
                VisibleArea(
                    region,
                    GeoUtils.distanceBetween(region.latitude, region.longitude, point.latitude, point.longitude),
                    mapWrapper.getCameraBearing() ?: 0.0f
                )
            presenter.setVisibleArea(rec)
        }

        view.addOnLayoutChangeListener(layoutChangeListener)
        // The camera is moved to the current region at zoom 10 only on first creation, not after
        // state restoration.
        if (savedInstanceState == null) {
            val region = regionProviderContract.getCurrentRegion()
            mapWrapper.animateCamera(
                region.lat,
                region.lon,
                10f,
                true
            )
        }
    }

    /**
     * An empty list is skipped, so drawPath never receives no coordinates. The 112 dp value is
     * converted to pixels for the screen density, for example 336 px at density 3.
     */
    override fun showAllKeyPoints(keyPoints: List<GeoKeyPoint>) {
        val coordinates = keyPoints.map { LatLng(it.point.lat, it.point.lon) }
        if (coordinates.isNotEmpty()) {
            mapWrapper.drawPath(
                coordinates,
                fragmentDpToPxInt(112),
                true
            )
        }
    }

    /**
     * Existing overlays are cleared first so repeated calls replace the markers instead of adding
     * to them; all markers share the one cached markerImage.
     */
    override fun showKeyPoints(keyPoints: List<GeoKeyPoint>) {
        mapWrapper.clearOverlays()
        val markers = keyPoints.map {
            MapMarker(
                markerImage,
                it.point.lat,
                it.point.lon
            )
        }
        markers.forEach { marker ->
            mapWrapper.addMarker(marker)
        }
    }

    override fun setApplyButtonTitle(title: String) {
        requireView().findViewById<Button>(R.id.timeslots_filter_applyBtn).text = title
    }

    /**
     * The container is emptied and rebuilt from the list on each call, and hidden entirely when
     * there are no tags.
     */
    override fun showTags(tags: List<CheckBoxFilter>) {
        (requireView().findViewById<FlexboxLayout>(R.id.checkBoxFilterLayout)).removeAllViews()
        tags.map { filter ->
            createFilterCheckBox(filter)
        }.forEach { view ->
            (requireView().findViewById<FlexboxLayout>(R.id.checkBoxFilterLayout)).addView(view)
        }
        (requireView().findViewById<FlexboxLayout>(R.id.checkBoxFilterLayout)).setVisible(tags.isNotEmpty())
    }

    /**
     * Opens a bottom panel hosting TagInfoFragment for the given day inside childFragmentManager
     * under the tag "TagInfoDialogFragment".
     */
    override fun showDate(day: LocalDate) {
        TrivialBottomPanelFlowFragment.newInstance(
            { FlowConfig { TagInfoFragment.newInstance(day) } },
            {}
        ).show(childFragmentManager, "TagInfoDialogFragment")
    }

    override fun showArea(area: VisibleArea) {
        mapWrapper.animateCamera(
            area.center.latitude,
            area.center.longitude,
            area.zoom,
            true
        )
    }

    override fun showTimeRangeText(interval: String) {
        requireView().findViewById<TextView>(R.id.timeslots_filter_time_slot_text_view).text = interval
    }

    /**
     * The range is set before expanding so the panel opens already showing these times.
     */
    override fun showTimeRange(since: LocalTime, until: LocalTime) {
        (requireView().findViewById<FilterTimeIntervalPicker>(R.id.timeslots_filter_time_picker)).setTimeRange(since, until)
        (requireView().findViewById<FilterTimeIntervalPicker>(R.id.timeslots_filter_time_picker)).expand(true)
    }

    /**
     * Returning true consumes the back press: while the picker is open, back only collapses it;
     * once collapsed, the closed event is logged and the base class decides.
     */
    override fun onBackPressed(): Boolean {
        return if ((requireView().findViewById<FilterTimeIntervalPicker>(R.id.timeslots_filter_time_picker)).position == BottomPanel.Position.COLLAPSED) {
            Analytics.logEvent(TimeSlotsFiltersClosedEvent)
            super.onBackPressed()
        } else {
            (requireView().findViewById<FilterTimeIntervalPicker>(R.id.timeslots_filter_time_picker)).collapse(true)
            true
        }
    }

    /**
     * Exits without logging TimeSlotsFiltersClosedEvent, unlike the back arrow and onBackPressed.
     */
    override fun close() {
        router.exit()
    }

    /**
     * filter.tagName is parsed as the background color, so it must be a string Color.parseColor
     * accepts or it throws IllegalArgumentException; filter.tagId becomes the label.
     */
    private fun createFilterCheckBox(filter: CheckBoxFilter): CheckBox {
        val timeslotsFilterCheckboxBinding =
            TimeslotsFilterCheckboxBinding.inflate(layoutInflater, (requireView().findViewById(R.id.checkBoxFilterLayout)), false)
        // The checked state is set before the listener is attached, so building the list does not
        // report every preset checkbox to the presenter.
        timeslotsFilterCheckboxBinding.checkBox.isChecked = filter.checked
        timeslotsFilterCheckboxBinding.checkBox.backgroundTintList = ColorStateList.valueOf(Color.parseColor(filter.tagName))
        timeslotsFilterCheckboxBinding.checkBox.tag = filter.tag
        timeslotsFilterCheckboxBinding.checkBox.text = filter.tagId
        timeslotsFilterCheckboxBinding.checkBox.setOnCheckedChangeListener(checkedChangeListener)

        return timeslotsFilterCheckboxBinding.checkBox
    }

    companion object {
        private const val ARG_DAY = "args.day"

        /**
         * Stores the day under ARG_DAY, which the day property reads back, so this is the only way
         * to create a usable instance.
         */
        fun newInstance(
            day: LocalDate
        ): FilterFragment = FilterFragment().putSerializableArgument(
            ARG_DAY,
            day
        )
    }
}
