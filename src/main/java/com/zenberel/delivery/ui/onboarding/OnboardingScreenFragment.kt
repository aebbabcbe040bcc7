/*
 * Base for onboarding page fragments. createArguments packs a screen into a Bundle, and the lazy
 * screen property reads it back, throwing if the arguments were not set this way.
 */
package com.zenberel.delivery.ui.onboarding

import android.os.Bundle
import onboarding.OnboardingScreen
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.ui.base.BasePresenter

abstract class OnboardingScreenFragment<V, P : BasePresenter<V>> : BaseMvpScreenFragment<V, P>() {

    val screen: OnboardingScreen by lazy { requireArguments().getParcelable<OnboardingScreen>(ARG_KEY_SCREEN)!! }

    companion object {
        private const val ARG_KEY_SCREEN = "onboarding_screen"

        fun createArguments(onboardingScreen: OnboardingScreen) : Bundle {
            val args = Bundle()
            args.putParcelable(ARG_KEY_SCREEN, onboardingScreen)
            return args
        }
    }
}
