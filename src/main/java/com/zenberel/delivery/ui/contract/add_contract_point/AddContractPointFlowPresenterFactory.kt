/*
 * Builds the flow presenter from the fragment's effects router, the contract screen factory and
 * string resources, in a fragment-parameter module bound to that fragment.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class AddContractPointFlowPresenterFactory : FragmentParamsModule<AddContractPointFlowFragment>() {
    fun createAddContractPointFlowPresenter(
        fragment: AddContractPointFlowFragment,
        screenFactoryContract: AddContractPointScreenFactory,
        strings: StringResources
    ): AddContractPointFlowPresenter =
        AddContractPointFlowPresenter(fragment.effects.router, screenFactoryContract, strings)
}
