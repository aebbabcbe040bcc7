/*
 * Builds the flow presenter from its fragment's router, arguments and retained callback.
 */
package ru.mibetec.ui.address_selection

import di.FragmentParamsModule

class SimpleSelectAddressFlowPresenterProvider :
    FragmentParamsModule<SimpleSelectAddressFlowFragment>() {

    /**
     * fragment.parameters must already be present in the arguments, and fragment.retainedData
     * becomes the callback that onAddressSelected invokes.
     */
    fun createPresenter(fragment: SimpleSelectAddressFlowFragment, screenFactoryContract: ScreenFactory): SimpleSelectAddressFlowPresenter {
        return SimpleSelectAddressFlowPresenter(
            fragment.cicerone.router,
            fragment.parameters.title,
            fragment.parameters.emptyQueryHint,
            fragment.parameters.selectionMode,
            fragment.parameters.address,
            fragment.retainedData,
            screenFactoryContract
        )
    }
}
