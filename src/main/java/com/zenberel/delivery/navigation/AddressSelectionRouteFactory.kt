/*
 * Hands navigation a new SelectAddressScreen built from the title, empty-query hint, selection
 * mode and initial address, passed straight through in the same order.
 */
package com.zenberel.delivery.navigation

import navigation.AppScreen
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.ScreenFactory
import ru.mibetec.ui.address_selection.SelectAddressScreen

class AddressSelectionRouteFactory : ScreenFactory {
    /**
     * The result is typed only as AppScreen, so callers depend on nothing specific to
     * SelectAddressScreen.
     */
    override fun createScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String,
    ): AppScreen = SelectAddressScreen(title, emptyQueryHint, initialSelectionMode, initialAddress)
}
