/*
 * Builds a WaitingPagePresenter and passes the manager's current courier as its wrapper.
 * manager.courier must be non-null when create runs, or the !! throws NullPointerException.
 */
package com.zenberel.delivery.ui.waiting_page

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import di.FragmentParamsModule

class WaitingPagePresenterFactory : FragmentParamsModule<WaitingPageFragment>() {
    fun create(
        manager: AuthorizationManager,
        provider: WaitingPageProviderContract
    ): WaitingPagePresenter {
        return WaitingPagePresenter(manager, provider,
            manager.courier!!
        )
    }
}
