/*
 * Dagger Android injector for DelayedCheckInFragment; its Builder creates an injector for each
 * fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFragment;

public interface DelayedCheckInFragmentSubcomponent extends AndroidInjector<DelayedCheckInFragment> {
  interface Builder extends AndroidInjector.Factory<DelayedCheckInFragment> {
  }
}
