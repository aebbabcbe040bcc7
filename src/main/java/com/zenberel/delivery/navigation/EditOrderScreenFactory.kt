/*
 * Gives the edit-order flow a time-interval picker and an address-selection screen. Both report
 * the user's choice through a callback passed in by the caller, not through a return value.
 */
package com.zenberel.delivery.navigation

import java.util.Date
import navigation.AppScreen
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.SelectAddressScreenWithCallback
import ru.mibetec.ui.edit_order.EditOrderScreenFactoryContract
import ru.mibetec.ui.time_interval_picker.TimeIntervalPickerScreen

class EditOrderScreenFactory : EditOrderScreenFactoryContract {

    /**
     * Either bound may be null, and the callback receives both dates as nullable. The return type
     * is inferred as TimeIntervalPickerScreen.
     */
    override fun createDateTimePickerScreen(
        startDate: Date?,
        endDate: Date?,
        callback: (Date?, Date?) -> Unit
    ) = TimeIntervalPickerScreen(startDate, endDate, callback)

    /**
     * The declared return type is AppScreen, so callers see only the general screen type.
     */
    override fun createAddressSelectionScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String,
        onAddressSelected: (String, Coordinates?) -> Unit
    ): AppScreen = SelectAddressScreenWithCallback(title, emptyQueryHint, initialSelectionMode, initialAddress, onAddressSelected)
}
