/*
 * Lists the kinds of order popup: on-demand, urgent take and urgent accept.
 */
package com.zenberel.delivery.model.order_popup.local

enum class OrderPopupType {
    ON_DEMAND,
    URGENT_TAKE,
    URGENT_ACCEPT,
}
