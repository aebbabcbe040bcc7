/*
 * Renders the taxi home screen that a Moxy presenter drives: taps, the switch and map camera idle
 * events go to the presenter, and the presenter calls back through TaxiHomeView to update buttons,
 * the map and overlays. The map is a child MapWrapperFragment that is looked up by container id on
 * every access, so it must already be attached when onViewCreated runs. Surge areas are tracked in
 * a map from area to marker, so repeated showHeatmap calls only add and remove the difference.
 * Layer icons are built at runtime, and a child's index in their row is the layer index used for
 * clicks, tinting and pointer placement. A screen wake lock is taken and dropped by separate view
 * calls.
 */
package com.zenberel.delivery.ui.taxi.home

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.collection.LruCache
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import com.github.florent37.viewtooltip.ViewTooltip
import com.delivery.korea.R
import app.ui.binding.HeatMapMarkerSurgeBinding
import app.ui.binding.TaxiHomeFragmentBinding
import com.zenberel.delivery.location.LocationPermissionManager
import com.zenberel.delivery.ui.maps.MapWrapperFragment
import com.zenberel.delivery.ui.orders.available.map.iconResId
import com.zenberel.utils.toBitmap
import moxy.ktx.moxyPresenter
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar
import ru.mibetec.base.utils.ViewBindingDelegates
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.getColorStateList
import ru.mibetec.base.utils.getOrCreateBitmap
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.showTooltip
import ru.mibetec.map.base.ColoredPolygon
import ru.mibetec.map.base.MapMarker
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.heatmap.SurgeArea

class TaxiHomeFragment : BaseMoxyFragment<TaxiHomePresenter>(), TaxiHomeView {

    companion object {
        fun create() = TaxiHomeFragment()
    }

    /**
     * onCreateView returns this binding's root, so the layout is inflated through this delegate
     * rather than by the inflater argument.
     */
    private val binding by ViewBindingDelegates.viewBinding(
        this,
        TaxiHomeFragmentBinding::inflate,
    )

