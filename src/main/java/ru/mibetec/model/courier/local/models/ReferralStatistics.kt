/*
 * Holds three counts of couriers who came through a referral link: those registered, those with
 * completed orders, and those with five completed orders.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.getIntOrNull

class ReferralStatistics(
        val registeredCouriersCount: Int,
        val completedOrdersCouriersCount: Int,
        val completedFiveOrdersCouriersCount: Int
) {
    /**
     * Each key that getIntOrNull cannot read falls back to 0, so a partial JSON object still gives
     * a full instance.
     */
    constructor(obj: JSONObject) : this(
            registeredCouriersCount = obj.getIntOrNull("referral_link_registered_couriers_count") ?: 0,
            completedOrdersCouriersCount = obj.getIntOrNull("referral_link_with_completed_orders_couriers_count") ?: 0,
            completedFiveOrdersCouriersCount = obj.getIntOrNull("referral_link_with_five_completed_orders_couriers_count") ?: 0
    )
}
