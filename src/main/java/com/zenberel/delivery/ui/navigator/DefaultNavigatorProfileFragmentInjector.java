package com.zenberel.delivery.ui.navigator;

import navigator.NavigatorSettings;

/**
 * Member injector for com.zenberel.delivery.ui.navigator.DefaultNavigatorProfileFragment
 */
public final class DefaultNavigatorProfileFragmentInjector {
  /**
   * Injects the navigator settings into the given instance.
   */
  public static void injectNavigator(DefaultNavigatorProfileFragment instance,
      NavigatorSettings navigator) {
    // Writes the field directly, so navigatorProvider must stay visible within this package.
    instance.navigatorProvider = navigator;
  }
}
