/*
 * Supplies the video presenter for the fragment, linking it to the presenter of the enclosing
 * OnboardingDialogFragment.
 */
package onboarding.di

import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.onboarding.OnboardingDialogPresenter
import di.FragmentParamsModule

class VideoOnboardingScreenModule : FragmentParamsModule<VideoOnboardingFragment>() {

    fun provideParentPresenter(onboardingVideoScreenFragment: VideoOnboardingFragment): OnboardingDialogPresenter {
        // The cast throws unless the fragment is hosted as a child of OnboardingDialogFragment.
        return (onboardingVideoScreenFragment.parentFragment as OnboardingDialogFragment).presenter
    }

    fun provideVideoPresenter(
        fragment: VideoOnboardingFragment,
        presenter: OnboardingDialogPresenter
    ): VideoOnboardingPresenter =
        VideoOnboardingPresenter(
            fragment.screen,
            presenter
        )
}
