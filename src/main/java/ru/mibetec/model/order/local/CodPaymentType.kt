/*
 * Enumerates payment types and maps a text key back to a constant by its name.
 */
package ru.mibetec.model.order.local

enum class CodPaymentType {
    CASH,
    SBERBANK,
    RAZORPAY,
    IBOX,
    PHONE_PE;

    companion object {

        /**
         * Matching ignores case, so "phone_pe" and "PHONE_PE" both give PHONE_PE, and an unknown
         * key gives null.
         */
        fun fromKey(key: String): CodPaymentType? {
            for (type in CodPaymentType.values()) {
                if (type.name.equals(key, ignoreCase = true)) {
                    return type
                }
            }
            return null
        }
    }
}
