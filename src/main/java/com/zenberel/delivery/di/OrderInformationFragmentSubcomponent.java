/*
 * Dagger Android injector for OrderInformationFragment; its Builder creates an injector for each
 * fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.orders.detail.OrderInformationFragment;

public interface OrderInformationFragmentSubcomponent extends AndroidInjector<OrderInformationFragment> {
  interface Builder extends AndroidInjector.Factory<OrderInformationFragment> {
  }
}
