/*
 * Flow screen configuration holding an address and its optional coordinates; when asked for a
 * fragment it builds the add-contract-point fragment from them and does not use the given factory.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig
import ru.mibetec.base.utils.Coordinates

class AddContractPointFragmentScreen(
    private val address: String,
    private val addressLocation: Coordinates?
) : FlowConfig {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return AddContractPointFragment.newInstance(address, addressLocation)
    }
}
