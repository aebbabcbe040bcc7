/*
 * Dagger Android injector for ManualCodeCheckInFragment; Builder is the AndroidInjector.Factory
 * that makes one for each fragment.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInFragment;

public interface ManualCodeCheckInFragmentSubcomponent extends AndroidInjector<ManualCodeCheckInFragment> {
  interface Builder extends AndroidInjector.Factory<ManualCodeCheckInFragment> {
  }
}
