/*
 * Builds SelfEmployedFlowPresenter for a flow fragment, using the router from that fragment's
 * effects together with the given authorization manager and screen factory.
 */
package com.zenberel.delivery.ui.profile.self_employed

import com.zenberel.delivery.model.AuthorizationManager
import di.FragmentParamsModule

class SelfEmployedPresenterFactory : FragmentParamsModule<SelfEmployedFlowFragment>() {

    fun createPresenter(fragment: SelfEmployedFlowFragment,
                        authorizationManager: AuthorizationManager,
                        screenFactoryContract: SelfEmployedScreenFactory): SelfEmployedFlowPresenter {
        return SelfEmployedFlowPresenter(fragment.effects.router, authorizationManager, screenFactoryContract)
    }
}
