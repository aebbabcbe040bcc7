/*
 * Gives an OrdersFragment its OrderPopupHandler by assigning the fragment's field directly,
 * without any null check.
 */
package com.zenberel.delivery.ui.orders.root;

import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;

public final class OrdersFragmentInjector {
    public static void injectOrderPopupHandler(OrdersFragment target, OrderPopupHandler orderPopupHandler) {
        target.orderPopupHandler = orderPopupHandler;
    }
}
