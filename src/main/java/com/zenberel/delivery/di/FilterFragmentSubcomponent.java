/*
 * Declares the injector for FilterFragment members and the factory interface that builds one per
 * fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.filter.FilterFragment;

import dagger.android.AndroidInjector;

public interface FilterFragmentSubcomponent extends AndroidInjector<FilterFragment> {
  public interface FilterFragmentSubcomponentBuilder extends AndroidInjector.Factory<FilterFragment> {}
}
