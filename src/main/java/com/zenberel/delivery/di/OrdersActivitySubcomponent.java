/*
 * Dagger Android injector for OrdersActivity; Builder makes it for each activity instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.orders.OrdersActivity;

public interface OrdersActivitySubcomponent extends AndroidInjector<OrdersActivity> {
  interface Builder extends AndroidInjector.Factory<OrdersActivity> {
  }
}
