/*
 * Contract the presenter drives: page setup and selection, overlay, black-background and
 * video-mode toggles, navigation to other screens, and closing.
 */
package com.zenberel.delivery.ui.onboarding

import onboarding.OnboardingScreen

interface OnboardingDialogView {

    fun showScreens(screens: List<OnboardingScreen>)
    fun setCurrentScreen(screen: OnboardingScreen)
    fun close()
    fun showOverlay()
    fun hideOverlay()
    fun fadeOutBlackBackground()
    fun fadeInBlackBackground()
    fun openOrders()
    fun openTimeslots()
    fun openUrl(url: String)
    fun showVideoMode()
    fun hideVideoMode()
}
