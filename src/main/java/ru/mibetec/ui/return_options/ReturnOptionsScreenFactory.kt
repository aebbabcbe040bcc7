/*
 * Builds the address and time selection screens the return-options presenter forwards to; each
 * screen reports the user's choice back through its callback, where the end time is non-null.
 */
package ru.mibetec.ui.return_options

import navigation.AppScreen
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.shared.AddressSelectionMode
import java.util.Date

interface ReturnOptionsScreenFactory {

    fun createAddressSelectionScreen(
            title: String,
            hint: String,
            mode: AddressSelectionMode,
            currentAddress: String,
            callback: (String, Coordinates?) -> Unit
    ): AppScreen

    fun createTimeSelectionScreen(
            startTime: Date?,
            endTime: Date?,
            callback: (Date?, Date) -> Unit
    ): AppScreen
}
