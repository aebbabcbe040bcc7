/*
 * Builds a SelectAddressPresenter from the fragment's stored parameters and the injected data
 * sources. It then links the presenter to the nearest ancestor fragment whose presenter or store
 * implements AddressSelectionFlowContract. It finds that ancestor by climbing the parent-fragment
 * chain one level at a time, and the first match becomes the presenter's coordinator. If no
 * ancestor matches, the call throws instead of returning a presenter without a coordinator.
 */
package ru.mibetec.ui.address_selection

import androidx.fragment.app.Fragment
import location.LocationProvider
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.geocoder.GeocoderContract
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.suggestions.AddressSuggestionsSource

class SelectAddressPresenterFactory : FragmentParamsModule<SelectAddressFragment>() {
    fun createPresenter(
        selectAddressFragment: SelectAddressFragment,
        strings: StringResources,
        addressSuggestionsProvider: AddressSuggestionsSource,
        geocoderProvider: GeocoderContract,
        regionProvider: RegionProviderContract
    ): SelectAddressPresenter {
        val locationProvider = LocationProvider.getInstance()
        val title = selectAddressFragment.parameters.title
        val emptyQueryHint = selectAddressFragment.parameters.emptyQueryHint
        val selectionMode = selectAddressFragment.parameters.selectionMode
        val currentAddress = selectAddressFragment.parameters.address
        // The search starts at the direct parent, so the address fragment itself is never tested
        // as a coordinator.
        var parentFragment: Fragment? = selectAddressFragment.parentFragment
        while (parentFragment != null) {

            // Each ancestor is checked in order: its Moxy presenter, then its dialog-flow
            // presenter, then its TEA store. A non-null Moxy presenter that is not the contract
            // skips the dialog-flow check and goes straight to the store check.
            var flowContract: Any? = (parentFragment as? BaseMoxyFragment<*>)
                ?.presenter
            if (flowContract == null) {
                flowContract = (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
            }
            if (flowContract !is AddressSelectionFlowContract) {
                flowContract = (parentFragment as? BaseTeaFragment<*, *>)?.store
                if (flowContract !is AddressSelectionFlowContract) {
                    parentFragment = parentFragment.parentFragment
                    continue
                }
            }

            // Only a value that passed the contract check reaches this point, so it can be passed
            // directly as the coordinator.
            return SelectAddressPresenter(
                strings = strings,
                suggestionsProvider = addressSuggestionsProvider,
                geocoderProvider = geocoderProvider,
                regionProvider = regionProvider,
                locator = locationProvider,
                title = title,
                emptyQueryHint = emptyQueryHint,
                selectionMode = selectionMode,
                initialAddress = currentAddress,
                coordinator = flowContract
            )
        }

        // This is reached when the whole parent chain runs out without a match, for example when
        // the fragment has no parent fragment at all.
        throw IllegalStateException("Fragment ${selectAddressFragment::class.java.simpleName} has no parent coordinator")
    }
}
