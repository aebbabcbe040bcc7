package ru.mibetec.ui.address_selection

import ru.mibetec.base.utils.Coordinates

/** The flow around the address selection screen: it receives the chosen address or the cancel. */
interface AddressSelectionFlowContract {
    fun onAddressSelected(address: String, coordinates: Coordinates?)
    fun onCancel()
}
