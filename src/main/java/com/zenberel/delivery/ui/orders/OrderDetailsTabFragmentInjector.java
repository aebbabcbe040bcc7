/*
 * Static setter that gives an OrderDetailsTabFragment its order repository through the
 * orderProvider field.
 */
package com.zenberel.delivery.ui.orders;

import ru.mibetec.model.order.OrderRepository;

public final class OrderDetailsTabFragmentInjector {
  public static void injectOrder(OrderDetailsTabFragment instance, OrderRepository orderProvider) {
    instance.orderProvider = orderProvider;
  }
}
