/*
 * Pairs a ban reason with its debt; because it is a data class, equality covers both values.
 */
package ru.mibetec.model.courier.local.models

import java.math.BigDecimal

data class Ban(
    val reason: Reason,
    val debt: BigDecimal) {

    enum class Reason {
        AUTOBAN_DEVICE_IN_BLACKLIST,
        COD_BALANCE_DEBT,
        LATENESS_PROBLEMS,
        MANUAL,
        MAX_WITHDRAWAL_FROM_URGENT_ORDERS,
        ON_DEMAND_ORDER_REJECTIONS_EXCEEDED,
        PHONE_IN_BLACK_LIST,
        PHONE_MATCHED_WITH_PERMANENT_BANNED_CLIENT_PHONE,
        PHONE_MATCHED_WITH_PERMANENT_BANNED_COURIER_PHONE,
        REPEATED_PROBLEMS,
        SELF_EMPLOYED_COURIER_HAS_NO_SNILS,
        WITHDRAWAL_FROM_URGENT_ORDER,
        UNKNOWN;

        companion object {
            fun fromValue(value: String): Reason {
                // The match ignores case, so manual gives MANUAL, and any value outside the list
                // gives UNKNOWN instead of throwing.
                return values().find { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
            }
        }
    }
}
