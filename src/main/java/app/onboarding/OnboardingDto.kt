/*
 * Onboarding popup as sent by the server: its id plus its screens in order. Both are nullable,
 * since Gson leaves absent fields null.
 */
package app.onboarding

import com.google.gson.annotations.SerializedName

class OnboardingDto {

    @SerializedName("onboarding_popup_id")
    var onboardingPopupId: Int? = null
        private set

    @SerializedName("screens")
    var screens: List<OnboardingScreenDto>? = null
        private set

    /**
     * Value equality on id and screens; the screens lists are compared element by element with
     * OnboardingScreenDto.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingDto) return false

        if (onboardingPopupId != other.onboardingPopupId) return false
        if (screens != other.screens) return false

        return true
    }

    /**
     * A null field counts as 0, so popups that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = onboardingPopupId?.hashCode() ?: 0
        result = 31 * result + (screens?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnboardingDto(id=$onboardingPopupId, screens=$screens)"
    }


}
