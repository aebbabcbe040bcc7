/*
 * Member injector for DistrictActivity; the nested Builder creates one for each activity instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.district.DistrictActivity;

public interface DistrictActivitySubcomponent extends AndroidInjector<DistrictActivity> {
  interface Builder extends AndroidInjector.Factory<DistrictActivity> {
  }
}
