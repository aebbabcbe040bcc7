/*
 * Member injector for RegionListFragment; the nested Builder creates one for each fragment
 * instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.region.RegionListFragment;

public interface RegionListFragmentSubcomponent extends AndroidInjector<RegionListFragment> {
  interface Builder extends AndroidInjector.Factory<RegionListFragment> {
  }
}
