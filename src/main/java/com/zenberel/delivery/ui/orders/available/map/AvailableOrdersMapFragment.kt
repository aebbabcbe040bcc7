/*
 * Shows available orders, order batches and surge areas on a map, and passes map and button events
 * to the presenter. The presenter drives the screen through the view methods. Order price tags and
 * surge badges are drawn from shared view bindings into bitmaps, through markerCache and
 * bitmapCache, and are handed to mapWrapperFragment. Marker taps, camera moves and layer button
 * presses return to the presenter through listeners set in onViewCreated. The completion banner
 * slides in, waits on a one-second timer held in completeMessageDisposable, then slides out;
 * onPause disposes that timer.
 */
package com.zenberel.delivery.ui.orders.available.map

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.collection.LruCache
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.gms.maps.model.LatLng
import com.delivery.korea.R
import app.ui.binding.AvailableOrdersMapFragmentBinding
import app.ui.binding.HeatMapMarkerSurgeBinding
import app.ui.binding.OrderOnMapItemBinding
import app.ui.binding.OrderOnMapItemIndividualEntrepreneurOnlyBinding
import app.ui.binding.OrderOnMapItemSelfEmployedOnlyBinding
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderAcceptCallback
import com.zenberel.delivery.ui.orders.OrderActionPresenter
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedActivity
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import com.zenberel.utils.KeyboardUtils as ActivityUtils
import com.zenberel.utils.toBitmap
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import moxy.ktx.moxyPresenter
import org.joda.time.Duration
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.CacheUtils
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.setInvisible
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.MapMarker as BaseMarker
import ru.mibetec.map.base.ColoredPolygon
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.MarkerImageCache
import ru.mibetec.map.base.Polyline
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.analytics.events.OrderEvents
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.heatmap.SurgeArea
import ru.mibetec.model.order.local.DenyReasonCode
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItem

