/*
 * Assigns an AppConfigRepository to the appConfig field of a given CameraActivity instance.
 */
package com.zenberel.delivery.ui.camera;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class CameraActivityInjector {
  public static void injectAppConfig(CameraActivity instance, AppConfigRepository appConfig) {
    instance.appConfig = appConfig;
  }
}
