/*
 * Navigation config that opens SelectAddressFragment with the given title, hint, selection mode
 * and starting address.
 */
package ru.mibetec.ui.address_selection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig
import ru.mibetec.model.shared.AddressSelectionMode

class SelectAddressScreen(
    private val title: String,
    private val emptyQueryHint: String,
    private val mode: AddressSelectionMode,
    private val initialAddress: String
) : FlowConfig {

    /**
     * The supplied FragmentFactory is not used, and the fragment comes straight from
     * SelectAddressFragment.newInstance.
     */
    override fun createFragment(factory: FragmentFactory): Fragment {
        return SelectAddressFragment.newInstance(title, emptyQueryHint, mode, initialAddress)
    }
}
