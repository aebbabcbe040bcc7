/*
 * Member injector for TimeslotBookingFragment; the nested Builder creates one for each fragment
 * instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingFragment;

public interface TimeslotBookingFragmentSubcomponent extends AndroidInjector<TimeslotBookingFragment> {
  interface Builder extends AndroidInjector.Factory<TimeslotBookingFragment> {
  }
}
