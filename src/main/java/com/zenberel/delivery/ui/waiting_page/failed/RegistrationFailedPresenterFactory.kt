/*
 * Creates the failed-registration presenter from a waiting page provider for the fragment's
 * parameter module.
 */
package com.zenberel.delivery.ui.waiting_page.failed

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import di.FragmentParamsModule

class PresenterFactory : FragmentParamsModule<RegistrationFailedFragment>() {

    fun createPresenter(
        waitingPageProvider: WaitingPageProviderContract
    ) = RegistrationFailedPresenter(waitingPageProvider)
}
