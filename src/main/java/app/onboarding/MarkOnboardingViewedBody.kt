/*
 * Gson request body that marks one onboarding popup as viewed.
 */
package app.onboarding

import com.google.gson.annotations.SerializedName

class MarkOnboardingViewedBody(
    @SerializedName("onboarding_popup_id")
    private val id: Int
)
