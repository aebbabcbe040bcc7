/*
 * Builds a WaitingForApprovalPresenter from a waiting-page provider and string resources. The
 * class is a FragmentParamsModule bound to WaitingForApprovalFragment.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import ru.mibetec.base.resource.strings.StringResources
import di.FragmentParamsModule

/**
 * Провайдер презентера
 */
class WaitingForApprovalPresenterProvider : FragmentParamsModule<WaitingForApprovalFragment>() {

    fun createPresenter(
        waitingPageProvider: WaitingPageProviderContract,
        strings: StringResources
    ): WaitingForApprovalPresenter =
        WaitingForApprovalPresenter(waitingPageProvider, strings)
}
