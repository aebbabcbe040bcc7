/*
 * Builds the registration flow presenter from injected collaborators, handing it the router taken
 * from the given fragment's effects.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import com.zenberel.delivery.model.AuthorizationManager
import di.FragmentParamsModule
import navigation.AppRouter
import app.selfemployed.SelfEmployedSource

class PresenterProvider : FragmentParamsModule<SelfEmployedRegistrationFlowFragment>() {
    fun providePresenter(
        fragment: SelfEmployedRegistrationFlowFragment,
        selfEmployedProvider: SelfEmployedSource,
        authorizationManager: AuthorizationManager,
        screenFactory: ScreenFactory
    ): SelfEmployedRegistrationFlowPresenter {
        // The cast to AppRouter fails unless the fragment's router is one; the presenter drives
        // all flow navigation through it.
        return SelfEmployedRegistrationFlowPresenter(
            fragment.effects.router as AppRouter,
            selfEmployedProvider,
            authorizationManager,
            screenFactory
        )
    }
}
