/*
 * Declares the injector that fills NotificationSettingsActivity dependencies, together with the
 * factory interface that creates it for each activity instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity;

import dagger.android.AndroidInjector;

public interface NotificationSettingsActivitySubcomponent extends AndroidInjector<NotificationSettingsActivity> {
  public interface NotificationSettingsActivitySubcomponentBuilder extends AndroidInjector.Factory<NotificationSettingsActivity> {}
}
