/*
 * Turns a tap on the page's button into an onboarding action and hands it to the dialog-level
 * presenter.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image

import com.zenberel.delivery.ui.onboarding.OnboardingDialogPresenter
import onboarding.OnboardingAction
import onboarding.OnboardingScreen
import ru.mibetec.base.ui.base.BasePresenter

class OnboardingFullscreenImagePresenter(
    private val onboardingScreen: OnboardingScreen,
    private val onboardingPresenter: OnboardingDialogPresenter
) : BasePresenter<Any?>() {

    fun onButtonClick() {
        // A screen without a button falls back to OnboardingAction.Default, so a tap always yields
        // some action.
        val action = onboardingScreen.button?.action ?: OnboardingAction.Default
        onboardingPresenter.handleAction(action)
    }

}
