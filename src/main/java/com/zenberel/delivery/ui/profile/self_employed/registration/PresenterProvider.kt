package com.zenberel.delivery.ui.profile.self_employed.registration

import com.zenberel.delivery.model.AuthorizationManager
import di.FragmentModule
import navigation.AppRouter
import app.selfemployed.SelfEmployedSource

class PresenterProvider : FragmentModule<SelfEmployedRegistrationFlowFragment>() {
    fun providePresenter(
        fragment: SelfEmployedRegistrationFlowFragment,
        selfEmployedProvider: SelfEmployedSource,
        authorizationManager: AuthorizationManager,
        screenFactory: ScreenFactory
    ): SelfEmployedRegistrationFlowPresenter {
        // The fragment's router must be an AppRouter; any other type fails this cast.
        return SelfEmployedRegistrationFlowPresenter(
            fragment.effects.router as AppRouter,
            selfEmployedProvider,
            authorizationManager,
            screenFactory
        )
    }
}
