/*
 * Response wrapper; onboardingPopup stays null when the JSON has no popup object.
 */
package app.onboarding

import com.google.gson.annotations.SerializedName

class OnboardingPopupResponse {

    @SerializedName("onboarding_popup")
    var onboardingPopup: OnboardingDto? = null
        private set

}
