package subsidyapi

import com.google.gson.annotations.SerializedName

/**
 * One subsidy as received; every field is nullable, so a missing key leaves it null.
 */
data class GovernmentSubsidyDto(
    @SerializedName("government_subsidy_id")
    val id: Long?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("is_active")
    val isActive: Boolean?
)
