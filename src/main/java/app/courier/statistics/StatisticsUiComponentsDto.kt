/*
 * Server-driven layout for the statistics screen with three sections, income, orders and time
 * slots. Each section is a title template plus a list of lines, and every property is null by
 * default when its key is absent.
 */
package app.courier.statistics

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

class StatisticsUiComponentsDto {

    @SerializedName("income_title")
    val incomeTitle: ApiTemplateDto? = null

    @SerializedName("earnings_by_type")
    val earningsByType: List<EarningsItemDto>? = null

    @SerializedName("orders_title")
    val ordersTitle: ApiTemplateDto? = null

    @SerializedName("order_statistics")
    val orderStatistics: List<EarningsItemDto>? = null

    @SerializedName("time_slots_title")
    val timeSlotsTitle: ApiTemplateDto? = null

    @SerializedName("time_slot_statistics")
    val timeSlotStatistics: List<EarningsItemDto>? = null
}
