/*
 * One screen of an onboarding popup as parsed by Gson: its id, title and text, image and
 * background URLs, an optional video URL, a fullscreen flag and its buttons. Every field is
 * nullable and has a private setter, so an instance is filled only from JSON and is read-only
 * afterwards. Value-based equals, hashCode and toString let screens, and the popups that hold
 * them, be compared and logged.
 */
package app.onboarding

import com.google.gson.annotations.SerializedName

class OnboardingScreenDto {

    @SerializedName("onboarding_popup_screen_id")
    var onboardingPopupScreenId: Int? = null
        private set

    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("text")
    var text: String? = null
        private set

    @SerializedName("buttons")
    var buttons: List<OnboardingButton>? = null
        private set

    /**
     * A nullable Boolean, so null means the field was absent, which is distinct from false.
     */
    @SerializedName("is_fullscreen")
    var isFullscreen: Boolean? = null
        private set

    @SerializedName("video_url")
    var videoUrl: String? = null
        private set

    @SerializedName("background_image_url")
    var backgroundImageUrl: String? = null
        private set

    /**
     * Compares every field in turn. The buttons lists are compared element by element, and for
     * OnboardingButton, which defines no equals, that comparison falls back to identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingScreenDto) return false

        if (onboardingPopupScreenId != other.onboardingPopupScreenId) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (buttons != other.buttons) return false
        if (isFullscreen != other.isFullscreen) return false
        if (videoUrl != other.videoUrl) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false

        return true
    }

    /**
     * Folds the fields in declaration order with the multiplier 31, and a null field adds 0. For
     * example, a screen whose fields are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = onboardingPopupScreenId?.hashCode() ?: 0
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (buttons?.hashCode() ?: 0)
        result = 31 * result + (isFullscreen?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * The label bgImageUrl stands for backgroundImageUrl; the texts and URLs are printed in full.
     */
    override fun toString(): String {
        return "OnboardingScreenDto(" +
                "id=$onboardingPopupScreenId, " +
                "imageUrl=$imageUrl, " +
                "title=$title, " +
                "text=$text, " +
                "buttons=$buttons, " +
                "isFullscreen=$isFullscreen, " +
                "videoUrl=$videoUrl, " +
                "bgImageUrl=$backgroundImageUrl)"
    }

}
