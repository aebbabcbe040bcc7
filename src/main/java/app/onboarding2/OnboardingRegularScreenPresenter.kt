/*
 * Forwards a button click on one onboarding screen to the dialog presenter.
 */
package app.onboarding2

import com.zenberel.delivery.ui.onboarding.OnboardingDialogPresenter
import onboarding.OnboardingAction
import onboarding.OnboardingScreen
import ru.mibetec.base.ui.base.BasePresenter

class OnboardingRegularScreenPresenter(
    private val onboardingScreen: OnboardingScreen,
    private val onboardingPresenter: OnboardingDialogPresenter
) : BasePresenter<Any>() {
    fun onButtonClicked() {
        // A screen without a button sends OnboardingAction.Default.
        onboardingPresenter.handleAction(onboardingScreen.button?.action ?: OnboardingAction.Default)
    }
}
