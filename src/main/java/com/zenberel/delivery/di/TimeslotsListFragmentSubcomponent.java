/*
 * Declares the injector that fills TimeslotsListFragment dependencies and the factory interface
 * that creates it per fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment;

import dagger.android.AndroidInjector;

public interface TimeslotsListFragmentSubcomponent extends AndroidInjector<TimeslotsListFragment> {
  public interface TimeslotsListFragmentSubcomponentBuilder extends AndroidInjector.Factory<TimeslotsListFragment> {}
}
