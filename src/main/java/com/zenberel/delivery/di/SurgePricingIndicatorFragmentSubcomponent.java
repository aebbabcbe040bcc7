/*
 * Dagger Android injector for SurgePricingIndicatorFragment; its Builder creates the injector for
 * each fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.surge_pricing.SurgePricingIndicatorFragment;

public interface SurgePricingIndicatorFragmentSubcomponent extends AndroidInjector<SurgePricingIndicatorFragment> {
  interface Builder extends AndroidInjector.Factory<SurgePricingIndicatorFragment> {
  }
}
