/*
 * Names the two kinds of urgent popup and parses them from text.
 */
package com.zenberel.delivery.model.urgent_popup.local

enum class UrgentOrderPopupType {
    TAKE_ORDER,
    ACCEPT_ORDER;

    companion object {
        /**
         * Matching ignores case, so "take_order" gives TAKE_ORDER. Null or unknown input returns
         * null.
         */
        @JvmStatic
        fun fromString(popupType: String?): UrgentOrderPopupType? =
                values().firstOrNull { it.name.equals(popupType, ignoreCase = true) }
    }
}
