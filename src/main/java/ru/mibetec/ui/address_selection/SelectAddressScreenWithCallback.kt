/*
 * Navigation config that opens the simple address-selection flow fragment and hands it a callback
 * for the chosen address and its optional coordinates.
 */
package ru.mibetec.ui.address_selection

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.shared.AddressSelectionMode

class SelectAddressScreenWithCallback(
    private val title: String,
    private val emptyQueryHint: String,
    private val initialSelectionMode: AddressSelectionMode,
    private val initialAddress: String,
    private val onAddressSelected: (String, Coordinates?) -> Unit
) : FlowConfig {

    /**
     * The callback goes through newInstance into the fragment's setCallback, and
     * SimpleSelectAddressFlowPresenterProvider later reads it back as retainedData.
     */
    override fun createFragment(factory: FragmentFactory): SimpleSelectAddressFlowFragment {
        return SimpleSelectAddressFlowFragment.Factory.newInstance(
            title,
            emptyQueryHint,
            initialSelectionMode,
            initialAddress,
            onAddressSelected
        )
    }
}
