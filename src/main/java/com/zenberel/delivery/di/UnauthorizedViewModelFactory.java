/*
 * Supplies the unauthorized-flow screen factory contract from a NavigationModule: get forwards the
 * stored module to the static provide method, which calls provideUnauthorizedScreen on every
 * request and checks the result.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowScreenFactoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnauthorizedViewModelFactory implements Factory<UnauthorizedFlowScreenFactoryContract> {
  private final NavigationModule component;

  public UnauthorizedViewModelFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public UnauthorizedFlowScreenFactoryContract get() {
    return provideUnauthorizedViewModel(component);
  }

  public static UnauthorizedViewModelFactory create(NavigationModule component) {
    return new UnauthorizedViewModelFactory(component);
  }

  public static UnauthorizedFlowScreenFactoryContract provideUnauthorizedViewModel(
      NavigationModule component) {
    // Throws NullPointerException if the module returns null, so the contract is never injected as
    // null.
    return Preconditions.checkNotNullFromProvides(component.provideUnauthorizedScreen());
  }
}
