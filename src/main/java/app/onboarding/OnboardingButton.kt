package app.onboarding

import gb.SerializedName

/**
 * Both fields stay null unless deserialization fills them, since their setters are private.
 */
class OnboardingButton {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("link")
    var link: String? = null
        private set

}
