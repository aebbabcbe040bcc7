package onboarding

import android.os.Parcelable
import app.onboarding.OnboardingDto
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import kotlinx.parcelize.Parcelize

/**
 * An onboarding popup fetched for one display location, with its screens in server order.
 */
@Parcelize
class Onboarding(
    private val popupId: Int,
    val screens: List<OnboardingScreen>,
    val type: OnboardingDisplayLocation
) : Parcelable {

    /** The popup id is required: a popup without one fails here. */
    constructor(dto: OnboardingDto, displayLocation: OnboardingDisplayLocation) : this(
        dto.onboardingPopupId!!,
        dto.screens.orEmpty().map { OnboardingScreen(it) },
        displayLocation
    )

    fun screens(): List<OnboardingScreen> = screens

    fun popupId(): Int = popupId

    fun displayLocation(): OnboardingDisplayLocation = type
}
