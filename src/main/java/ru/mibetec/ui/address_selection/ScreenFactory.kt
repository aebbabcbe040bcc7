package ru.mibetec.ui.address_selection

import navigation.Screen2
import ru.mibetec.model.shared.AddressSelectionMode

/**
 * Builds the first screen the flow presenter opens on first attach.
 */
interface ScreenFactory {
    fun createScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String
    ): Screen2
}
