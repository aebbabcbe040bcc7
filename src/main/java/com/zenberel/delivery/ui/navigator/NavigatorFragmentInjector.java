package com.zenberel.delivery.ui.navigator;

import navigator.NavigatorSettings;

/**
 * Member injector for com.zenberel.delivery.ui.navigator.NavigatorProposalDialog
 */
public final class NavigatorFragmentInjector {
  /**
   * Injects the navigator settings into the given instance.
   */
  public static void injectNavigator(NavigatorProposalDialog instance,
      NavigatorSettings navigator) {
    // Direct field write, so navigatorProvider must stay visible within this package.
    instance.navigatorProvider = navigator;
  }
}
