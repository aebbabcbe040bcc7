/*
 * Static setters that write a DispatchingAndroidInjector and an AppConfigRepository straight into
 * a MapWrapperFragment's injector and provider fields, without any checks.
 */
package com.zenberel.delivery.ui.maps;

import dagger.android.DispatchingAndroidInjector;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class MapWrapperFragmentMembersInjector {
  public static void injectAndroidInjector(MapWrapperFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.injector = androidInjector;
  }

  public static void injectAppConfig(MapWrapperFragment instance, AppConfigRepository appConfig) {
    // The config repository lands in the field named provider.
    instance.provider = appConfig;
  }
}
