package onboarding

import android.os.Parcelable
import app.onboarding.OnboardingScreenDto
import com.zenberel.delivery.model.onboarding.local.OnboardingScreenType
import kotlinx.parcelize.Parcelize

/**
 * One page of an onboarding. A video url makes a VIDEO screen, the fullscreen flag a
 * FULLSCREEN_IMAGE one; the rest are REGULAR.
 */
@Parcelize
data class OnboardingScreen(
    val id: Int?,
    val type: OnboardingScreenType,
    val imageUrl: String?,
    val backgroundImageUrl: String?,
    val videoUrl: String?,
    val title: String?,
    val text: String?,
    val button: Button?
) : Parcelable {

    constructor(dto: OnboardingScreenDto) : this(
        id = dto.onboardingPopupScreenId,
        type = when {
            dto.videoUrl != null -> OnboardingScreenType.VIDEO
            dto.isFullscreen == true -> OnboardingScreenType.FULLSCREEN_IMAGE
            else -> OnboardingScreenType.REGULAR
        },
        imageUrl = dto.imageUrl,
        backgroundImageUrl = dto.backgroundImageUrl,
        videoUrl = dto.videoUrl,
        title = dto.title,
        text = dto.text,
        // Only the first button is shown.
        button = dto.buttons?.firstOrNull()?.let { Button(it.title, it.link) }
    )

    /**
     * The link names the action: app links to the orders or timeslots open them, any other link
     * opens as a url, and no link advances to the next screen.
     */
    @Parcelize
    data class Button(val title: String?, val link: String?) : Parcelable {
        val action: OnboardingAction
            get() = when {
                link.isNullOrBlank() -> OnboardingAction.Next
                link.trimEnd('/').endsWith("$APP_LINK_PREFIX/orders") -> OnboardingAction.OpenOrders
                link.trimEnd('/').endsWith("$APP_LINK_PREFIX/timeslots") -> OnboardingAction.OpenTimeslots
                else -> OnboardingAction.OpenUrl(link)
            }
    }

    companion object {
        private const val APP_LINK_PREFIX = "/courier-app-links"
    }
}
