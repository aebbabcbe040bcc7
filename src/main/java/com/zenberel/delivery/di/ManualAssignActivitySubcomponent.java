/*
 * Member injector for ManualAssignActivity; the Builder is the factory that creates one for each
 * activity instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.contract.manualassign.ManualAssignActivity;

public interface ManualAssignActivitySubcomponent extends AndroidInjector<ManualAssignActivity> {
  interface Builder extends AndroidInjector.Factory<ManualAssignActivity> {
  }
}
