/*
 * Writes the given AppConfigRepository into a SelectVehicleActivity's appConfigProvider field.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class SelectVehicleActivityInjector {
  public static void setAppConfig(SelectVehicleActivity instance, AppConfigRepository appConfig) {
    instance.appConfigProvider = appConfig;
  }
}
