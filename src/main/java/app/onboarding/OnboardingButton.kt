/*
 * Button of an onboarding screen; its title and link are set only during Gson deserialization.
 */
package app.onboarding

import com.google.gson.annotations.SerializedName

class OnboardingButton {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("link")
    var link: String? = null
        private set

}
