/*
 * Member injector for MapWrapperFragment; the nested Builder creates one for each fragment
 * instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.maps.MapWrapperFragment;

public interface MapWrapperFragmentSubcomponent extends AndroidInjector<MapWrapperFragment> {
  interface Builder extends AndroidInjector.Factory<MapWrapperFragment> {
  }
}
