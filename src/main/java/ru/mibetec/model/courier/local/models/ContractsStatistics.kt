/*
 * Holds a courier's counts of completed and cancelled contracts, the same counts over a recent
 * window of days, and recent and total earnings. The secondary constructor builds it from a server
 * JSON object; every field also has a zero default, so an empty instance can be made with no
 * arguments.
 */
package ru.mibetec.model.courier.local.models

import java.math.BigDecimal
import org.json.JSONObject
import ru.mibetec.base.utils.getBigDecimal

data class ContractsStatistics(
        val completedContractsCount: Int = 0,
        val cancelledContractsCount: Int = 0,
        val recentDaysNumber: Int = 0,
        val recentCompletedContractsCount: Int = 0,
        val recentCancelledContractsCount: Int = 0,
        val recentEarningsInContractsAmount: BigDecimal = BigDecimal.ZERO,
        val totalEarningsInContractsAmount: BigDecimal = BigDecimal.ZERO
) {
    /**
     * optInt gives 0 when a count key is absent or not a number, so missing counts read as zero;
     * the two amounts come from the getBigDecimal helper instead.
     */
    constructor(json: JSONObject) : this(
            completedContractsCount = json.optInt("completed_contracts_count"),
            cancelledContractsCount = json.optInt("cancelled_contracts_count"),
            recentDaysNumber = json.optInt("recent_days_number"),
            recentCompletedContractsCount = json.optInt("recent_completed_contracts_count"),
            recentCancelledContractsCount = json.optInt("recent_cancelled_contracts_count"),
            recentEarningsInContractsAmount = json.getBigDecimal("recent_earnings_in_contracts_amount"),
            totalEarningsInContractsAmount = json.getBigDecimal("total_earnings_in_contracts_amount")
    )
}
