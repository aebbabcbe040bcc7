package dtos

import com.google.gson.annotations.SerializedName

/**
 * Amounts are decimal strings.
 */
data class TopUpBalanceMethodDto(
    @SerializedName("provider_name")
    val providerName: String?,
    @SerializedName("minimal_amount")
    val minimalAmount: String?,
    @SerializedName("default_amount")
    val defaultAmount: String?
)
