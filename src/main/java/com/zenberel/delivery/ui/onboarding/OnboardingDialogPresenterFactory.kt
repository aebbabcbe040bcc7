/*
 * A Dagger provider method that builds the presenter from the onboarding argument stored on the
 * fragment, so the fragment must be created through newInstance before injection runs.
 */
package com.zenberel.delivery.ui.onboarding

import com.zenberel.delivery.model.onboarding.OnboardingRepository
import dagger.Provides
import di.FragmentParamsModule

class OnboardingDialogPresenterFactory : FragmentParamsModule<OnboardingDialogFragment>() {

    @Provides
    fun createPresenter(
            onboardingDialogFragment: OnboardingDialogFragment,
            onboardingProvider: OnboardingRepository
    ): OnboardingDialogPresenter {
        return OnboardingDialogPresenter(
                onboardingDialogFragment.onboarding,
                onboardingProvider
        )
    }
}
