/*
 * Member injector for OrdersFragment; the nested Builder creates one for each fragment.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.orders.root.OrdersFragment;

public interface OrdersFragmentSubcomponent extends AndroidInjector<OrdersFragment> {
  interface Builder extends AndroidInjector.Factory<OrdersFragment> {
  }
}
