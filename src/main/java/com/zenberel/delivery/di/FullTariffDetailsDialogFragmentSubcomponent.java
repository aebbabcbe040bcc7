/*
 * Declares the injector for FullTariffDetailsDialogFragment and the factory interface that creates
 * an injector for a given dialog fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsDialogFragment;

import dagger.android.AndroidInjector;

public interface FullTariffDetailsDialogFragmentSubcomponent extends AndroidInjector<FullTariffDetailsDialogFragment> {
  public interface FullTariffDetailsDialogFragmentSubcomponentBuilder extends AndroidInjector.Factory<FullTariffDetailsDialogFragment> {}
}
