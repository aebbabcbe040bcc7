/*
 * Contract for the two screens the edit-order flow opens: a date-time picker and an address
 * selection screen. Each screen returns its result through the callback passed to it.
 */
package ru.mibetec.ui.edit_order

import navigation.AppScreen
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.shared.AddressSelectionMode
import java.util.Date

interface EditOrderScreenFactoryContract {

    /**
     * The callback gets the chosen start and end dates, and either of them may be null.
     */
    fun createDateTimePickerScreen(
        startDate: Date?, endDate: Date?, callback: (Date?, Date?) -> Unit
    ): AppScreen

    fun createAddressSelectionScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String,
        onAddressSelected: (String, Coordinates?) -> Unit
    ): AppScreen
}
