package com.zenberel.delivery.navigation

import navigation.Screen2
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.ScreenFactory
import ru.mibetec.ui.address_selection.SelectAddressScreen

class AddressSelectionRouteFactory : ScreenFactory {
    /**
     * title, emptyQueryHint and initialAddress are all Strings passed by position, so reordering
     * them still compiles.
     */
    override fun createScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String,
    ): Screen2 = SelectAddressScreen(title, emptyQueryHint, initialSelectionMode, initialAddress)
}
