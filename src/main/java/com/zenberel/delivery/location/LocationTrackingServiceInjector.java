/*
 * Static setters that write each given instance straight into the matching package-visible field
 * of LocationTrackingService, with no null or type checks. The service reads all five fields right
 * after injection in onCreate, so every setter has to have been called by then. Nothing else keeps
 * these references.
 */
package com.zenberel.delivery.location;

import com.zenberel.delivery.location.geofence.GeofenceManager;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.location.config.CourierActivityConfigRepository;

public final class LocationTrackingServiceInjector {
  public static void setCodPaymentProvider(
      LocationTrackingService locationTrackingService,
      CodPaymentProvider codPaymentProvider) {
    locationTrackingService.codPaymentProvider = codPaymentProvider;
  }

  public static void setLocationConfig(LocationTrackingService locationTrackingService,
      CourierActivityConfigRepository locationConfig) {
    locationTrackingService.locationConfig = locationConfig;
  }

  public static void setCountry(LocationTrackingService locationTrackingService, Country country) {
    locationTrackingService.country = country;
  }

  public static void setGeofenceManager(LocationTrackingService locationTrackingService,
      GeofenceManager geofenceManager) {
    locationTrackingService.geofenceManager = geofenceManager;
  }

  public static void setPaidWaitingProvider(LocationTrackingService locationTrackingService,
      PaidWaitingProvider paidWaitingProvider) {
    locationTrackingService.paidWaitingProvider = paidWaitingProvider;
  }
}
