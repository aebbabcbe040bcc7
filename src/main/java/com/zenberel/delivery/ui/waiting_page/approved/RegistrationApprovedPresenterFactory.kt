/*
 * Builds the approved-screen presenter for the fragment's dependency module, passing the provider
 * and string resources straight to its constructor with no other setup.
 */
package com.zenberel.delivery.ui.waiting_page.approved

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class RegistrationApprovedPresenterFactory : FragmentParamsModule<RegistrationApprovedFragment>() {
    fun createPresenter(
        waitingPageProvider: WaitingPageProviderContract,
        strings: StringResources
    ): RegistrationApprovedPresenter = RegistrationApprovedPresenter(waitingPageProvider, strings)
}
