/*
 * Declares how the flow builds its screens. The address confirmation screen takes a coordinator
 * that must be both a flow presenter and an AddContractPointCoordinator, and the selection screen
 * takes its title, hint, mode and starting address.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointCoordinator
import navigation.AppScreen
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.shared.AddressSelectionMode

interface AddContractPointScreenFactory {

    fun <C> createAddressScreen(
        address: String,
        addressLocation: Coordinates?,
        coordinator: C
    ): AppScreen where C : BaseMoxyFlowPresenter<*>, C : AddContractPointCoordinator

    fun createAddressSelectionScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String
    ): AppScreen
}
