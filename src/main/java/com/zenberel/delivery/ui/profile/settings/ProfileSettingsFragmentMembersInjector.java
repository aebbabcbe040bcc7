/*
 * Dagger members injector that assigns the presenter directly to ProfileSettingsFragment's
 * presenter field.
 */
package com.zenberel.delivery.ui.profile.settings;

public final class ProfileSettingsFragmentMembersInjector {
  public static void injectPresenter(ProfileSettingsFragment instance, ProfileSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
