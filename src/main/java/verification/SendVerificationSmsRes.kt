/*
 * Gson-read reply to a verification request; each field is nullable and stays null when its key is
 * missing.
 */
package verification

import com.google.gson.annotations.SerializedName

data class SendVerificationSmsRes(
    @field:SerializedName("should_show_explanation_warning") val shouldShowExplanationWarning: Boolean?,
    @field:SerializedName("experiment_segment") val segment: Int?,
    @field:SerializedName("notification_type") val type: String?,
)
