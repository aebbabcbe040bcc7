/*
 * Gives the return-options flow a time picker and an address-selection screen, both built from the
 * caller's arguments. Each screen reports its result through a callback.
 */
package com.zenberel.delivery.navigation

import java.util.Date
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.SelectAddressScreenWithCallback
import ru.mibetec.ui.return_options.ReturnOptionsScreenFactory
import ru.mibetec.ui.time_interval_picker.TimeIntervalPickerScreen

class ReturnOptionsRouteFactory : ReturnOptionsScreenFactory {
    /**
     * The callback's start date is nullable but its end date is not. The return type is inferred
     * as TimeIntervalPickerScreen.
     */
    override fun createTimeSelectionScreen(
        startDate: Date?,
        endDate: Date?,
        callback: (Date?, Date) -> Unit
    ) = TimeIntervalPickerScreen(startDate, endDate, callback)

    /**
     * The return type is inferred as the concrete SelectAddressScreenWithCallback.
     */
    override fun createAddressSelectionScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String,
        onAddressSelected: (String, Coordinates?) -> Unit
    ) = SelectAddressScreenWithCallback(title, emptyQueryHint, initialSelectionMode, initialAddress, onAddressSelected)
}
