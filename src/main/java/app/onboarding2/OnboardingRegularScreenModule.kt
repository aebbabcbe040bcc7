/*
 * Builds the screen presenter around the presenter of the parent onboarding dialog, so screen
 * actions reach that dialog.
 */
package app.onboarding2

import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.onboarding.OnboardingDialogPresenter
import di.FragmentParamsModule

class OnboardingRegularScreenModule : FragmentParamsModule<OnboardingRegularScreenFragment>() {
    /**
     * requireParentFragment throws when there is no parent fragment. The cast throws unless the
     * parent is an OnboardingDialogFragment.
     */
    fun provideOnboardingPresenter(
        fragment: OnboardingRegularScreenFragment
    ): OnboardingDialogPresenter = fragment
        .requireParentFragment()
        .run {
            (this as OnboardingDialogFragment).presenter
        }

    fun provideScreenPresenter(
        onboardingRegularScreenFragment: OnboardingRegularScreenFragment,
        onboardingPresenter: OnboardingDialogPresenter
    ): OnboardingRegularScreenPresenter = OnboardingRegularScreenPresenter(
        onboardingRegularScreenFragment.screen,
        onboardingPresenter
    )
}
