/*
 * Member injector for ManualCodeCheckInActivity; the nested Builder creates the injector for a
 * given activity instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInActivity;

public interface ManualCodeCheckInActivitySubcomponent extends AndroidInjector<ManualCodeCheckInActivity> {
  interface Builder extends AndroidInjector.Factory<ManualCodeCheckInActivity> {
  }
}
