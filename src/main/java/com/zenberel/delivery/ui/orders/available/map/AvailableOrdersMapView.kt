package com.zenberel.delivery.ui.orders.available.map

import com.google.android.gms.maps.model.LatLng
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.map.base.ColoredPolygon
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.heatmap.SurgeArea
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * Default strategy: each command replaces an earlier call of the same method in the view state and
 * is replayed when a view reattaches.
 */
@AddToEndSingle
interface AvailableOrdersMapView : MvpView {

    fun showTitleRes(titleRes: Int)

    fun showSubtitle(text: String)

    /**
     * OneExecution commands run once and are not replayed on reattach, so dialogs, toasts and
     * one-off results do not reappear.
     */
    @OneExecution
    fun showOrderDetails(order: Order)

    @OneExecution
    fun showOrderDialog(title: CharSequence, message: CharSequence, btnText: CharSequence, btnSkipText: CharSequence)

    @OneExecution
    fun showConfirmDialog(nameRes: Int, name: CharSequence, action: CharSequence, btnText: CharSequence, btnSkipText: () -> Unit)

    @OneExecution
    fun showInfoDialog(title: CharSequence, message: CharSequence, btnText: CharSequence, list: CharSequence)

    @OneExecution
    fun showTimedDialog(title: CharSequence, message: CharSequence, btnText: CharSequence, neutralBtnTimeoutMs: Long)

    fun setMapEnabled(enabled: Boolean)

    fun clearMarkers()

    @OneExecution
    fun showFullHeatmap(surgeAreas: List<SurgeArea>)

    fun showMarkers(orders: List<OrderListItem>)

    fun showMessage(message: String)

    fun showEmptyState()

    fun moveCamera(lat: Double, lng: Double, zoom: Float, animate: Boolean)

    fun showOrderPreview(item: OrderListItem?)

    fun hideOrderPreview()

    fun hideLoading()

    @OneExecution
    fun showNotFound()

    @OneExecution
    fun showLoadingError()

    fun setRefreshing(refreshing: Boolean)

    fun setProgressVisible(visible: Boolean)

    @OneExecution
    fun showRefreshResult(updatedAt: Long, refreshId: RefreshId?)

    @OneExecution
    fun showRefreshError(message: String, refreshId: RefreshId?)

    @OneExecution
    fun showToast(message: String)

    fun showCameraBoundsEntireMap(boundsData: List<LatLng>, fitToView: Boolean)

    @OneExecution
    fun showMapObjects(objects: List<ColoredPolygon>)

    @OneExecution
    fun showProfileSection(section: ProfileSettingsSection)

    @OneExecution
    fun hideProgress()

    fun showLayerOptions(availableLayers: List<MapLayer>, selectedLayerIndex: Int)
}
