/*
 * Builds a HelpMenuPresenter from injected dependencies, passing them in the order the constructor
 * expects and taking the help type from the fragment's helpType.
 */
package com.zenberel.delivery.ui.help.menu

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.help.HelpSource
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class HelpMenuPresenterFactory : FragmentParamsModule<HelpMenuFragment>() {

    fun createPresenter(
        fragment: HelpMenuFragment,
        helpProvider: HelpSource,
        waitingPageProvider: WaitingPageProviderContract,
        strings: StringResources,
        manager: AuthorizationManager
    ): HelpMenuPresenter = HelpMenuPresenter(manager, helpProvider, waitingPageProvider, strings, fragment.helpType)
}