class AvailableOrdersMapFragment : BaseMoxyFragment<AvailableOrdersMapPresenter>(),
    AvailableOrdersMapView {

    private companion object {
        /**
         * Used for both the refresh button and the order panel, in showEmptyState and in
         * setLayersButtonVisible.
         */
        private val ORDER_CONTROLS_ANIMATION_DURATION = Duration.millis(200)
        /**
         * Used for both the slide-in and the slide-out of the completion banner, so with the
         * one-second pause a message stays on screen for about 300 + 1000 + 300 = 1600 ms.
         */
        private val COMPLETE_MESSAGE_ANIMATION_DURATION = Duration.millis(300)
    }

    /**
     * Must be assigned before createMarkerData runs. Reading a lateinit property before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currencyFormatUtils: CurrencyFormatUtils
    /**
     * Must be assigned before showOrderDetails is called, because the accept flow is handed to it.
     */
    lateinit var orderExecutionManager: OrderActionPresenter

    private val mapWrapperFragment: BaseMapWrapperFragment by lazyMapWrapper(R.id.mapFragment)

    /**
     * Holds the pending hide timer of the completion banner. It is disposed before each new banner
     * and in onPause, so a stale timer cannot hide a newer message.
     */
    private var completeMessageDisposable: Disposable? = null
    /**
     * Non-null only between showProgressDialog and hideProgressDialog.
     */
    private var progressDialog: DProgressDialog? = null

    /**
     * One binding is reused for every plain price tag, so each render overwrites the previous
     * text, colours and padding before the bitmap is taken.
     */
    private val orderOnMapItemBinding by viewBinding(OrderOnMapItemBinding::inflate)

    private val orderOnMapItemSelfEmployedOnlyBinding by viewBinding(
        OrderOnMapItemSelfEmployedOnlyBinding::inflate
    )

    private val orderOnMapItemIndividualEntrepreneurOnlyBinding by viewBinding(
        OrderOnMapItemIndividualEntrepreneurOnlyBinding::inflate
    )

    /**
     * Renders the price tag image for a MarkerData. The two deny reasons about non-cash orders get
     * their own layouts, which show only the price. Every other case uses the plain layout styled
     * by the selected and denied flags. The view is drawn to a bitmap right away, so reusing the
     * binding later does not change images already produced.
     */
    private val markerCache =
        MarkerImageCache<MarkerData> {
            val priceText = it.priceText
            val isSelected = it.isSelected
            val isDenied = it.isDenied
            val denyReasonCode = it.denyReasonCode

            val root =
                when(denyReasonCode) {
                    DenyReasonCode.NON_CASH_ORDERS_ARE_AVAILABLE_FOR_SELF_EMPLOYED_ONLY -> {
                        val binding = orderOnMapItemSelfEmployedOnlyBinding
                        binding.priceTextView.text = priceText
                        binding.root
                    }
                    DenyReasonCode.NON_CASH_ORDERS_ARE_AVAILABLE_FOR_INDIVIDUAL_ENTREPRENEUR_ONLY -> {
                        val binding = orderOnMapItemIndividualEntrepreneurOnlyBinding
                        binding.priceTextView.text = priceText
                        binding.root
                    }
                    else -> {
                        // Background, text colour, padding and alpha are set on every render. The
                        // binding is shared, so the state from the previous marker would otherwise
                        // carry over.
                        val binding = orderOnMapItemBinding
                        binding.priceTextView.text = priceText
                        val textColor =
                            if (isSelected) {
                                getColor(R.color.text_inverse)
                                    .also { binding.root.setBackgroundResource(R.drawable.order_map_selected_item_background) }
                            } else {
                                getColor(R.color.text_primary)
                                    .also { binding.root.setBackgroundResource(R.drawable.order_map_item_background) }
                            }
                        binding.priceTextView.setTextColor(textColor)
                        // Padding is set again after setBackgroundResource because a new
                        // background drawable can replace the view's padding. The result is 6 dp
                        // on the sides and 4 dp on top and bottom.
                        val padding6 = fragmentDpToPxInt(6)
                        val padding4 = fragmentDpToPxInt(4)
                        binding.root.setPadding(padding6, padding4, padding6, padding4)
                        // Denied orders fade only the price text, to 40%. The background stays
                        // fully opaque.
                        val alpha = if (isDenied) 0.4f else 1.0f
                        for (view in listOf(binding.priceTextView)) {
                            view.alpha = alpha
                        }
                        binding.root
                    }
                }

            // The anchor is centred (0.5, 0.5), so the middle of the tag sits on the coordinate,
            // not its bottom edge.
            return@MarkerImageCache MarkerImage(
                bitmap = root.toBitmap(),
                anchor = PointF(0.5f, 0.5f),
            )
        }

    /**
     * One image is shared by every address marker. It is built on first use and needs the fragment
     * to be attached, because requireContext throws otherwise. The `!!` throws if the drawable
     * cannot be loaded.
     */
    private val addressMarker by lazy {
        val context = requireContext()
        // Bounds are set to the intrinsic size so that draw fills exactly the ARGB_8888 bitmap
        // created for it.
        val drawable =
            ContextCompat.getDrawable(context, R.drawable.address_map_item_available_indicator)!!.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        MarkerImage(
            bitmap =
                Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888,
                    )
                    .apply {
                        Canvas(this).let {
                            drawable.draw(it)
                        }
                    },
            anchor = PointF(0.5f, 0.5f),
        )
    }

    /**
     * Keyed by the formatted coefficient text and holding up to 16 badges. Surge areas that show
     * the same text share one bitmap.
     */
    private val bitmapCache = LruCache<String, Bitmap>(16)
    /**
     * A single inflated badge view. Its text is rewritten for each uncached coefficient and then
     * copied into a bitmap.
     */
    private val surgeCoefficientView by viewBinding(HeatMapMarkerSurgeBinding::inflate)

    /**
     * Bottom sheet for a denied order. The primary button sends the user on through
     * presenter.onSelfEmployedClicked. The flat button has no action and only closes the sheet.
     */
    override fun showDenyReasonDialog(
        title: CharSequence,
        message: CharSequence,
        pos: CharSequence,
        neg: CharSequence,
    ) {
        showFragmentAlert(
            AlertStyle.BOTTOM_SHEET_DIALOG,
            AlertIcon.Resource(R.drawable.ic_self_employed_courier),
            title,
            message,
            AlertMessageOption(
                pos,
                AlertMessageOption.Style.PRIMARY,
                action = presenter::onSelfEmployedClicked,
            ),
            AlertMessageOption(
                neg,
                AlertMessageOption.Style.FLAT,
            ),
        )
    }

    /**
     * The positive button passes the captured batchId back to the presenter instead of opening the
     * batch directly.
     */
    override fun showConfirmDialog(
        title: CharSequence,
        message: CharSequence,
        positiveButtonTitle: CharSequence,
        batchId: Long,
    ) {
        showFragmentAlert(
            icon = AlertIcon.SuccessAlertIcon,
            title = title,
            message = message,
            positive =
                AlertMessageOption(
                    positiveButtonTitle,
                    AlertMessageOption.Style.PRIMARY,
                    action = { presenter.openOrderBatchById(batchId) },
                ),
        )
    }

    /**
     * Removes the surge markers one by one and then resets the map. Afterwards the next
     * showSurgeMarkers call treats every area as new and adds all of them again.
     */
    override fun clearMap() {
        mapWrapperFragment.clearOverlays()
        surgeMarkers.values.forEach { mapWrapperFragment.removeMarker(it) }
        surgeMarkers = mutableMapOf()
    }

    override fun openOrderBatch(
        batchId: Long,
        refreshId: RefreshId?,
    ) = OrderBatchDetailsActivity.start(requireContext(), batchId, refreshId)

    /**
     * Safe to call when no dialog is showing, because the safe call skips a null progressDialog.
     */
    override fun hideProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun hideInfoDialog() = setPopupVisible(false)

    /**
     * Tracks which surge areas already have a marker on the map, so showSurgeMarkers can add and
     * remove only the difference. Lookups depend on SurgeArea equality.
     */
    private var surgeMarkers: MutableMap<SurgeArea, BaseMarker> = mutableMapOf()

    /**
     * Brings the map in line with items. For example, with markers for {A, B} and items [B, C],
     * A's marker is removed, B's is kept as it is and C's is added. Duplicate areas in items get
     * only one marker, because the map is checked before each add.
     */
    override fun showSurgeMarkers(items: List<SurgeArea>) {
        // The outdated keys are collected first and removed afterwards, so surgeMarkers is not
        // changed while it is being filtered.
        val outdateKeys = surgeMarkers.filter { !items.contains(it.key) }.keys
        outdateKeys.forEach {
            mapWrapperFragment.removeMarker(surgeMarkers[it]!!)
            surgeMarkers.remove(it)
        }
        items.forEach { surgeArea ->
            if (!surgeMarkers.containsKey(surgeArea)) {

                val surgeIcon = CacheUtils.getOrPut(bitmapCache, surgeArea.formatCoefficient()) {
                    surgeCoefficientView.coefficient.text = surgeArea.formatCoefficient()
                    surgeCoefficientView.root.toBitmap()
                }

                // zIndex takes the coefficient, so on the map a badge with a higher coefficient
                // draws above one with a lower coefficient where they overlap.
                val marker = BaseMarker(
                    image = MarkerImage(bitmap = surgeIcon, anchor = PointF(0.5f, 0.5f)),
                    lat = surgeArea.center.lat,
                    lon = surgeArea.center.lon,
                    zIndex = surgeArea.coefficient,
                )

                mapWrapperFragment.addMarker(marker)

                surgeMarkers[surgeArea] = marker
            }
        }
    }

    /**
     * Leaves 64 dp of padding around the path. showDots is passed through to the wrapper
     * unchanged.
     */
    override fun zoomToPoints(
        points: List<LatLng>,
        showDots: Boolean,
    ) = mapWrapperFragment.drawPath(points, fragmentDpToPxInt(64), showDots)

    /**
     * Adds a selected-style marker for the item. The copy with isSelected = true gives different
     * MarkerData, so the image differs from the one drawn by showMarkers.
     */
    override fun showOrderPreview(item: OrderListItem) {
        val markerData = createMarkerData(item).copy(isSelected = true)
        val cachedIcon = markerCache.getMarkerImage(markerData)
        mapWrapperFragment.addMarker(OrderMarker(cachedIcon, item))

        if (item is Order) {
            // Index 0 is skipped. Only the later stops get the shared address dot, while the order
            // marker itself sits at item.firstAddressLocation.
            item.addresses.forEachIndexed { index, address ->
                if (index != 0) {
                    mapWrapperFragment.addMarker(
                        AddressMarker(
                            markerImage = addressMarker,
                            latitude = address.lat,
                            longitude = address.lon,
                        )
                    )
                }
            }
        } else if (item is OrderBatch) {
            item.addressPoints.forEachIndexed { index, address ->
                if (index != 0) {
                    mapWrapperFragment.addMarker(
                        AddressMarker(
                            markerImage = addressMarker,
                            latitude = address.latitude,
                            longitude = address.longitude,
                        )
                    )
                }
            }
        }

        if (item is Order) {
            if (item.route.isNotEmpty()) {
                mapWrapperFragment.drawPolyline(
                    Polyline(
                        points = item.route.map { LatLng(it.lat, it.lon) },
                        widthPixels = fragmentDpToPx(3f),
                        color = getColorCompat(requireContext(), R.color.olive_drab),
                    )
                )
            }
        }
    }

    /**
     * Rebuilds the layer buttons as 40 dp squares. Each view id is set to the icon resource id,
     * which showInfoDialog later uses with findViewById to find the button for a layer. A tap
     * reports the button's index in the row, through onMapContentModePressed.
     */
    override fun showLayerOptions(
        modes: List<MapLayer>,
        selected: Int,
    ) {
        val widthPx = fragmentDpToPxInt(40)
        binding.mapContentModes.removeAllViews()
        modes.forEach { item ->
            val id = item.iconResId
            val view =
                ImageView(context).apply {
                    this.id = id
                    setImageResource(id)
                    setOnClickListener(onMapContentModePressed)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            binding.mapContentModes.addView(view, widthPx, widthPx)
        }
        // Tints the button at the selected index right after building the row, so the selection is
        // visible straight away.
        showTitleRes(selected)
    }

    /**
     * Adds the markers without clearing earlier ones. Clearing the map first is left to clearMap.
     */
    override fun showMarkers(items: List<OrderListItem>) {
        items.forEach { item ->
            val markerData = createMarkerData(item)
            val icon = markerCache.getMarkerImage(markerData)
            mapWrapperFragment.addMarker(OrderMarker(icon, item))
        }
    }

    override fun setLayerSwitcherVisible(refreshing: Boolean) {
        binding.mapContentModes.setVisible(refreshing)
    }

    /**
     * Shrinks the refresh button to nothing and slides the order panel up from its own measured
     * height to 0 over 200 ms. The panel is placed off its final position before the animation
     * starts.
     */
    override fun showEmptyState() =
        with(binding) {
            (
                refreshButton
                    .animate()
                    .alpha(0.0f)
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .setDuration(ORDER_CONTROLS_ANIMATION_DURATION.millis)
            ).startTrackedAnimation()
            acceptOrderButton.visibility = View.VISIBLE
            orderView.visibility = View.VISIBLE
            orderView.translationY = orderView.measuredHeight.toFloat()
            (
                orderView
                    .animate()
                    .translationY(0.0f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setDuration(ORDER_CONTROLS_ANIMATION_DURATION.millis)
            ).startTrackedAnimation()
        }

    /**
     * Stops the refresh spinner and hides the keyboard. No message is shown.
     */
    override fun showNoConnection() {
        setUpdating(false)
        ActivityUtils.hideKeyboard(requireActivity())
    }

    /**
     * Ends the refreshing state before the alert, so the layer buttons are enabled again behind
     * it.
     */
    override fun showErrorMessage(errorMessage: String) {
        setUpdating(false)
        showFragmentAlert(
            icon = AlertIcon.Error,
            title = getString(R.string.error),
            message = errorMessage,
        )
    }

    /**
     * The new dialog replaces the reference in progressDialog. hideProgressDialog dismisses only
     * the latest one.
     */
    override fun showProgressDialog() {
        progressDialog = DProgressDialog.show(context)
        progressDialog?.show()
    }

    override fun showMessage(completeMessage: String) {
        binding.loadingCompleteMessageView.text = completeMessage
        showLoadingCompleteMessage()
    }

    override fun moveCamera(
        latitude: Double,
        longitude: Double,
        zoom: Float,
        animate: Boolean,
    ) = mapWrapperFragment.animateCamera(
        latitude,
        longitude,
        zoom,
        animate,
    )

    /**
     * Returns the root of the view-bound layout. The inflater and container passed in are not
     * used.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    override fun onPause() {
        super.onPause()
        // Cancels a pending banner hide once the fragment is paused.
        completeMessageDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Resets the banner to hidden on resume. A banner cut short by onPause would otherwise
        // stay on screen.
        binding.loadingCompleteMessageContainer.visibility = View.INVISIBLE
    }

    /**
     * Wires the buttons and the map listeners. Camera moves report the position with the bearing,
     * and camera idle reports the meters-per-pixel scale. The 72 dp scroll shifts the starting
     * view vertically.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            refreshButton.setOnClickListener {
                presenter.refreshData()
            }
            // The spinner starts invisible but still takes up layout space. setUpdating later
            // swaps it with the refresh icon.
            refreshProgress.setInvisible()

            closeButton.setOnClickListener {
                presenter.onItemPreviewClosed()
            }
            closeButton.scaleType = ImageView.ScaleType.CENTER

            openOrderButton.setOnClickListener {
                presenter.onOrderDetailsClicked()
            }

            acceptOrderButton.setOnClickListener {
                presenter.onOrderInfoClicked()
            }

            // Invisible rather than gone, so the panel keeps its measured height, which the slide
            // animations use as their offset.
            orderView.visibility = View.INVISIBLE

            mapWrapperFragment.onMarkerClickedListener = ::onMarkerPressed
            mapWrapperFragment.onCameraMovedListener = {
                presenter.onCameraMoved(it, mapWrapperFragment.getCameraBearing())
            }
            mapWrapperFragment.onCameraIdleListener = {
                presenter.updateMetersPerDp(mapWrapperFragment.getMetersPerPixel())
            }
            mapWrapperFragment.scrollMapBy(0, fragmentDpToPxInt(72))
        }
    }

    /**
     * Reverses showEmptyState: the refresh button grows back to full size and the order panel
     * slides down by its own height. The visible argument is not read.
     */
    override fun setLayersButtonVisible(visible: Boolean) {
        with(binding) {
            (
                refreshButton
                    .animate()
                    .setDuration(ORDER_CONTROLS_ANIMATION_DURATION.millis)
                    .alpha(1.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
            ).startTrackedAnimation()
            (
                orderView
                    .animate()
                    .translationY(orderView.measuredHeight.toFloat())
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setDuration(ORDER_CONTROLS_ANIMATION_DURATION.millis)
            ).startTrackedAnimation()
        }
    }

    /**
     * Tints the child at index selected with the primary colour and every other child gray. An
     * out-of-range index leaves every button gray. Children that are not ImageViews are skipped.
     */
    override fun showTitleRes(selected: Int) =
        with(binding.mapContentModes) {
            children.forEachIndexed { index, view ->
                if (view is ImageView) {
                    view.imageTintList =
                        ColorStateList.valueOf(
                            getColorCompat(
                                requireContext(),
                                if (index == selected) R.color.primary else R.color.gray_100,
                            )
                        )
                }
            }
        }

    override fun showError(message: String) {
        showFragmentAlert(icon = AlertIcon.Error, message = message)
    }

    /**
     * While updating, the progress spinner replaces the refresh icon and every layer button is
     * disabled. Passing false restores both.
     */
    override fun setUpdating(enabled: Boolean) {
        with(binding) {
            refreshIcon.setVisibleOrInvisible(!enabled)
            refreshProgress.setVisibleOrInvisible(enabled)
            mapContentModes.children.forEach {
                it.isEnabled = !enabled
            }
        }
    }

    /**
     * The positive button confirms accepting the order batch through the presenter. The negative
     * button only closes the dialog.
     */
    override fun showOrderDialog(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence,
    ) {
        showFragmentAlert(
            title = title,
            message = message,
            positive =
                AlertMessageOption(
                    positiveButton,
                    AlertMessageOption.Style.PRIMARY,
                    action = { presenter.onAcceptOrderBatchConfirmed() }),
            negative = AlertMessageOption(negativeButton, AlertMessageOption.Style.FLAT),
        )
    }

    override fun showProfileSection(section: ProfileSettingsSection) =
        ProfileSettingSectionEditActivity.start(requireContext(), section)

    /**
     * Disposes any pending hide first, then moves the banner up by its full height and slides it
     * down to 0 over 300 ms. The hide timer starts only once the slide-in ends.
     */
    private fun showLoadingCompleteMessage() =
        with(binding) {
            completeMessageDisposable?.dispose()

            loadingCompleteMessageContainer.visibility = View.VISIBLE
            loadingCompleteMessageContainer.translationY =
                -loadingCompleteMessageContainer.height.toFloat()
            (
                loadingCompleteMessageContainer
                    .animate()
                    .translationY(0.0f)
                    .setDuration(COMPLETE_MESSAGE_ANIMATION_DURATION.millis)
                    .withEndAction {
                        scheduleCompleteMessageHide()
                    }
            ).startTrackedAnimation()
        }

    // Hides the complete message one second after it has slid in
    private fun scheduleCompleteMessageHide() {
        // The timer is moved to the main scheduler because the hide animation touches views.
        completeMessageDisposable =
            io.reactivex.Single.timer(1L, TimeUnit.SECONDS)
                .observeOn(app.base.Schedulers.mainScheduler)
                .subscribe { hideLoadingCompleteMessage() }
    }

    /**
     * Returns early when the fragment has no view, because the timer can fire after the view is
     * destroyed.
     */
    private fun hideLoadingCompleteMessage() = with(binding) {
        if (view == null) return@with

        (
            loadingCompleteMessageContainer
                .animate()
                .translationY(-loadingCompleteMessageContainer.height.toFloat())
                .setDuration(COMPLETE_MESSAGE_ANIMATION_DURATION.millis)
                .withEndAction {
                    // The banner becomes invisible only after it has slid fully out of sight.
                    loadingCompleteMessageContainer.visibility = View.INVISIBLE
                }
        ).startTrackedAnimation()
    }

    /**
     * Placed at the item's first address location. It keeps the item so that a tap can be reported
     * to the presenter.
     */
    private class OrderMarker(
        markerImage: MarkerImage,
        val item: OrderListItem,
    ) : BaseMarker(markerImage, item.firstAddressLocation.lat, item.firstAddressLocation.lon)

    /**
     * A passive marker for the later stops of a previewed item. Taps on it are ignored.
     */
    private class AddressMarker(
        markerImage: MarkerImage,
        latitude: Double,
        longitude: Double,
    ) : BaseMarker(markerImage, latitude, longitude)

    /**
     * Builds the cache key for an item's tag. Orders show totalCost and their deny state. Batches
     * show paymentAmount and are never marked denied. Any other OrderListItem type throws.
     * isSelected always starts false, and showOrderPreview turns it on.
     */
    private fun createMarkerData(item: OrderListItem) =
        when (item) {
            is Order -> MarkerData(currencyFormatUtils.format(item.totalCost), false, item.isDenied, item.denyReasonCode)
            is OrderBatch -> MarkerData(currencyFormatUtils.format(item.paymentAmount), false, false, null)
            else -> throw RuntimeException("Unknown item: ${item.javaClass.simpleName}")
        }

    /**
     * Only order markers report a selection. Taps on address and surge markers do nothing.
     */
    private fun onMarkerPressed(marker: BaseMarker) {
        if (marker is OrderMarker) {
            presenter.onItemSelected(marker.item)
        }
    }

    /**
     * The popup, its pointer and the dimmer switch together. The parent fragment's overlay view is
     * hidden while the popup shows and shown again when it closes. requireParentFragment throws if
     * this fragment has no parent.
     */
    private fun setPopupVisible(visible: Boolean) = with(binding) {
        popupView.root.setVisible(visible)
        pointer.setVisible(visible)
        dimmer.setVisible(visible)
        requireParentFragment().requireView().findViewById<View>(R.id.overlay)
            .setVisibleOrInvisible(!visible)
    }

    /**
     * Fills the popup and points it at the layer button whose view id equals layerId, the icon
     * resource id set in showLayerOptions.
     */
    override fun showInfoDialog(
        layerId: Int,
        title: CharSequence,
        body: CharSequence,
        button: CharSequence,
        onPopUpDismissed: () -> Unit
    ) = with(binding) {
        popupView.icon.setImageResource(layerId)
        popupView.title.text = title
        popupView.body.text = body
        popupView.button.text = button
        popupView.button.setOnClickListener { onPopUpDismissed.invoke() }

        // Place the popup pointer under the button of the given layer
        val pointerLayoutParams = pointer.layoutParams as ConstraintLayout.LayoutParams
        // The bias puts the pointer at the centre of its button's share of the row. With 2
        // buttons, index 0 gets 0.25 and index 1 gets 0.75. With 3 buttons the values are 0.125,
        // 0.5 and 0.875. Any other count centres it at 0.5. A layerId not found in a 2- or
        // 3-button row gives index -1, which throws.
        pointerLayoutParams.horizontalBias = when (mapContentModes.childCount) {
            2 -> {
                when (mapContentModes.indexOfChild(mapContentModes.findViewById(layerId))) {
                    0 -> 0.25f
                    1 -> 0.75f
                    else -> throw IllegalStateException("undefined")
                }
            }
            3 -> {
                when (mapContentModes.indexOfChild(mapContentModes.findViewById(layerId))) {
                    0 -> 0.125f
                    1 -> 0.5f
                    2 -> 0.875f
                    else -> throw IllegalStateException("undefined")
                }
            }
            else -> 0.5f
        }
        // The layout params are assigned back so the changed bias is applied.
        pointer.layoutParams = pointerLayoutParams

        setPopupVisible(true)
    }

    override fun openSelfEmployed() {
        SelfEmployedActivity.start(requireActivity())
    }

    /**
     * Passes the accept flow for the order to orderExecutionManager, tagged with the map as its
     * source. Once the order is accepted, the presenter reloads the map state.
     */
    override fun showOrderDetails(order: Order) {
        orderExecutionManager.requestAcceptOrder(
            requireActivity(),
            order,
            OrderEvents.Source.MAP,
                object : OrderAcceptCallback {
                    override fun onOrderAccepted(order: Order) {
                        presenter.reloadMapState()
                    }
                },
        )
    }

    override fun showMapObjects(items: List<ColoredPolygon>) {
        mapWrapperFragment.drawPolygons(items)
    }

    override fun openOrder(
        orderId: String,
        refreshId: RefreshId?,
    ) {
        requireActivity().startActivity(
            OrderDetailsActivity.createMapIntent(requireContext(), orderId, refreshId)
        )
    }

    /**
     * Turns a tapped layer button into its position in the row, the same index showLayerOptions
     * and showTitleRes use.
     */
    private val onMapContentModePressed: (View) -> Unit = {
        presenter.onLayerSelected(binding.mapContentModes.indexOfChild(it))
    }

    private val binding by viewBinding(AvailableOrdersMapFragmentBinding::inflate)

    /**
     * Moxy keeps the presenter in its own scope, so the presenter from presenterProvider is kept
     * across view re-creation instead of being made again each time.
     */
    override val presenter: AvailableOrdersMapPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override val screen: Screen? = null

    /**
     * The inputs that decide how a price tag looks. As a data class it has value-based equals and
     * hashCode, so two orders with the same price text and flags give equal MarkerData values.
     */
    private data class MarkerData(
        val priceText: String,
        val isSelected: Boolean,
        val isDenied: Boolean,
        val denyReasonCode: DenyReasonCode?
    )

}
