/*
 * Lists the kinds of informational popup; only a promo code popup is defined.
 */
package com.zenberel.delivery.model.info_popup.local

enum class InfoPopupType {
    PROMO_CODE,
}
