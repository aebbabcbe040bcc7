/*
 * Dagger Android injector for LocationTrackingService; its nested Builder creates the injector for
 * each service instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.location.LocationTrackingService;

public interface LocationTrackingServiceSubcomponent extends AndroidInjector<LocationTrackingService> {
  interface Builder extends AndroidInjector.Factory<LocationTrackingService> {
  }
}
