/*
 * Drives the taxi home screen: a map with at most two heatmap layers (price surge and demand), a
 * work-status switch, a shortcut to the active order and navigation to other screens. Courier data
 * from the authorization manager and the courier repository lands in the observable model
 * property. Its callback recomputes the available layers, and that callback selects a layer, saves
 * it in prefs, resubscribes to that layer's heatmap stream and redraws the markers. Most state
 * sits in Delegates.observable properties whose callbacks push to viewState, so any assignment,
 * even of the same value, refreshes the view. The current layer is always derived from
 * prefs.lastMapContentMode, so prefs must be written before currentMapLayer is read.
 */
package com.zenberel.delivery.ui.taxi.home

import android.location.Location
import colors.ColorResolver
import com.delivery.korea.R
import com.zenberel.delivery.location.LocationPermissionManager
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.ui.orders.available.map.iconResId
import com.zenberel.utils.toGeoPoint
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates
import courier.activity.LocationProvider
import app.log.Logger
import moxy.InjectViewState
import navigation.AppRouter
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.indexOfOrNull
import kotlin.properties.Delegates.observable
import ru.mibetec.base.utils.observeOnMainFlowable
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.map.base.ClusterCalculation
import ru.mibetec.map.base.ColoredPolygon
import ru.mibetec.model.analytics.events.PermissionEvents.Status
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.heatmap.DemandHexagon
import ru.mibetec.model.heatmap.HeatmapProvider
import ru.mibetec.model.heatmap.PriceSurgeState
import ru.mibetec.model.heatmap.demandLevelWeight
import ru.mibetec.model.heatmap.surgeWeight
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * Moxy's InjectViewState makes viewState the target of every view command here; the constructor
 * arguments are the only data sources and are never reassigned.
 */
