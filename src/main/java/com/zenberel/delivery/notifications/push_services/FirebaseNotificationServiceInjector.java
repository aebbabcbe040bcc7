/*
 * Static helpers that set fields of a FirebaseNotificationService directly, one field per method.
 * They do nothing besides the assignment, so each one must run before the service reads the field
 * it fills.
 */
package com.zenberel.delivery.notifications.push_services;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.token.PushTokenRegistry;
import chat.ChatService;

public final class FirebaseNotificationServiceInjector {
  /**
   * Assigns the given ChatService to the service's chat field.
   */
  public static void injectAnalytics(FirebaseNotificationService firebaseNotificationService,
      ChatService chat) {
    firebaseNotificationService.chat = chat;
  }

  public static void injectCountry(FirebaseNotificationService firebaseNotificationService,
      Country currentCountry) {
    firebaseNotificationService.currentCountry = currentCountry;
  }

  public static void injectPresenter(FirebaseNotificationService firebaseNotificationService,
      NotificationServicePresenter presenter) {
    firebaseNotificationService.presenter = presenter;
  }

  public static void injectTokenProvider(FirebaseNotificationService firebaseNotificationService,
      PushTokenRegistry pushTokenProvider) {
    firebaseNotificationService.pushTokenProvider = pushTokenProvider;
  }
}
