/*
 * Dagger Android injector for DistrictFragment; Builder makes it for each fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import ru.mibetec.ui.district.DistrictFragment;

public interface DistrictFragmentSubcomponent extends AndroidInjector<DistrictFragment> {
  interface Builder extends AndroidInjector.Factory<DistrictFragment> {
  }
}