    /**
     * Kept in a field so setProgressVisible can detach and reattach this same listener around
     * programmatic changes.
     */
    private val switchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.onSwitcherPressed(isChecked)
    }

    /**
     * The child index equals the layer index only because setMapLayers adds exactly one view per
     * mode, in list order.
     */
    private val modeClickListener = { it: View ->
        val index = binding.mapContentModes.indexOfChild(it)
        presenter.selectMapLayerIndex(index)
    }

    /**
     * Holds up to 16 entries keyed by the formatted coefficient text, so areas with the same label
     * share one bitmap.
     */
    private val bitmapCache = LruCache<String, Bitmap>(16)

    /**
     * This layout is never attached to the screen and serves only as a template for drawing marker
     * bitmaps. Because the one instance is reused, its text must be set before each render.
     */
    private val surgeCoefficientView
            by ViewBindingDelegates.viewBinding(
                    this,
                    HeatMapMarkerSurgeBinding::inflate,
            )

    override val presenter by moxyPresenter {
        presenterProvider.get()
    }

    /** Markers for each surge area */
    private var surgeMarkers = mutableMapOf<SurgeArea, MapMarker>()

    /**
     * Created on first use and needs an attached context. Because it is not reference counted, one
     * release undoes any number of acquires.
     */
    private val wakeLock by lazy {
        @Suppress("DEPRECATION")
        (requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "partnerHome:screen",
        ).apply { setReferenceCounted(false) }
    }

    /**
     * Set by showError and closed by showNoInternet.
     */
    private var tooltip: ViewTooltip.TooltipView? = null

    /**
     * The non-null cast throws if the container holds no fragment.
     */
    private val mapFragment: MapWrapperFragment
        get() = childFragmentManager.findFragmentById(R.id.mapWrapperContainer) as MapWrapperFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        profile.setOnClickListener { presenter.openProfileScreen() }
        orders.setOnClickListener { presenter.openTaxiTabsScreen() }
        messages.setOnClickListener { presenter.openMessagesScreen() }
        help.setOnClickListener { presenter.openHelpScreen() }
        switcher.setOnCheckedChangeListener(switchListener)
        focusCourierLocationBtn.setOnClickListener { presenter.requestCenterOnUser() }
        autoAssignBtn.setOnClickListener { presenter.openAutoAssignScreen() }
        activeOrderBtn.setOnClickListener { presenter.onOrderItemClicked() }
        refreshButton.setOnClickListener { presenter.onRefreshPressed() }

        // After each camera move, the map's meters-per-pixel value is passed to the presenter.
        mapFragment.onCameraIdleListener = {
            presenter.setMetersPerDpFromValue(mapFragment.getMetersPerPixel())
        }
    }

    /**
     * The popup, its pointer and the dimmer are always shown or hidden together.
     */
    private fun setOverlayVisible(isVisible: Boolean) {
        binding.popup.root.setVisible(isVisible)
        binding.pointer.setVisible(isVisible)
        binding.dimmer.setVisible(isVisible)
    }

    override fun setMyLocationButtonVisible(isVisible: Boolean) = with(binding) {
        orders.isActivated = isVisible
    }

    override fun setOrdersListVisible(isVisible: Boolean) {
        binding.activeOrderBtn.setVisible(isVisible)
    }

    override fun setHeatmapVisible(isVisible: Boolean) {
        binding.heatMapContainer.setVisible(isVisible)
    }

    override fun setFilterEnabled(isEnabled: Boolean) = with(binding) {
        val tintColor = if (isEnabled) R.color.warning else R.color.text_secondary
        autoAssignBtn.imageTintList = this@TaxiHomeFragment.getColorStateList(tintColor)
    }

    /**
     * Detaching the listener first stops this programmatic change from calling
     * presenter.onSwitcherPressed. Reattaching it afterwards restores handling of user taps.
     */
    override fun setProgressVisible(isVisible: Boolean) = with(binding.switcher) {
        setOnCheckedChangeListener(null)
        isChecked = isVisible
        setOnCheckedChangeListener(switchListener)
    }

    override fun showPlaceholder() {
        setOverlayVisible(false)
    }

    override fun setRefreshEnabled(isEnabled: Boolean) {
        binding.switcher.isEnabled = isEnabled
    }

    /**
     * Diffs against the current markers. With markers for {A, B} and items [B, C], A is removed, B
     * is left untouched and C gets a new marker.
     */
    override fun showHeatmap(items: List<SurgeArea>) {
        // Remove old surge items
        val surgeAreasForRemove = mutableSetOf<SurgeArea>()
        surgeMarkers.onEach { entry ->
            if (!items.contains(entry.key)) {
                surgeAreasForRemove.add(entry.key)
            }
        }
        // Removals are collected first, so surgeMarkers is not modified while it is being
        // iterated.
        for (surge in surgeAreasForRemove) {
            val marker = surgeMarkers[surge]
            // The key came from surgeMarkers just above, so this lookup finds its marker.
            mapFragment.removeMarker(marker!!)
            surgeMarkers.remove(surge)
        }

        // Add new surge items
        items.onEach { area ->
            if (!surgeMarkers.containsKey(area)) {
                // The label doubles as the cache key. The lambda renders the shared template view
                // with that label to produce the bitmap.
                val bitmap = bitmapCache.getOrCreateBitmap(
                        key = area.formatCoefficient()
                ) {
                    surgeCoefficientView.coefficient.text = area.formatCoefficient()
                    surgeCoefficientView.root.toBitmap()
                }

                // The anchor (0.5, 0.5) centres the bitmap on the area's centre. The coefficient
                // is used as the z-index, so higher surges draw above lower ones.
                val marker = MapMarker(
                        image = MarkerImage(bitmap, PointF(0.5f, 0.5f)),
                        lat = area.center.lat,
                        lon = area.center.lon,
                        zIndex = area.coefficient,
                )

                surgeMarkers[area] = marker
                mapFragment.addMarker(marker)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    /**
     * Rebuilds the whole row of 40dp square icons on every call. The refresh button is shown only
     * when there is at least one layer.
     */
    override fun setMapLayers(modes: List<MapLayer>, selectedIndex: Int) {
        val iconSize = fragmentDpToPxInt(40)
        binding.mapContentModes.setVisible(modes.isNotEmpty())
        binding.refreshButton.setVisible(modes.isNotEmpty())
        binding.mapContentModes.removeAllViews()
        modes.forEach { mode ->
            val modeIconResId = mode.iconResId
            ImageView(context).apply {
                // The view id is set to the icon resource id so that showDialog can find a layer's
                // icon by that id.
                id = modeIconResId
                setImageResource(modeIconResId)
                setOnClickListener(modeClickListener)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }.let {
                binding.mapContentModes.addView(
                        it,
                        iconSize,
                        iconSize,
                )
            }
        }
        setTabIndex(selectedIndex)
    }

    override fun setTaxiToggleEnabled(isEnabled: Boolean) {
        binding.courierGreetingContainer.setVisible(isEnabled)
    }

    override fun showDialog(
            iconResId: Int,
            title: CharSequence,
            body: CharSequence,
            button: CharSequence,
            onPopUpDismissed: () -> Unit
    ) = with(binding) {
        popup.icon.setImageResource(iconResId)
        popup.title.text = title
        popup.body.text = body
        popup.button.text = button
        popup.button.setOnClickListener {
            onPopUpDismissed()
        }
        // bias для того, чтоб позицию указателя отцентрировать по центру кнопки
        pointer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Centres the pointer under a layer icon. With two icons, index 0 gives 0.25 and index
            // 1 gives 0.75; any other count gives 0.5. If no child has the id, findViewById
            // returns null, indexOfChild returns -1, and the else branch throws.
            horizontalBias = when {
                mapContentModes.childCount == 2 -> {
                    when (mapContentModes.indexOfChild(mapContentModes.findViewById(iconResId))) {
                        0 -> 0.25f
                        1 -> 0.75f
                        else -> throw IllegalStateException("undefined")
                    }
                }
                else -> 0.5f
            }
        }
        setOverlayVisible(true)
    }

    /**
     * The selected icon is tinted primary and the rest gray_100. An index outside the range leaves
     * every icon gray.
     */
    override fun setTabIndex(index: Int) {
        // перекрашиваем всё
        binding.mapContentModes.children.forEachIndexed { idx, view ->
            (view as? ImageView)?.let { imageView ->
                val color = if (idx == index) R.color.primary else R.color.gray_100
                val colorStateList = ColorStateList.valueOf(requireContext().getColorCompat(color))
                // закрашиваем иконку
                imageView.imageTintList = colorStateList
            }
        }
    }

    /**
     * While loading, the spinner replaces the refresh icon; invisible rather than gone keeps the
     * layout fixed. The layer icons are also disabled so the layer cannot change mid-load.
     */
    override fun setSwitchChecked(isLoading: Boolean) = with(binding) {
        refreshProgress.setVisibleOrInvisible(isLoading)
        refreshIcon.setVisibleOrInvisible(!isLoading)
        binding.mapContentModes.children.forEach {
            it.isEnabled = !isLoading
        }
    }

    override fun setSubtitle(name: CharSequence) {
        binding.courierFullName.text = name
    }

    override fun showMarkers(hexagons: List<ColoredPolygon>) {
        mapFragment.drawPolygons(hexagons)
    }

    override fun showMessage(message: String) {
        showFragmentSnackbar(this, message, SnackbarPlus.Style.ERROR)
    }

    override fun showNoInternet() {
        tooltip?.close()
    }

    override fun moveMapCamera(point: GeoPoint, zoom: Float, animate: Boolean) {
        mapFragment.animateCamera(point.lat, point.lon, zoom, animate)
    }

    /**
     * Clears the map overlays and every surge marker. The map is replaced rather than cleared, and
     * a later showHeatmap re-adds all of its areas.
     */
    override fun showAutoAssignHint() {
        val fragment = mapFragment
        fragment.clearOverlays()
        surgeMarkers.onEach { entry ->
            fragment.removeMarker(entry.value)
        }
        surgeMarkers = mutableMapOf()
    }

    override fun hideAutoAssignHint() {
        // Releasing is guarded so the call does nothing when the lock is not held.
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    override fun showAutoAssignDialog() {
        LocationPermissionManager.recordAndCheckPermissions(requireActivity())
    }

    override fun showOnboarding() {
        // The isHeld check keeps a running timeout from being restarted. The timeout is 30 × 60 ×
        // 1000 = 1,800,000 ms.
        if (!wakeLock.isHeld) {
            wakeLock.acquire(30 * 60 * 1000L /*30 minutes*/)
        }
    }

    override fun setAutoAssignEnabled(isVisible: Boolean) {
        binding.autoAssignBtn.setVisibleOrInvisible(isVisible)
    }

    override fun openUrl(message: String) {
        showFragmentAlertWithDefaults(message = message)
    }

    override fun showError(message: String) {
        // The reference is kept so showNoInternet can close this tooltip later.
        tooltip = showTooltip(message, binding.autoAssignBtn)
    }
}
