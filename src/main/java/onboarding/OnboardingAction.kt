package onboarding

/**
 * What an onboarding button does. A screen without a button action advances like [Next].
 */
sealed class OnboardingAction {
    object Next : OnboardingAction()

    object OpenOrders : OnboardingAction()

    object OpenTimeslots : OnboardingAction()

    data class OpenUrl(val url: String) : OnboardingAction()

    companion object {
        val Default: OnboardingAction get() = Next
    }
}
