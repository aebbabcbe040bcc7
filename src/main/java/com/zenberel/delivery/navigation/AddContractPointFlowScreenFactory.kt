/*
 * Builds the two screens of the add-contract-point flow. The address screen comes wrapped in a
 * bottom panel whose close action goes to the coordinator. The address-selection screen is built
 * directly from its arguments.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFragmentScreen
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointScreenFactory
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointCoordinator
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowScreen
import ru.mibetec.base.ui.trivial.wrapBottomPanel
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.SelectAddressScreen

class AddContractPointFlowScreenFactory : AddContractPointScreenFactory {
    /**
     * C must be both a BaseMoxyFlowPresenter and an AddContractPointCoordinator, so one object
     * drives the flow and also handles closeIfResult.
     */
    override fun <C> createAddressScreen(
        address: String,
        addressLocation: Coordinates?,
        coordinator: C
    ): TrivialBottomPanelFlowScreen where C : BaseMoxyFlowPresenter<*>, C : AddContractPointCoordinator {
        // The lambda captures coordinator and calls closeIfResult() whenever the bottom panel
        // invokes it.
        return AddContractPointFragmentScreen(
            address,
            addressLocation
        ).wrapBottomPanel { coordinator.closeIfResult() }
    }

    override fun createAddressSelectionScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String
    ): SelectAddressScreen {
        // All four arguments are forwarded unchanged and in the same order.
        return SelectAddressScreen(title, emptyQueryHint, initialSelectionMode, initialAddress)
    }
}
