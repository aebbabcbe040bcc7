/*
 * Gson-mapped rule with a base URL, a path mask and a probability, all kept as nullable strings.
 */
package dtos

import com.google.gson.annotations.SerializedName

data class RequestBalanceRuleDto(
    @SerializedName("base_url")
    val baseUrl: String?,
    @SerializedName("path_mask")
    val pathMask: String?,
    @SerializedName("probability")
    val probability: String?
)
