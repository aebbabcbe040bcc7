/*
 * Declares the injector that fills TimeslotsCalendarFragment dependencies, plus the factory
 * interface that creates it for each fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarFragment;

import dagger.android.AndroidInjector;

public interface TimeslotsCalendarFragmentSubcomponent extends AndroidInjector<TimeslotsCalendarFragment> {
  public interface TimeslotsCalendarFragmentSubcomponentBuilder extends AndroidInjector.Factory<TimeslotsCalendarFragment> {}
}
