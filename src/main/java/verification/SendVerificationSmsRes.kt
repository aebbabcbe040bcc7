package verification

import gb.c_2

/**
 * Every field is nullable, so callers must handle missing values.
 */
data class SendVerificationSmsRes(
    @field:c_2("should_show_explanation_warning") val shouldShowExplanationWarning: Boolean?,
    @field:c_2("experiment_segment") val segment: Int?,
    @field:c_2("notification_type") val type: String?,
)
