/*
 * Declares the injector for DelayedCheckInEditPhoneFragment members and the factory interface that
 * produces one for a given fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInEditPhoneFragment;

import dagger.android.AndroidInjector;

public interface DelayedCheckinSubcomponent extends AndroidInjector<DelayedCheckInEditPhoneFragment> {
  public interface DelayedCheckinSubcomponentBuilder extends AndroidInjector.Factory<DelayedCheckInEditPhoneFragment> {}
}
