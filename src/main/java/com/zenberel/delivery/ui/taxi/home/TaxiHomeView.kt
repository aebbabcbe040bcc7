/*
 * Moxy view contract for the taxi home screen. Under the interface-level AddToEndSingle strategy,
 * the last call of each state setter is kept and replayed when a view reattaches. Methods marked
 * OneExecution, such as messages, dialogs, hints and one-off map drawings, run once and are not
 * replayed.
 */
package com.zenberel.delivery.ui.taxi.home

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.map.base.ColoredPolygon
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.heatmap.SurgeArea

@AddToEndSingle
interface TaxiHomeView : MvpView {
    fun setMyLocationButtonVisible(canUseLocation: Boolean)
    fun setTabIndex(index: Int)
    @OneExecution
    fun showMessage(text: String)
    fun setSubtitle(subtitle: CharSequence)
    fun setHeatmapVisible(value: Boolean)
    fun setFilterEnabled(filterEnabled: Boolean)
    fun setSwitchChecked(switchChecked: Boolean)
    @OneExecution
    fun showPlaceholder()
    @OneExecution
    fun openUrl(url: String)
    fun setProgressVisible(isVisible: Boolean)
    @OneExecution
    fun showError(errorMessage: String)
    fun setRefreshEnabled(enabled: Boolean)
    fun setTaxiToggleEnabled(enabled: Boolean)
    @OneExecution
    fun showMarkers(markers: List<ColoredPolygon>)
    /**
     * selectedIndex refers to a position in the layers list passed in the same call.
     */
    fun setMapLayers(layers: List<MapLayer>, selectedIndex: Int)
    @OneExecution
    fun showHeatmap(surgeAreas: List<SurgeArea>)
    @OneExecution
    fun showOnboarding()
    /**
     * Being AddToEndSingle, only the most recent camera request is reapplied when a view
     * reattaches.
     */
    fun moveMapCamera(point: GeoPoint, zoom: Float, animate: Boolean)
    @OneExecution
    fun showDialog(titleResource: Int, title: CharSequence, message: CharSequence, positiveButtonText: CharSequence, callback: () -> Unit)
    fun setOrdersListVisible(isVisible: Boolean)
    @OneExecution
    fun showNoInternet()
    fun setAutoAssignEnabled(active: Boolean)
    @OneExecution
    fun hideAutoAssignHint()
    @OneExecution
    fun showAutoAssignHint()
    @OneExecution
    fun showAutoAssignDialog()
}
