/*
 * Dagger Android injector for RateClientFragment; Builder makes the injector for each fragment
 * instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.orders.rate.RateClientFragment;

public interface RateClientFragmentSubcomponent extends AndroidInjector<RateClientFragment> {
  interface Builder extends AndroidInjector.Factory<RateClientFragment> {
  }
}
