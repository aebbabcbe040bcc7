/*
 * Moxy view for picking an address on a map or through search suggestions. By default each command
 * keeps only its latest call in the view state and replays it when a view reattaches, and the
 * tagged and one-shot commands below change that.
 */
package ru.mibetec.ui.address_selection

import com.karumi.dexter.PermissionToken
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import address.suggestion.AddressSuggestionItem

@AddToEndSingle
interface SelectAddressView : MvpView {
    /**
     * showLoading and hideLoading share the "loading" tag, so only the most recent of the pair is
     * kept and replayed.
     */
    @StateStrategyType(tag = "loading", value = AddToEndSingleTagStrategy::class)
    fun showLoading()

    @StateStrategyType(tag = "loading", value = AddToEndSingleTagStrategy::class)
    fun hideLoading()

    fun setMapCenter(
        latitude: Double,
        longitude: Double,
        zoom: Float,
        animated: Boolean
    )

    fun setMapPinState(mapPinState: MapPinState)

    fun setSearchText(query: String)

    fun setSearchQueryEnabled(isEnabled: Boolean)

    fun setMapCameraBearing(value: Float)

    fun showSearchQuery(text: String)

    fun showAddressSuggestions(addressSuggestions: List<AddressSuggestionItem>)

    /**
     * Keyboard show and hide share one tag, so a reattached view receives only the latest keyboard
     * command.
     */
    @StateStrategyType(tag = "keyboard", value = AddToEndSingleTagStrategy::class)
    fun hideKeyboard()

    @StateStrategyType(tag = "keyboard", value = AddToEndSingleTagStrategy::class)
    fun showKeyboard()

    /**
     * showError and showErrorMessage share the "error" tag, so the later one replaces the earlier
     * in the view state.
     */
    @StateStrategyType(tag = "error", value = AddToEndSingleTagStrategy::class)
    fun showError()

    @StateStrategyType(tag = "error", value = AddToEndSingleTagStrategy::class)
    fun showErrorMessage(message: String)

    fun setMyLocationEnabled(isEnabled: Boolean)

    fun clearSearch()

    fun showTitle(title: String)

    fun hideMapError()

    fun setToolbarTitle(title: String)

    fun setSearchQueryHint(hint: String)

    fun setConfirmEnabled(isEnabled: Boolean)

    fun setMapLoadingVisible(isVisible: Boolean)

    fun setMapCameraZoom(mapZoom: Float)

    /**
     * One-execution commands run once and are not replayed on reattach, so a recreated view does
     * not repeat the permission dialog.
     */
    @OneExecution
    fun requestPermissions(
        rationaleTitle: String,
        rationaleMessage: String,
        positiveText: String,
        negativeText: String,
        token: PermissionToken
    )

    @OneExecution
    fun requestCurrentLocation()

    @OneExecution
    fun close()

    fun showAddressInput(address: String?)
}
