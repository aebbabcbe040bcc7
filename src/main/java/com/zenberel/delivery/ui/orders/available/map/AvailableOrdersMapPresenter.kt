/*
 * Drives a map screen that shows the courier either available orders as markers or one of two
 * heatmap layers (demand or price surge), plus a preview of a single order or order batch.
 * Observable properties do most of the work: assigning the layer list, hexagons, surge state,
 * orders state, display mode or scale runs a callback that redraws through reapplyDisplayMode or
 * toggles the layer switcher. The selected layer is stored in prefs and decides which single data
 * stream modeSubscription keeps open, and that stream is reopened on each attach. Camera reports
 * from onCameraMoved decide whether an overview redraw refits the bounds or restores the user's
 * own position.
 */
package com.zenberel.delivery.ui.orders.available.map

import com.zenberel.delivery.ui.orders.available.map.MapPath as AvailableOrdersMapDisplayMode
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.utils.isWithinRadius
import colors.ColorResolver
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates
import app.log.Logger
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.distanceBetween
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.indexOfOrNull
import kotlin.properties.Delegates.observable
import ru.mibetec.base.utils.toMainObservable
import ru.mibetec.base.utils.toMainSingle
import ru.mibetec.map.base.ClusterCalculation
import ru.mibetec.map.base.ColoredPolygon
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.HeatMapLayer
import ru.mibetec.model.analytics.events.OrderHeatMapOpenedEvent
import ru.mibetec.model.analytics.events.OrderListMapOpenedEvent
import ru.mibetec.model.analytics.events.OrderListMapSwitcherTap
import ru.mibetec.model.analytics.events.OrderSwitchPosition
import ru.mibetec.model.analytics.screens.AvailableOrdersMapScreen
import ru.mibetec.model.analytics.screens.DemandHeatmapScreen
import ru.mibetec.model.analytics.screens.PriceSurgeHeatmapScreen
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.heatmap.DemandHexagon
import ru.mibetec.model.heatmap.HeatmapProvider
import ru.mibetec.model.heatmap.PriceSurgeState
import ru.mibetec.model.heatmap.demandLevelWeight
import ru.mibetec.model.heatmap.surgeWeight
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.DenyReasonCode
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.order_list.OrderListItem
import com.delivery.korea.R

