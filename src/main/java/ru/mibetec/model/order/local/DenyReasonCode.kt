/*
 * Maps server reason keys to enum constants through each constant's key string.
 */
package ru.mibetec.model.order.local

enum class DenyReasonCode(val key: String) {
    NON_CASH_ORDERS_ARE_AVAILABLE_FOR_SELF_EMPLOYED_ONLY("nonCashOrdersAreAvailableForSelfEmployedOnly"),
    NON_CASH_ORDERS_ARE_AVAILABLE_FOR_INDIVIDUAL_ENTREPRENEUR_ONLY("nonCashOrdersAreAvailableForIndividualEntrepreneurOnly");

    companion object {

        /**
         * Keys are compared exactly and case-sensitively, and a null or unknown key yields null.
         */
        fun fromKey(key: String?): DenyReasonCode? {
            return values().firstOrNull { it.key == key }
        }
    }
}
