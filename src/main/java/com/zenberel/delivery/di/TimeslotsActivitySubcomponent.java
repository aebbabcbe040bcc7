/*
 * Declares the injector for TimeslotsActivity members and the factory interface that builds one
 * per activity instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.TimeslotsActivity;

import dagger.android.AndroidInjector;

public interface TimeslotsActivitySubcomponent extends AndroidInjector<TimeslotsActivity> {
  public interface TimeslotsActivitySubcomponentBuilder extends AndroidInjector.Factory<TimeslotsActivity> {}
}
