/*
 * Defines the commands the available-orders map presenter sends to its screen: markers, surge
 * areas, polygons, camera moves, dialogs, layer controls and navigation. With Moxy's
 * AddToEndSingle strategy on the whole interface, the view state keeps only the latest call of
 * each method and replays it when a view reattaches, so map content and toggles survive
 * recreation. Methods marked OneExecution run once and are never replayed, so dialogs, messages
 * and navigation do not repeat after rotation.
 */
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

@AddToEndSingle
interface AvailableOrdersMapView : MvpView {

    fun showTitleRes(titleRes: Int)

    @OneExecution
    fun showOrderDetails(order: Order)

    @OneExecution
    fun showOrderDialog(title: CharSequence, message: CharSequence, btnText: CharSequence, btnSkipText: CharSequence)

    @OneExecution
    fun showConfirmDialog(title: CharSequence, message: CharSequence, btnText: CharSequence, batchId: Long)

    /**
     * Because this command is one-shot, the onDismissed callback is not kept in the view state for
     * replay.
     */
    @OneExecution
    fun showInfoDialog(iconRes: Int, title: CharSequence, message: CharSequence, btnText: CharSequence, onDismissed: () -> Unit)

    @OneExecution
    fun showDenyReasonDialog(title: CharSequence, message: CharSequence, btnText: CharSequence, btnSkipText: CharSequence)

    fun hideInfoDialog()

    fun setUpdating(updating: Boolean)

    fun clearMap()

    fun showSurgeMarkers(surgeAreas: List<SurgeArea>)

    fun showMarkers(orders: List<OrderListItem>)

    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun showErrorMessage(message: String)

    fun showEmptyState()

    /**
     * moveCamera and zoomToPoints are separate AddToEndSingle commands, so after a reattach both
     * of their last calls replay, in the order they were last issued.
     */
    fun moveCamera(lat: Double, lng: Double, zoom: Float, animate: Boolean)

    fun showOrderPreview(item: OrderListItem)

    @OneExecution
    fun showProgressDialog()

    @OneExecution
    fun hideProgressDialog()

    @OneExecution
    fun showNoConnection()

    fun setLayerSwitcherVisible(visible: Boolean)

    fun setLayersButtonVisible(visible: Boolean)

    @OneExecution
    fun openOrderBatch(batchId: Long, refreshId: RefreshId?)

    @OneExecution
    fun openOrder(orderId: String, refreshId: RefreshId?)

    @OneExecution
    fun openSelfEmployed()

    @OneExecution
    fun showError(message: String)

    fun zoomToPoints(points: List<LatLng>, animated: Boolean)

    @OneExecution
    fun showMapObjects(objects: List<ColoredPolygon>)

    @OneExecution
    fun showProfileSection(section: ProfileSettingsSection)

    fun showLayerOptions(availableLayers: List<MapLayer>, selectedLayerIndex: Int)
}
