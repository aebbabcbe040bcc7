/*
 * Module for ResubmitRequisitesFragment whose createPresenter builds a new
 * ResubmitRequisitesPresenter from the given provider and string resources on each call, keeping
 * no state of its own.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class ResubmitRequisitesPresenterFactory : FragmentParamsModule<ResubmitRequisitesFragment>() {
    fun createPresenter(
        waitingPageProvider: WaitingPageProviderContract,
        strings: StringResources
    ) = ResubmitRequisitesPresenter(waitingPageProvider, strings)
}
