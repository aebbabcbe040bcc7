/*
 * Declares the injector that fills TimeslotDetailsFragment dependencies and the factory interface
 * that creates it per fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsFragment;

import dagger.android.AndroidInjector;

public interface TimeslotDetailsFragmentSubcomponent extends AndroidInjector<TimeslotDetailsFragment> {
  public interface TimeslotDetailsFragmentSubcomponentBuilder extends AndroidInjector.Factory<TimeslotDetailsFragment> {}
}
