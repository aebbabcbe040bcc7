package subsidy

import com.google.gson.annotations.SerializedName

/**
 * Body of the subsidy submission, with the chosen ids sent as government_subsidy_ids.
 */
data class SubsidiesRequest(
    @SerializedName("government_subsidy_ids")
    val ids: List<Long>
)
