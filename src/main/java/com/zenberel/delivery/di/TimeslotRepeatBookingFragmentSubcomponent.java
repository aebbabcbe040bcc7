/*
 * Declares the injector that fills TimeslotRepeatBookingFragment dependencies and the factory
 * interface that creates it for each instance of that fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingFragment;

import dagger.android.AndroidInjector;

public interface TimeslotRepeatBookingFragmentSubcomponent extends AndroidInjector<TimeslotRepeatBookingFragment> {
  public interface TimeslotRepeatBookingFragmentSubcomponentBuilder extends AndroidInjector.Factory<TimeslotRepeatBookingFragment> {}
}
