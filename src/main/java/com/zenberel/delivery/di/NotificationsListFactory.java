/*
 * Dagger factory that creates a NotificationsList by passing an ApiCreator to
 * ApplicationModule.provideNotificationsList. get() fetches the ApiCreator on each call and
 * forwards it through the static method, which throws NullPointerException if the module returns
 * null.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import javax.inject.Provider;

public final class NotificationsListFactory implements Factory<NotificationsList> {
  /**
   * Queried anew on every get(), so whether the same ApiCreator comes back depends on the binding
   * behind this provider.
   */
  private final Provider<ApiCreator> dependencyProvider;

  public NotificationsListFactory(Provider<ApiCreator> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static NotificationsListFactory create(Provider<ApiCreator> dependencyProvider) {
    return new NotificationsListFactory(dependencyProvider);
  }

  public static NotificationsList provideNotificationsList(ApiCreator dependency) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideNotificationsList(dependency));
  }

  @Override
  public NotificationsList get() {
    return provideNotificationsList(dependencyProvider.get());
  }
}
