/*
 * Creates the add-contract-point presenter from the fragment's address and coordinates, the shared
 * location provider instance, the injected source, geocoder and strings, and the nearest ancestor
 * fragment whose presenter or store acts as the coordinator.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import androidx.fragment.app.Fragment
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointCoordinator
import location.LocationProvider
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.add_contract_point.AddContractPointSource
import ru.mibetec.model.geocoder.GeocoderContract

class AddContractPointPresenterFactory : FragmentParamsModule<AddContractPointFragment>() {

    fun createAddContractPointPresenter(
        fragment: AddContractPointFragment,
        addContractPointProvider: AddContractPointSource,
        geocoderProvider: GeocoderContract,
        strings: StringResources
    ): AddContractPointPresenter =
        AddContractPointPresenter(
            addContractPointProvider,
            geocoderProvider,
            LocationProvider.getInstance(),
            fragment.address,
            fragment.addressLocation,
            fragment.getParentCoordinator(),
            strings
        )
}

/**
 * Parent coordinator for a given fragment
 */
private fun Fragment.getParentCoordinator(): AddContractPointCoordinator {
    // Starts at the direct parent, so the nearest matching ancestor wins. For each ancestor a Moxy
    // or dialog-flow presenter is checked before a TEA store.
    var parent = parentFragment
    while (parent != null) {
        val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
            ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
        if (presenter is AddContractPointCoordinator) {
            return presenter
        }
        val store = (parent as? BaseTeaFragment<*, *>)?.store
        if (store is AddContractPointCoordinator) {
            return store
        }
        parent = parent.parentFragment
    }
    // Reaching the top without a match throws IllegalStateException, so this fragment must be
    // hosted under a coordinator.
    error("Fragment ${this::class.java.simpleName} has no parent coordinator")
}
