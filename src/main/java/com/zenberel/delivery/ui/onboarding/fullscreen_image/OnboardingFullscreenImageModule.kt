/*
 * Supplies the dependencies of the full-screen image page. The page's presenter is built from the
 * fragment's screen and from the presenter of its parent onboarding dialog.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image

import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.onboarding.OnboardingDialogPresenter
import di.FragmentParamsModule

class OnboardingFullscreenImageModule : FragmentParamsModule<OnboardingFullscreenImageFragment>() {

    fun providePresenter(
        onboardingFullscreenImageFragment: OnboardingFullscreenImageFragment,
        onboardingPresenter: OnboardingDialogPresenter
    ): OnboardingFullscreenImagePresenter {
        return OnboardingFullscreenImagePresenter(
            onboardingFullscreenImageFragment.screen,
            onboardingPresenter
        )
    }

    fun provideOnboardingPresenter(fragment: OnboardingFullscreenImageFragment): OnboardingDialogPresenter {
        // The fragment must be hosted as a child of OnboardingDialogFragment, otherwise this cast
        // throws. Every page hosted this way reports to that one dialog presenter.
        return (fragment.requireParentFragment() as OnboardingDialogFragment).presenter
    }
}
