package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenberel.delivery.ui.authorization.verify.VerifyScreenCreator;

/**
 * Exposes the VerifyScreenCreator that AppComponent provides, so that binding is defined by the
 * component rather than a module.
 */
public final class AuthorizationVerifyFactory implements Factory<VerifyScreenCreator> {
  private final AppComponent component;

  public AuthorizationVerifyFactory(AppComponent component) {
    this.component = component;
  }

  public static AuthorizationVerifyFactory create(AppComponent component) {
    return new AuthorizationVerifyFactory(component);
  }

  public static VerifyScreenCreator provideVerifyPresenter(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVerifyScreen());
  }

  @Override
  public VerifyScreenCreator get() {
    // Delegates on every call, and no instance is kept here.
    return provideVerifyPresenter(component);
  }
}