@InjectViewState
class TaxiHomePresenter constructor(
    private val manager: AuthorizationManager,
    private val heatMapProvider: HeatmapProvider,
    private val screenFactoryContract: TaxiHomeScreenFactory,
    private val router: AppRouter,
    private val locationProvider: LocationProvider,
    private val regionProviderContract: RegionProviderContract,
    private val strings: StringResources,
    private val courierProviderContract: CourierRepository,
    private val orderListItemsProvider: OrderListItemsProvider,
    private val prefs: TaxiHomePrefs,
    private val colors: ColorResolver
) : BaseMoxyPresenter<TaxiHomeView>() {

    /**
     * Holds the heatmap stream of the current layer only; subscribeToPeriodicUpdates disposes it
     * before replacing it.
     */
    private var periodicUpdatesSubscription: Disposable? = null
    /**
     * Holds the latest clustering run, so a new run cancels one still in flight.
     */
    private var surgeAreasSubscription: Disposable? = null
    /**
     * The layer last applied by selectMapLayer; it stays null until the first selection and is not
     * cleared on detach.
     */
    private var shownMapLayer: MapLayer? = null

    /**
     * Seeded from manager.courier without running the callback; each later assignment re-derives
     * the flags and the layer list, and pushes the subtitle, which is empty for a null courier.
     */
    private var model: CourierWithRelations? by Delegates.observable(manager.courier?.model) { _, _, new ->
        isAutoAssignEnabled = new?.hasPassport ?: isAutoAssignEnabled
        isSwitcherChecked = new?.isPhoneConfirmed ?: isSwitcherChecked
        availableMapLayers = computeAvailableMapLayers()
        viewState.setAutoAssignEnabled(new?.isReferred ?: false)
        viewState.setSubtitle(new?.formatCourierName() ?: "")
    }

    /**
     * The callback reads the new list, since Delegates.observable stores before notifying. For
     * example, with [PRICE_SURGE_HEATMAP, DEMAND_HEATMAP] and DEMAND_HEATMAP saved, index 1 is
     * selected; a saved layer missing from the list falls back to index 0.
     */
    private var availableMapLayers: List<MapLayer> by Delegates.observable(computeAvailableMapLayers()) { _, _, new ->
        val index = new.indexOfOrNull(prefs.lastMapContentMode) ?: 0
        selectMapLayer(index)
        viewState.setMapLayers(new, selectedIndex())
    }

    private var isAutoAssignEnabled: Boolean by Delegates.observable(model?.hasPassport ?: false) { _, _, enabled ->
        viewState.setFilterEnabled(enabled)
    }

    /**
     * While true, the refresh control is disabled and onSwitcherPressed ignores presses.
     */
    private var isSwitcherSyncing: Boolean by Delegates.observable(false) { _, _, syncing ->
        viewState.setRefreshEnabled(!syncing)
    }

    private var isSwitcherChecked: Boolean by Delegates.observable(model?.isPhoneConfirmed ?: false) { _, _, checked ->
        viewState.setProgressVisible(checked)
        viewState.setHeatmapVisible(checked)
        viewState.setTaxiToggleEnabled(!checked)
        if (!checked) viewState.showNoInternet()
    }

    /**
     * New demand data is always stored but redrawn only when the demand layer is current;
     * otherwise it waits until that layer is selected.
     */
    private var hexagons: List<DemandHexagon> by Delegates.observable(emptyList()) { _, _, _ ->
        if (currentMapLayer == MapLayer.DEMAND_HEATMAP) {
            showMapMarkers()
        }
    }

    /**
     * Same rule as hexagons, for the price surge layer.
     */
    private var priceSurgeState: PriceSurgeState by Delegates.observable(PriceSurgeState()) { _, _, _ ->
        if (currentMapLayer == MapLayer.PRICE_SURGE_HEATMAP) {
            showMapMarkers()
        }
    }

    /**
     * Reads only stored data, so it can run before any load has finished and then draws an empty
     * polygon list.
     */
    private fun showMapMarkers() {
        viewState.showAutoAssignHint()
        when (currentMapLayer) {
            // currentMapLayer only comes from availableMapLayers, which computeAvailableMapLayers
            // limits to the two heatmap layers, so this branch is not reached from the shown code.
            MapLayer.ORDERS -> error("this mode is not available on the screen")
            MapLayer.PRICE_SURGE_HEATMAP -> {
                val priceState = priceSurgeState
                // Each hexagon's tint is warning_100 blended by its surgeWeight against the
                // state's maxPossibleCoefficient.
                val coloredPolygonList = priceState.hexagons.map {
                    ColoredPolygon(
                        it.points,
                        colors.blend(
                            R.color.warning_100,
                            it.surgeWeight(priceState.maxPossibleCoefficient)
                        )
                    )
                }
                viewState.showMarkers(coloredPolygonList)

                // Cluster markers depend on the same state, so they are rebuilt whenever the
                // polygons are.
                refreshSurgeAreas()

            }

            MapLayer.DEMAND_HEATMAP -> {
                val coloredPolygonList = hexagons.map {
                    ColoredPolygon(
                        it.points,
                        colors.blend(R.color.purple_100, it.demandLevelWeight())
                    )
                }
                viewState.showMarkers(coloredPolygonList)
            }

            else -> Unit
        }
    }

    /**
     * The my-location button and the order list share one visibility flag taken from
     * hasActiveOrders.
     */
    private fun updateOrderListState() {
        orderListItemsProvider.hasActiveOrders().let {
            viewState.setMyLocationButtonVisible(it)
            viewState.setOrdersListVisible(it)
        }
    }

    /**
     * The camera starts without animation, on the device location if known, else on the region.
     */
    override fun onFirstViewAttach() {
        centerMap(false, locationProvider.location)
        // The flag is saved only after the hint has been shown, so a courier without a confirmed
        // phone gets the check again on a later first attach.
        if (!prefs.isAutoAssignHintHidden) {
            if (model?.isPhoneConfirmed == true) {
                viewState.showError(strings.getString(R.string.get_taxi_home_auto_assign_change_hint))
                prefs.isAutoAssignHintHidden = true
            }
        }
    }

    /**
     * Reassigning the layers runs selectMapLayer; if the layer is unchanged since detach, that
     * does not resubscribe, which is why subscribeToPeriodicUpdates is called below.
     */
    override fun onViewAttached(view: TaxiHomeView) {
        availableMapLayers = computeAvailableMapLayers()
        manager.sendLegacyAuthorizationId()

        // Later courier emissions go through the model callback, just like the assignment below.
        courierProviderContract.observe().observeOnMainObservable()
            .subscribe { model = it.value }
            .disposeBeforeDetach()

        // The current courier is applied at once instead of waiting for the stream to emit.
        model = courierProviderContract.getCurrent()
        // re-assign the current values so that their observers push them to the view
        isAutoAssignEnabled = isAutoAssignEnabled
        isSwitcherSyncing = isSwitcherSyncing
        updateOrderListState()
        orderListItemsProvider.observeActiveOrders().observeOnMainObservable()
            .subscribe {
                updateOrderListState()
            }
            .disposeBeforeDetach()

        viewState.showOnboarding()

        // onViewDetached disposed the heatmap stream, and selectMapLayer resubscribes only on a
        // layer change, so this restores it after reattaching.
        subscribeToPeriodicUpdates()

        tryShowIntroductionPopUp()


    }

    /**
     * A change of map scale regroups the surge clusters, but only while that layer is shown.
     */
    private var metersPerDp: Double by Delegates.observable(1.0) { _, _, _ ->
        if (currentMapLayer == MapLayer.PRICE_SURGE_HEATMAP) {
            refreshSurgeAreas()
        }
    }

    /**
     * A null argument still reassigns the current value, so the observer fires; for example,
     * setMetersPerDpFromValue(null) on the surge layer reruns refreshSurgeAreas with the unchanged
     * scale.
     */
    fun setMetersPerDpFromValue(metersPerDp: Double?) {
        this.metersPerDp = metersPerDp ?: this.metersPerDp
    }

    /**
     * Only the heatmap stream stops here; a clustering run keeps going until onPresenterDestroyed.
     */
    override fun onViewDetached(view: TaxiHomeView) {
        periodicUpdatesSubscription?.dispose()
        viewState.hideAutoAssignHint()
        viewState.showNoInternet()
    }

    override fun onPresenterDestroyed() {
        periodicUpdatesSubscription?.dispose()
        surgeAreasSubscription?.dispose()
    }

    /**
     * The switch is set optimistically, and it is reverted to the courier's isPhoneConfirmed if
     * location permission is missing or the request fails.
     */
    fun onSwitcherPressed(checked: Boolean) {
        if (isSwitcherSyncing) return

        // Only turning on needs the permission; turning off never opens the dialog.
        if (checked && LocationPermissionManager.getPermissionStatus() != Status.GRANTED) {
            isSwitcherChecked = courierWrapper?.model?.isPhoneConfirmed ?: false
            viewState.showAutoAssignDialog()
            return
        }

        isSwitcherChecked = checked
        isSwitcherSyncing = true
        // courierWrapper!! throws if manager.courier is null at the time of the press; doFinally
        // clears the syncing flag on both success and error.
        courierWrapper!!.changeWorkingStatus(checked).observeOnMainCompletable()
            .doFinally { isSwitcherSyncing = false }
            .subscribe({
                courierWrapper?.update()
            }, {
                isSwitcherChecked = courierWrapper?.model?.isPhoneConfirmed ?: false
                viewState.openUrl(strings.getString(R.string.error_unknown))
            })
            .disposeBeforeDestroy()
    }

    fun requestCenterOnUser() {
        centerMap(true, locationProvider.location)
    }

    fun selectMapLayerIndex(index: Int) {
        selectMapLayer(index)
    }

    /**
     * Loads data for the current layer only; setSwitchChecked(true/false) brackets the load, and
     * the result goes through the property callback, which redraws the markers.
     */
    fun onRefreshPressed() {
        when (currentMapLayer) {
            MapLayer.PRICE_SURGE_HEATMAP -> {
                viewState.setSwitchChecked(true)
                heatMapProvider
                    .loadPriceSurgeHexagons()
                    .observeOnMainFlowable()
                    .doFinally { viewState.setSwitchChecked(false) }
                    .subscribe({
                        priceSurgeState = it
                    }, {
                        Logger.errorWithStackTrace("error", it)
                        viewState.showMessage(
                            strings.getString(R.string.error_unknown)
                        )
                    })
                    .disposeBeforeDestroy()
            }

            MapLayer.DEMAND_HEATMAP -> {
                viewState.setSwitchChecked(true)
                heatMapProvider
                    .loadDemandHexagons()
                    .observeOnMainFlowable()
                    .doFinally { viewState.setSwitchChecked(false) }
                    .subscribe({
                        hexagons = it
                    }, {
                        Logger.errorWithStackTrace("error", it)
                        viewState.showMessage(
                            strings.getString(R.string.error_unknown)
                        )
                    })
                    .disposeBeforeDestroy()
            }

            else -> Unit
        }
    }

    /**
     * blockingFirst blocks the calling thread until observeActiveOrders emits; the first item of
     * the pair's second element decides the screen.
     */
    fun onOrderItemClicked() {
        val model = orderListItemsProvider
            .observeActiveOrders()
            .blockingFirst()
            .second.firstOrNull()
        // An ORDER passes its id as a string and a BATCH passes it unchanged; no item, or any
        // other type, throws.
        router.replaceWith(
            when (model?.orderListType) {
                OrderListItemType.ORDER -> screenFactoryContract.createOrderScreen(
                    id = model!!.uniqueId.toString()
                )

                OrderListItemType.BATCH -> screenFactoryContract.createOrderBatchScreen(id = model!!.uniqueId)

                else -> {
                    error("button should not be avail")
                }
            }
        )
    }

    /**
     * Only this screen is opened with forward; every other navigation in this class uses
     * replaceWith.
     */
    fun openAutoAssignScreen() {
        router.forward(screenFactoryContract.createAutoAssignScreen())
    }

    fun openHelpScreen() {
        router.replaceWith(screenFactoryContract.createHelpScreen())
    }

    fun openMessagesScreen() {
        router.replaceWith(screenFactoryContract.createMessagesScreen())
    }

    fun openTaxiTabsScreen() {
        router.replaceWith(screenFactoryContract.createTaxiTabsScreen())
    }

    fun openProfileScreen() {
        router.replaceWith(screenFactoryContract.createProfileScreen())
    }

    /**
     * ================== Auxiliary functions ==================
     */

    private fun CourierWithRelations.formatCourierName(): String {
        // Null parts are dropped, so nickname "A", no first name and city "B" give "A B", and all
        // nulls give "".
        return listOfNotNull(
            nickname,
            firstName,
            city
        )
            .joinToString(" ")
    }

    private fun centerMap(animated: Boolean, location: Location?) {
        val geoPoint: GeoPoint
        val zoom: Float
        // Without a location fix the camera uses the region's coordinates at zoom 10; with one it
        // uses zoom 12.5.
        if (location == null) {
            val region = regionProviderContract.getCurrentRegion()

            geoPoint = GeoPoint(region.lat, region.lon)
            zoom = 10f
        } else {
            geoPoint = location.toGeoPoint()
            zoom = 12.5f
        }

        viewState.moveMapCamera(geoPoint, zoom, animated)
    }

    private fun subscribeToPeriodicUpdates() {
        periodicUpdatesSubscription?.dispose()
        // If no heatmap layer is current, the field becomes null and no stream is observed.
        periodicUpdatesSubscription = when (currentMapLayer) {
            MapLayer.PRICE_SURGE_HEATMAP -> heatMapProvider.observePriceSurgeHeatmapChanges().observeOnMainObservable()
                .subscribe {
                    priceSurgeState = it
                }

            MapLayer.DEMAND_HEATMAP -> heatMapProvider.observeDemandHeatmapChanges().observeOnMainObservable()
                .subscribe {
                    hexagons = it
                }

            else -> null
        }
    }

    /**
     * Called from the layer-list callback and from the view's tab selection; the tab index is
     * always sent, even when the layer does not change.
     */
    private fun selectMapLayer(index: Int) {
        // The last applied layer is read before it is replaced, so a real change can be detected.
        val previousLayer = shownMapLayer
        val layer = availableMapLayers.getOrNull(index)
        if (layer != null) {
            prefs.lastMapContentMode = layer
        }

        // An index outside the list leaves the saved layer as it was. Null still differs from the
        // applied layer, though, so updates and markers are refreshed for the layer currentMapLayer resolves to.
        if (layer != previousLayer) {
            // prefs already holds the new layer, so currentMapLayer inside the calls below
            // resolves to it.
            shownMapLayer = layer
            subscribeToPeriodicUpdates()

            showMapMarkers()


        }


        viewState.setTabIndex(index)
    }

    /**
     * Surge is checked before demand, and each confirm callback clears its own flag and checks
     * again, so a confirmed surge dialog can be followed by the demand dialog and then by the
     * placeholder.
     */
    private fun tryShowIntroductionPopUp() {
        if (heatMapProvider.isSurgeHeatmapEnabled() && MapLayer.PRICE_SURGE_HEATMAP in availableMapLayers) {
            viewState.showDialog(
                titleResource = MapLayer.PRICE_SURGE_HEATMAP.iconResId,
                title = strings.getString(R.string.orders_map_surge_banner_title),
                message = strings.getString(R.string.orders_map_surge_banner_body),
                positiveButtonText = strings.getString(R.string.orders_map_surge_banner_ok_button),
            ) {
                heatMapProvider.setSurgeIntroductionRequired(false)
                tryShowIntroductionPopUp()
            }
        } else if (heatMapProvider.isDemandHeatmapEnabled() && MapLayer.DEMAND_HEATMAP in availableMapLayers) {
            viewState.showDialog(
                titleResource = MapLayer.DEMAND_HEATMAP.iconResId,
                title = strings.getString(R.string.heatmap_popup_introduction_title),
                message = strings.getString(R.string.heatmap_popup_introduction_body),
                positiveButtonText = strings.getString(R.string.heatmap_popup_introduction_button),
            ) {
                heatMapProvider.setDemandIntroductionRequired(false)
                tryShowIntroductionPopUp()
            }
        } else {
            viewState.showPlaceholder()
        }
    }

    /**
     * ================== Derived data ==================
     */

    private fun computeAvailableMapLayers() =
        listOf(MapLayer.PRICE_SURGE_HEATMAP, MapLayer.DEMAND_HEATMAP).filter {
            // The result keeps the fixed order surge, then demand, and reads manager.courier
            // directly, not the model property; a null courier gives an empty list.
            manager.courier?.model?.mapLayers?.contains(it) == true
        }

    /**
     * Null when no layer is available, since selectedIndex then returns 0 for an empty list.
     */
    private val currentMapLayer get() = availableMapLayers.getOrNull(selectedIndex())
    /**
     * Read anew on each access, so it reflects any courier change made through the manager.
     */
    private val courierWrapper get() = manager.courier

    private fun refreshSurgeAreas() {

        surgeAreasSubscription?.dispose()
        // The hexagons and metersPerDp are read on the IO thread when the work runs, not when it
        // is scheduled; each cluster is reduced to its area with the highest coefficient before
        // showHeatmap.
        surgeAreasSubscription = io.reactivex.Single.fromCallable {
            heatMapProvider.clusterHexagons(priceSurgeState.hexagons)
        }
            .map { areas ->
                // one marker per cluster: the area with the highest coefficient
                ClusterCalculation
                    .calculate(areas, metersPerDp)
                    .map { cluster -> cluster.maxBy { it.coefficient } }
            }
            .subscribeOn(app.base.Schedulers.ioScheduler)
            .observeOnMainFlowable()
            .subscribe(viewState::showHeatmap)
    }

    private fun selectedIndex(): Int {
        // A saved layer that is missing from the current list maps to the first entry.
        return availableMapLayers.indexOfOrNull(prefs.lastMapContentMode) ?: 0
    }

}
