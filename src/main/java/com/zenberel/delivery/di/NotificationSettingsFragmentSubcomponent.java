/*
 * Declares the injector that fills NotificationSettingsFragment dependencies, together with the
 * factory interface that creates it for each fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.notification_settings.NotificationSettingsFragment;

import dagger.android.AndroidInjector;

public interface NotificationSettingsFragmentSubcomponent extends AndroidInjector<NotificationSettingsFragment> {
  public interface NotificationSettingsFragmentSubcomponentBuilder extends AndroidInjector.Factory<NotificationSettingsFragment> {}
}
