/*
 * Declares the injector that fills TimeslotDetailsActivity dependencies and the factory interface
 * that creates it per activity instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsActivity;

import dagger.android.AndroidInjector;

public interface TimeslotDetailsActivitySubcomponent extends AndroidInjector<TimeslotDetailsActivity> {
  public interface TimeslotDetailsActivitySubcomponentBuilder extends AndroidInjector.Factory<TimeslotDetailsActivity> {}
}
