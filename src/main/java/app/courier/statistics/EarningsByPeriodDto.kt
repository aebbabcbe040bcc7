/*
 * One per-period earnings entry, with both its start date and its amount sent as nullable strings.
 */
package app.courier.statistics

import com.google.gson.annotations.SerializedName

data class EarningsByPeriodDto(
    @SerializedName("period_start_date")
    val periodStartDate: String?,
    @SerializedName("total_earnings")
    val totalEarnings: String?
)
