/*
 * Static helpers that set the country, presenter and token-registry fields of a
 * HuaweiNotificationService by direct assignment, one per method, with no other effect.
 */
package com.zenberel.delivery.notifications.push_services;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.token.PushTokenRegistry;

public final class HuaweiNotificationServiceInjector {
  public static void injectCountry(HuaweiNotificationService huaweiNotificationService,
      Country currentCountry) {
    huaweiNotificationService.currentCountry = currentCountry;
  }

  public static void injectPresenter(HuaweiNotificationService huaweiNotificationService,
      NotificationServicePresenter presenter) {
    huaweiNotificationService.presenter = presenter;
  }

  public static void injectTokenProvider(HuaweiNotificationService huaweiNotificationService,
      PushTokenRegistry pushTokenProvider) {
    huaweiNotificationService.pushTokenProvider = pushTokenProvider;
  }
}
