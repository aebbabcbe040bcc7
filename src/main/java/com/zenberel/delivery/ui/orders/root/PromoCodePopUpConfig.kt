/*
 * Holds the title, message, button texts and source InfoPopup for a promo code popup, which
 * OrdersView.showPromoCodePopup takes.
 */
package com.zenberel.delivery.ui.orders.root

import infopopup2.InfoPopup

data class PromoCodePopUpConfig(
    val title: String,
    val msg: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val popup: InfoPopup
)
