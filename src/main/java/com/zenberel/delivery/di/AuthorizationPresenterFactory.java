/*
 * Supplies the authorization screen factory from a NavigationModule: get delegates to the static
 * provide method, which asks the module afresh on each call and checks the result for null.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.AuthorizationScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorizationPresenterFactory implements Factory<AuthorizationScreenFactory> {
  private final NavigationModule component;

  public AuthorizationPresenterFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public AuthorizationScreenFactory get() {
    return provideAuthorizationPresenter(component);
  }

  public static AuthorizationScreenFactory provideAuthorizationPresenter(NavigationModule component) {
    // A null from provideAuthorizationScreen raises NullPointerException here instead of being
    // handed to the caller.
    return Preconditions.checkNotNullFromProvides(component.provideAuthorizationScreen());
  }

  public static AuthorizationPresenterFactory create(NavigationModule component) {
    return new AuthorizationPresenterFactory(component);
  }
}
