/*
 * Request body that wraps the list of per-screen video watch records for upload.
 */
package app.onboarding

import com.google.gson.annotations.SerializedName

class OnboardingStatisticsRequest(
    @SerializedName("onboarding_popup_screen_statistics")
    private val statistics: List<OnboardingVideoView>
)
