/*
 * Builds the navigation screen that the address-selection flow opens as its first inner screen.
 */
package ru.mibetec.ui.address_selection

import navigation.AppScreen
import ru.mibetec.model.shared.AddressSelectionMode

interface ScreenFactory {
    fun createScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String
    ): AppScreen
}
