/*
 * Supplies CheckInTypeFragment.Parameters by passing the check-in fragment to the module's
 * getParameters. get() queries the fragment provider each time. provideInstance accepts the
 * fragment directly. If the module returns null, a NullPointerException is thrown instead.
 */
package com.zenberel.delivery.ui.order_checkin;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckInTypeFragmentBuilderFactory implements dagger.internal.Factory<CheckInTypeFragment.Parameters> {
  private final CheckInTypePresenterFactory module;

  private final Provider<CheckInTypeFragment> fragmentProvider;

  public CheckInTypeFragmentBuilderFactory(CheckInTypePresenterFactory module, Provider<CheckInTypeFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CheckInTypeFragment.Parameters get() {
    // The parameters come entirely from the current fragment. Every call asks the module again
    // rather than reusing an earlier result.
    return Preconditions.checkNotNullFromProvides(
        module.getParameters(fragmentProvider.get()));
  }

  public static CheckInTypeFragmentBuilderFactory create(CheckInTypePresenterFactory module, Provider<CheckInTypeFragment> fragmentProvider) {
    return new CheckInTypeFragmentBuilderFactory(module, fragmentProvider);
  }

  /**
   * Proxies {@link CheckInTypePresenterFactory#getParameters(CheckInTypeFragment)}.
   */
  public static CheckInTypeFragment.Parameters provideInstance(CheckInTypePresenterFactory module, CheckInTypeFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.getParameters(fragment));
  }
}