class AvailableOrdersMapPresenter(
    private val countryProviderContract: CountryProvider,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val heatMapProvider: HeatmapProvider,
    private val orderProvider: OrderRepository,
    private val orderListItemsProvider: OrderListItemsProvider,
    private val orderBatchProvider: OrderBatchRepository,
    private val regionProvider: RegionProviderContract,
    private val mapDisplayModeListener: MapPathListener,
    private val strings: StringResources,
    private val prefs: AvailableOrdersMapPrefs,
    private val colors: ColorResolver,
    private val manager: AuthorizationManager
) : BaseMoxyPresenter<AvailableOrdersMapView>() {

    /**
     * Handle of the latest surge clustering job; refreshSurgeAreas disposes it before starting
     * another, so an older result is not delivered after a newer run starts.
     */
    private var surgeAreasSubscription: Disposable? = null
    /**
     * Centre of the last bounds fitted by showCameraBounds; onCameraMoved measures its distance
     * test from this point.
     */
    private var boundsCenter: LatLng? = null
    /**
     * Last camera position and zoom seen in the overview, restored by refreshMapState once
     * cameraFitted is set.
     */
    private var cameraCoordinates: LatLng? = null
    private var cameraZoom: Float? = null
    /**
     * Becomes true once the user moves the camera far from the fitted bounds; nothing resets it,
     * so from then on overview redraws stop refitting the camera.
     */
    private var cameraFitted: Boolean = false
    /**
     * Set when the camera moves while an item preview is shown and cleared when an item opens;
     * updateOrderPath re-zooms only while it is set.
     */
    private var shouldRefocusCamera: Boolean = false

    /**
     * The one live data stream for the current layer, swapped by resubscribeForLayer and disposed
     * by hand on detach.
     */
    private var modeSubscription: Disposable? = null

    /**
     * The initial value is computed during construction without running the callback; later
     * assignments (on each attach and each courier update) reselect the saved layer and refresh
     * the switcher. The callback runs after the new list is stored, so selectedLayerIndex already
     * reads it.
     */
    private var availableMapLayers: List<MapLayer> by Delegates.observable(computeAvailableLayers()) { _, _, newValue ->
        val newSelected = newValue.indexOfOrNull(prefs.lastMapContentMode) ?: 0
        selectLayer(newSelected)
        viewState.showLayerOptions(newValue, selectedLayerIndex)
        viewState.setLayerSwitcherVisible(
            currentDisplayMode == AvailableOrdersMapDisplayMode.EmptyMapPath && newValue.size > 1
        )
    }

    /**
     * Index of the layer stored in prefs, or 0 when that layer is not offered; index 0 always
     * exists because computeAvailableLayers always appends ORDERS.
     */
    private val selectedLayerIndex: Int
        get() = availableMapLayers.indexOfOrNull(prefs.lastMapContentMode) ?: 0
    private val currentLayer: MapLayer
        get() = availableMapLayers[selectedLayerIndex]

    /**
     * Redraws only while the demand layer is current; in a preview reapplyDisplayMode redraws the
     * preview instead of the hexagons.
     */
    private var hexagons: List<DemandHexagon> by Delegates.observable(listOf()) { _, _, _ ->
        if (currentLayer == MapLayer.DEMAND_HEATMAP) {
            reapplyDisplayMode()
        }
    }

    /**
     * Same rule as hexagons, for the surge layer; in the overview the redraw also reruns surge
     * clustering through showAvailableContent.
     */
    private var priceSurgeState: PriceSurgeState by Delegates.observable(PriceSurgeState()) { _, _, _ ->
        if (currentLayer == MapLayer.PRICE_SURGE_HEATMAP) {
            reapplyDisplayMode()
        }
    }

    /**
     * Orders are redrawn only in the overview on the ORDERS layer, but the updating flag reaches
     * the view on every assignment, in any mode.
     */
    private var ordersListState: OrdersMapState by Delegates.observable(OrdersMapState()) { _, _, newValue ->
        if (currentDisplayMode is AvailableOrdersMapDisplayMode.EmptyMapPath && currentLayer == MapLayer.ORDERS) {
            reapplyDisplayMode()
        }
        viewState.setUpdating(newValue.updating)
    }

    /**
     * The switcher shows only in the overview and only when a heatmap layer is offered, because
     * ORDERS alone gives a list of size 1.
     */
    private var currentDisplayMode: AvailableOrdersMapDisplayMode by Delegates.observable(
        AvailableOrdersMapDisplayMode.EmptyMapPath
    ) { _, _, newValue ->
        viewState.setLayerSwitcherVisible(
            newValue == AvailableOrdersMapDisplayMode.EmptyMapPath && availableMapLayers.size > 1
        )
    }

    /**
     * A new scale reruns surge clustering, but only while the overview shows the surge layer.
     */
    private var metersPerDp: Double by Delegates.observable(1.0) { _, _, _ ->
        if (currentDisplayMode is AvailableOrdersMapDisplayMode.EmptyMapPath &&
            currentLayer == MapLayer.PRICE_SURGE_HEATMAP) {
            refreshSurgeAreas()
        }
    }

    /**
     * Order matters: layers are recomputed first, which may change the saved layer; then the mode
     * is resent, the stream for the resulting layer is opened and the map is drawn, and analytics
     * and the introduction pop-up come last.
     */
    override fun onViewAttached(view: AvailableOrdersMapView) {
        super.onViewAttached(view)
        availableMapLayers = computeAvailableLayers()
        // With no courier nothing is observed; otherwise each courier emission recomputes the
        // offered layers until the view detaches.
        manager.courier?.observe()?.toMainObservable()?.subscribe {
            availableMapLayers = computeAvailableLayers()
        }?.disposeBeforeDetach()
        // Reassigned so that the view receives the current mode again
        currentDisplayMode = currentDisplayMode
        // Needed on every attach because onViewDetached disposes modeSubscription, and selectLayer
        // resubscribes only when the saved layer changed.
        resubscribeForLayer()
        reapplyDisplayMode()
        trackCurrentScreen()
        tryShowIntroductionPopUp()
    }

    override fun onViewDetached(view: AvailableOrdersMapView) {
        // The layer stream is not registered with disposeBeforeDetach, so it is disposed here
        // before the base detach.
        modeSubscription?.dispose()
        super.onViewDetached(view)
    }

    /**
     * Shows at most one dialog per call. Dismissing it clears that flag and calls again, so the
     * surge introduction comes first and the demand one follows. The dialog is hidden once neither
     * is required or its layer is not offered.
     */
    private fun tryShowIntroductionPopUp() {
        if (heatMapProvider.isSurgeIntroductionRequired &&
            MapLayer.PRICE_SURGE_HEATMAP in availableMapLayers) {
            viewState.showInfoDialog(
                MapLayer.PRICE_SURGE_HEATMAP.iconResId,
                strings.getString(R.string.orders_map_surge_banner_title),
                strings.getString(R.string.orders_map_surge_banner_body),
                strings.getString(R.string.orders_map_surge_banner_ok_button)
            ) {
                heatMapProvider.setSurgeIntroductionRequired(false)
                tryShowIntroductionPopUp()
            }
        } else if (heatMapProvider.isDemandIntroductionRequired &&
            MapLayer.DEMAND_HEATMAP in availableMapLayers) {
            viewState.showInfoDialog(
                MapLayer.DEMAND_HEATMAP.iconResId,
                strings.getString(R.string.heatmap_popup_introduction_title),
                strings.getString(R.string.heatmap_popup_introduction_body),
                strings.getString(R.string.heatmap_popup_introduction_button)
            ) {
                heatMapProvider.setDemandIntroductionRequired(false)
                tryShowIntroductionPopUp()
            }
        } else {
            viewState.hideInfoDialog()
        }
    }

    /**
     * Keeps whichever of the two heatmap layers the courier model lists, in surge-then-demand
     * order, and always appends ORDERS; with no courier the result is [ORDERS].
     */
    private fun computeAvailableLayers(): List<MapLayer> {
        val ordersAlwaysAllowed = listOf(MapLayer.PRICE_SURGE_HEATMAP, MapLayer.DEMAND_HEATMAP)
        return ordersAlwaysAllowed.filter { it in manager.courier?.model?.mapLayers.orEmpty() } + MapLayer.ORDERS
    }

    private fun trackCurrentScreen() {
        Analytics.setScreen(
            when (currentLayer) {
                MapLayer.DEMAND_HEATMAP -> DemandHeatmapScreen
                MapLayer.ORDERS -> AvailableOrdersMapScreen
                MapLayer.PRICE_SURGE_HEATMAP -> PriceSurgeHeatmapScreen
            }
        )
    }

    private fun trackOrderSwitchPosition() {
        val switchPosition = when (currentLayer) {
            MapLayer.DEMAND_HEATMAP -> OrderSwitchPosition.HEATMAP
            MapLayer.ORDERS -> OrderSwitchPosition.ORDERS
            MapLayer.PRICE_SURGE_HEATMAP -> OrderSwitchPosition.SURGE
        }
        Analytics.logEvent(OrderListMapSwitcherTap(switchPosition))
    }

    private fun trackLayerSelection(layer: MapLayer) {
        val event = when (layer) {
            MapLayer.DEMAND_HEATMAP -> OrderHeatMapOpenedEvent(HeatMapLayer.DEMAND)
            MapLayer.ORDERS -> OrderListMapOpenedEvent()
            MapLayer.PRICE_SURGE_HEATMAP -> OrderHeatMapOpenedEvent(HeatMapLayer.SURGE)
        }
        Analytics.logEvent(event)
    }

    /**
     * Disposes the previous stream first, so only one layer's data keeps arriving.
     */
    private fun resubscribeForLayer() {
        modeSubscription?.dispose()
        modeSubscription = when (currentLayer) {
            MapLayer.DEMAND_HEATMAP -> subscribeDemandHexagonsUpdates()
            MapLayer.ORDERS -> subscribeToAvailableOrders()
            MapLayer.PRICE_SURGE_HEATMAP -> subscribePriceSurgeHexagonsUpdates()
        }
    }

    /**
     * Each emission replaces ordersListState, whose callback redraws; refreshId is kept for
     * opening an order or batch later.
     */
    private fun subscribeToAvailableOrders(): Disposable {
        return orderListItemsProvider.observeAvailableItems(OrderListItemsMode.MIXED).map { (state, items) ->
            OrdersMapState(items, state.isUpdating, state.refreshId)
        }.toMainObservable().subscribe {
            ordersListState = it
        }
    }

    /**
     * The empty error handler ends the stream quietly, and hexagons keep their last value until
     * the next resubscription.
     */
    private fun subscribeDemandHexagonsUpdates(): Disposable {
        return heatMapProvider.observeDemandHeatmapChanges().toMainObservable().subscribe(
            { hexagons = it }, { })
    }

    private fun subscribePriceSurgeHexagonsUpdates(): Disposable {
        return heatMapProvider.observePriceSurgeHeatmapChanges().toMainObservable().subscribe(
            { priceSurgeState = it }, { })
    }

    /**
     * Fetches the full order when the preview lacks a route. The result is applied only if the
     * same order is still shown, so a late reply never replaces another item or the overview.
     */
    private fun updateOrderPath(order: Order) {
        orderProvider.updateOrder(order.id).toMainSingle().subscribe({

            val modeItem = currentDisplayMode
            if (modeItem is AvailableOrdersMapDisplayMode.OrderListItemPath && modeItem.item is Order && it.id == modeItem.item.id) {
                currentDisplayMode = AvailableOrdersMapDisplayMode.OrderListItemPath(it)
                showOrderDetails(it)
                // Re-zooms to include the loaded route only if the camera was moved after this
                // preview opened.
                if (shouldRefocusCamera) {
                    viewState.zoomToPoints(getItemLatLngs(it), true)
                }
            }
        }, { Logger.errorWithStackTrace("Failed to load detailed order path", it) }).disposeBeforeDetach()
    }

    /**
     * The mode is set before drawing, so the switcher hides and reapplyDisplayMode keeps the
     * preview; the route is loaded lazily only for an Order with an empty polylineRoute.
     */
    private fun openOrderItem(item: OrderListItem) {
        currentDisplayMode = AvailableOrdersMapDisplayMode.OrderListItemPath(item)
        // Reset so camera moves made before this preview do not trigger a re-zoom in
        // updateOrderPath.
        shouldRefocusCamera = false
        showOrderDetails(item)
        // Zooms right away to the points the item already has; a route loaded later may re-zoom
        // through updateOrderPath.
        viewState.zoomToPoints(getItemLatLngs(item), true)

        viewState.showEmptyState()

        mapDisplayModeListener.onPathSelected(currentDisplayMode)

        if (item is Order && item.polylineRoute.isEmpty()) {
            updateOrderPath(item)
        }
    }

    /**
     * Returns to the overview. The camera goes back to the user's last position if it was moved
     * off the fitted bounds and its zoom is known; otherwise the bounds are fitted again.
     */
    private fun refreshMapState() {
        currentDisplayMode = AvailableOrdersMapDisplayMode.EmptyMapPath
        showAvailableContent(ordersListState.items, hexagons, priceSurgeState)

        val zoom = cameraZoom
        if (cameraFitted && zoom != null) {
            // cameraFitted only becomes true inside onCameraMoved after cameraCoordinates is
            // stored, so these non-null assertions hold.
            viewState.moveCamera(cameraCoordinates!!.latitude, cameraCoordinates!!.longitude, zoom, true)
        } else {
            showCameraBounds(ordersListState.items, true)
        }

        viewState.setLayersButtonVisible(availableMapLayers.isNotEmpty())

        mapDisplayModeListener.onPathSelected(currentDisplayMode)
    }

    /**
     * Clusters with the current metersPerDp on the io scheduler and delivers markers on the main
     * thread; each call cancels the previous run.
     */
    private fun refreshSurgeAreas() {
        surgeAreasSubscription?.dispose()
        surgeAreasSubscription =
            Single.fromCallable {
                heatMapProvider.clusterHexagons(priceSurgeState.hexagons)
            }.map {
                // one marker per cluster: the area with the highest coefficient
                ClusterCalculation.calculate(it, metersPerDp).map { cluster ->
                    cluster.maxBy { area -> area.coefficient }
                }
            }.subscribeOn(app.base.Schedulers.ioScheduler)
                .toMainSingle()
                .subscribe(viewState::showSurgeMarkers)
    }

    /**
     * Manual refresh for the current layer. Heatmap results are assigned to hexagons or
     * priceSurgeState, whose callbacks redraw; the orders branch only reports how many items came
     * back.
     */
    private fun updateData() {
        when (currentLayer) {
            MapLayer.DEMAND_HEATMAP -> {
                // doOnSubscribe and doFinally bracket the load, so the spinner clears on success,
                // on error or on disposal.
                heatMapProvider.loadDemandHexagons().toMainSingle().doOnSubscribe {
                    viewState.setUpdating(true)
                }.doFinally {
                    viewState.setUpdating(false)
                }.subscribe({
                    hexagons = it
                    viewState.showMessage(strings.getString(R.string.updated_completed))
                }, {
                    viewState.showErrorMessage(strings.getString(R.string.error_unknown))
                }).disposeBeforeDetach()
            }
            MapLayer.PRICE_SURGE_HEATMAP -> {
                heatMapProvider.loadPriceSurgeHexagons().toMainSingle().doOnSubscribe {
                    viewState.setUpdating(true)
                }.doFinally {
                    viewState.setUpdating(false)
                }.subscribe({
                    priceSurgeState = it
                    viewState.showMessage(strings.getString(R.string.updated_completed))
                }, {
                    viewState.showErrorMessage(strings.getString(R.string.error_unknown))
                }).disposeBeforeDetach()
            }
            MapLayer.ORDERS -> {
                orderListItemsProvider.getAvailableItems(
                    OrderListItemsMode.MIXED,
                    OrdersUpdateContext.MANUAL_FROM_MAP
                ).toMainSingle().subscribe({
                    // Picks one of three plural resources by the item count for the message.
                    val plural = strings.getPlural(
                        it.size,
                        R.string.orders_1,
                        R.string.orders_2_4,
                        R.string.orders_5_0
                    )

                    viewState.showMessage(strings.formatString(R.string.updated_available, it.size, plural))
                }, {
                    Logger.errorWithStackTrace("Unable to update orders list", it)
                    viewState.showErrorMessage(strings.getString(R.string.fetch_orders_unknown_error))
                }).disposeBeforeDetach()
            }
        }
    }

    /**
     * Single redraw entry point: the overview draws the current layer, while a preview clears the
     * map and shows only that item.
     */
    private fun reapplyDisplayMode() {
        when (val mode = currentDisplayMode) {
            is AvailableOrdersMapDisplayMode.EmptyMapPath ->
                showAvailableContent(ordersListState.items, hexagons, priceSurgeState)
            is AvailableOrdersMapDisplayMode.OrderListItemPath -> showOrderDetails(mode.item)
        }
    }

    /**
     * For an Order, route points come first and address points after, and a missing route adds
     * none; any type other than Order or OrderBatch throws.
     */
    private fun getItemLatLngs(item: OrderListItem): List<LatLng> {
        return when (item) {
            is Order -> {
                val polyline = item.route?.map { LatLng(it.lat, it.lon) } ?: listOf()
                val markers = item.addresses.map { LatLng(it.lat, it.lon) }
                listOf(polyline, markers).flatten()
            }
            is OrderBatch -> {
                item.addressPoints.map { LatLng(it.latitude, it.longitude) }
            }
            else -> {
                throw IllegalStateException("Unknown type ${item}")
            }
        }
    }

    /**
     * Four points 0.3 degrees north, south, west and east of the centre; for a centre of (55.0,
     * 37.0) they span latitudes 54.7 to 55.3 and longitudes 36.7 to 37.3, the smallest area the
     * camera fits.
     */
    private fun getSurroundingPoints(center: LatLng): List<LatLng> {
        val offset = 0.3
        return listOf(
            LatLng(center.latitude - offset, center.longitude),
            LatLng(center.latitude + offset, center.longitude),
            LatLng(center.latitude, center.longitude - offset),
            LatLng(center.latitude, center.longitude + offset)
        )
    }

    /**
     * The region frame is always included, so the result has at least four points and the bounds
     * builder never gets an empty set. An item adds a point only if it lies within the region's
     * radius, so far-off orders do not widen the view.
     */
    private fun collectBoundsPoints(items: List<OrderListItem>): List<LatLng> {
        val region = regionProvider.getCurrentRegion()
        val center = LatLng(regionProvider.getCurrentRegion().lat, regionProvider.getCurrentRegion().lon)
        val result = mutableListOf<LatLng>()

        val surroundingPoints = getSurroundingPoints(center)
        result.addAll(surroundingPoints)

        // Only each item's first address counts here, not its whole route.
        val starting = items.map { it.firstAddressLocation }
        val filtered = starting.filter {
            region.isWithinRadius(it.lat, it.lon)
        }
        val withinRegion = filtered.map { LatLng(it.lat, it.lon) }

        result.addAll(withinRegion)

        return result
    }

    private fun showOrderDetails(item: OrderListItem) {
        viewState.clearMap()
        viewState.showOrderPreview(item)
    }

    /**
     * Fits the camera only until cameraFitted is set, then clears the map and draws the current
     * layer; the surge layer also refreshes its cluster markers.
     */
    private fun showAvailableContent(list: List<OrderListItem>, hexagons: List<DemandHexagon>, state: PriceSurgeState) {
        if (!cameraFitted) {
            showCameraBounds(list, false)
        }

        viewState.clearMap()

        when (currentLayer) {
            MapLayer.DEMAND_HEATMAP -> {
                viewState.showMapObjects(hexagons.map {
                    // Each hexagon's colour is purple_100 blended by its demand weight.
                    ColoredPolygon(it.points, colors.blend(R.color.purple_100, it.demandLevelWeight()))
                })
            }
            MapLayer.ORDERS -> {
                viewState.showMarkers(list)
            }
            MapLayer.PRICE_SURGE_HEATMAP -> {
                viewState.showMapObjects(
                    state.hexagons.map {
                        // Surge weight is computed relative to state.maxPossibleCoefficient, and
                        // the result is blended into warning_100.
                        ColoredPolygon(
                            it.points,
                            colors.blend(R.color.warning_100, it.surgeWeight(state.maxPossibleCoefficient))
                        )
                    }.toList()
                )

                refreshSurgeAreas()
            }
        }
    }

    /**
     * Stores the bounds centre as the reference for onCameraMoved's distance test, then zooms to
     * the same points.
     */
    private fun showCameraBounds(list: List<OrderListItem>, animated: Boolean) {
        val result = collectBoundsPoints(list)
        val bounds = LatLngBounds.Builder().run {
            result.forEach {
                include(it)
            }
            build()
        }
        boundsCenter = bounds.center
        viewState.zoomToPoints(result, animated)
    }

    /**
     * Does nothing in the overview; otherwise the item's id and the current refreshId go to the
     * view, and an unknown item type throws.
     */
    fun onOrderDetailsClicked() {
        val modeItem = currentDisplayMode
        if (modeItem !is AvailableOrdersMapDisplayMode.OrderListItemPath) {
            return
        }
        when (modeItem.item) {
            is Order -> viewState.openOrder(modeItem.item.id, ordersListState.refreshId)
            is OrderBatch -> viewState.openOrderBatch(modeItem.item.id, ordersListState.refreshId)
            else ->  throw IllegalStateException("Unknown item: ${modeItem.item.javaClass.simpleName}")
        }
    }

    fun onOrderInfoClicked() {
        val modeItem = currentDisplayMode
        if (modeItem !is AvailableOrdersMapDisplayMode.OrderListItemPath) {
            return
        }
        // An Order opens its details directly, while an OrderBatch first shows an acceptance
        // warning dialog.
        when (modeItem.item) {
            is Order -> viewState.showOrderDetails(modeItem.item)
            is OrderBatch -> {
                viewState.showOrderDialog(
                    strings.getString(R.string.order_batch_details_accept_warning_title),
                    strings.getString(R.string.order_batch_details_accept_warning_message),
                    strings.getString(R.string.order_batch_details_accept_warning_confirm),
                    strings.getString(R.string.order_batch_details_accept_warning_cancel)
                )
            }
            else -> throw IllegalStateException("Unknown item: ${modeItem.item.javaClass.simpleName}")
        }
    }

    /**
     * Valid only while an OrderBatch preview is shown, since otherwise the casts throw. A progress
     * dialog covers the request. On success it starts a reload of available items whose outcome is
     * ignored, returns to the overview and offers to open the accepted batch.
     */
    fun onAcceptOrderBatchConfirmed() {
        val modeItem = currentDisplayMode as AvailableOrdersMapDisplayMode.OrderListItemPath
        val batchId = (modeItem.item as OrderBatch).id
        orderBatchProvider.acceptOrderBatch(batchId)
            .toMainSingle()
            .doOnSubscribe { viewState.showProgressDialog() }
            .doFinally { viewState.hideProgressDialog() }
            .subscribe({
                orderListItemsProvider.getAvailableItems(
                    OrderListItemsMode.MIXED,
                    OrdersUpdateContext.AUTO_BY_UI
                ).subscribe({}, {}).ignore()
                refreshMapState()
                viewState.showConfirmDialog(
                    strings.getString(R.string.order_batch_details_accept_success_title),
                    strings.getString(R.string.order_batch_details_accept_success_message),
                    strings.getString(R.string.open_order),
                    batchId
                )
            }, {
                viewState.showError(strings.getString(R.string.order_batch_details_accept_fail_generic))
            }).disposeBeforeDetach()
    }

    /**
     * Layers can change only in the overview; analytics run after selectLayer, so they record the
     * new layer.
     */
    fun onLayerSelected(selectedIndex: Int) {
        when (currentDisplayMode) {
            is AvailableOrdersMapDisplayMode.EmptyMapPath -> {
                selectLayer(selectedIndex)
                trackCurrentScreen()
                trackOrderSwitchPosition()
            }
            is AvailableOrdersMapDisplayMode.OrderListItemPath -> throw IllegalStateException("should not be clickable in this mode")
        }
    }

    /**
     * An out-of-range index leaves the saved layer untouched. The stream and drawing are rebuilt
     * only when the saved layer differs from nextLayer, and the title is set from the raw index.
     */
    private fun selectLayer(newLayer: Int) {
        val prevLayer = prefs.lastMapContentMode
        val nextLayer = availableMapLayers.getOrNull(newLayer)
        nextLayer?.let {
            prefs.lastMapContentMode = it
            trackLayerSelection(it)
        }
        if (prevLayer != nextLayer) {
            resubscribeForLayer()
            reapplyDisplayMode()
        }
        viewState.showTitleRes(newLayer)
    }

    /**
     * A null argument keeps the current value, but the assignment still fires the observer.
     */
    fun updateMetersPerDp(pixelsPerDp: Double?) {
        metersPerDp = pixelsPerDp ?: metersPerDp
    }

    /**
     * Without a connection only the no-connection notice shows, and nothing is requested.
     */
    fun refreshData() {
        if (InternetConnection.isConnected()) {
            updateData()
        } else {
            viewState.showNoConnection()
        }
    }

    /**
     * Tapping the item already shown only re-zooms to it. A different item opens, unless it is an
     * Order with one of the two non-cash deny codes; those show an explanation dialog instead.
     */
    fun onItemSelected(item: OrderListItem) {
        val modeItem = currentDisplayMode

        val isNotInDisplayMode =
            modeItem !is AvailableOrdersMapDisplayMode.OrderListItemPath || modeItem.item.uniqueId != item.uniqueId
        if (isNotInDisplayMode) {
            if (item is Order && item.denyReasonCode != null) {
                when (item.denyReasonCode) {
                    DenyReasonCode.NON_CASH_ORDERS_ARE_AVAILABLE_FOR_INDIVIDUAL_ENTREPRENEUR_ONLY -> viewState.showDenyReasonDialog(
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_individual_entrepreneur_only_title),
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_individual_entrepreneur_only_message),
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_individual_entrepreneur_only_btn_positive),
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_individual_entrepreneur_only_btn_negative)
                    )
                    DenyReasonCode.NON_CASH_ORDERS_ARE_AVAILABLE_FOR_SELF_EMPLOYED_ONLY -> viewState.showDenyReasonDialog(
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_self_employed_only_title),
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_self_employed_only_message),
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_self_employed_only_btn_positive),
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_self_employed_only_btn_negative)
                    )

                    else -> {
                        openOrderItem(item)
                    }
                }
            } else {
                openOrderItem(item)
            }
        } else {
            viewState.zoomToPoints(getItemLatLngs(item), true)
        }
    }

    fun openOrderBatchById(id: Long) {
        viewState.openOrderBatch(id, ordersListState.refreshId)
    }

    fun onItemPreviewClosed() {
        refreshMapState()
    }

    fun reloadMapState() {
        refreshMapState()
    }

    /**
     * RU opens the self-employment screen, and TR shows the tax plate profile section, where first
     * throws if that section is absent; every other country throws.
     */
    fun onSelfEmployedClicked() {
        when (countryProviderContract.country) {
            Country.RU -> viewState.openSelfEmployed()
            Country.TR -> {
                with(profileSettingsProvider) {
                    viewState.showProfileSection(buildSections().first { it.id == R.id.section_id_tax_plate })
                }
            }
            else -> throw IllegalStateException("No self-employment in ${countryProviderContract.country}")
        }
    }

    /**
     * In the overview the position is recorded for refreshMapState; during a preview a move only
     * sets shouldRefocusCamera.
     */
    fun onCameraMoved(coordinates: LatLng, zoom: Float?) {
        val panelHasNoPaths = currentDisplayMode == AvailableOrdersMapDisplayMode.EmptyMapPath

        if (panelHasNoPaths) {
            cameraCoordinates = coordinates
            cameraZoom = zoom
            // the camera counts as placed by the user once it leaves the fitted bounds by more than 1000
            if (!cameraFitted && boundsCenter != null) {
                cameraFitted = distanceBetween(
                    boundsCenter!!.latitude,
                    boundsCenter!!.longitude,
                    coordinates.latitude,
                    coordinates.longitude
                ) > 1000.0
            }
        } else {
            shouldRefocusCamera = true
        }
    }
}
