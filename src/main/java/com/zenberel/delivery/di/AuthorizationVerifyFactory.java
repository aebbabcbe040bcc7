package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenberel.delivery.ui.authorization.verify.VerifyScreenCreator;

/**
 * Exposes the VerifyScreenCreator that NavigationModule provides, so that binding is defined by the
 * component rather than a module.
 */
public final class AuthorizationVerifyFactory implements Factory<VerifyScreenCreator> {
  private final NavigationModule component;

  public AuthorizationVerifyFactory(NavigationModule component) {
    this.component = component;
  }

  public static AuthorizationVerifyFactory create(NavigationModule component) {
    return new AuthorizationVerifyFactory(component);
  }

  public static VerifyScreenCreator provideVerifyPresenter(NavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVerifyScreen());
  }

  @Override
  public VerifyScreenCreator get() {
    // Delegates on every call, and no instance is kept here.
    return provideVerifyPresenter(component);
  }
}
