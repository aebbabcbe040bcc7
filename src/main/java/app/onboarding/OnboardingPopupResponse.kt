package app.onboarding

import gb.SerializedName

/**
 * onboardingPopup stays null unless deserialization sets it, so callers must check it.
 */
class OnboardingPopupResponse {

    @SerializedName("onboarding_popup")
    var onboardingPopup: OnboardingDto? = null
        private set

}
