/*
 * Gson model of the courier statistics payload, where every field is nullable and money amounts
 * arrive as strings that toCourierStatistics parses into BigDecimal.
 */
package app.courier.statistics

import com.google.gson.annotations.SerializedName

/**
 * Counts stay as nullable Ints, and the screen's section titles and lines sit in uiComponents. The
 * mapper replaces each null here with zero, an empty template or an empty list.
 */
class CourierStatisticsDto(
    @SerializedName("cash_earnings")
    val cashEarnings: String?,
    @SerializedName("non_cash_earnings")
    val nonCashEarnings: String?,
    @SerializedName("wallet_earnings")
    val walletEarnings: String?,
    @SerializedName("point_earnings")
    val pointEarnings: String?,
    @SerializedName("total_last_period_earnings")
    val totalLastPeriodEarnings: String?,
    @SerializedName("total_earnings_by_period")
    val totalEarningsByPeriod: List<EarningsByPeriodDto>?,
    @SerializedName("completed_orders_count")
    val completedOrdersCount: Int?,
    @SerializedName("on_time_orders_count")
    val onTimeOrdersCount: Int?,
    @SerializedName("abandoned_orders_count")
    val abandonedOrdersCount: Int?,
    @SerializedName("completed_slots_count")
    val completedSlotsCount: Int?,
    @SerializedName("abandoned_slots_count")
    val abandonedSlotsCount: Int?,
    @SerializedName("ui_components")
    val uiComponents: StatisticsUiComponentsDto?
)
