/*
 * Dagger factory that forwards to NavigationModule.provideSelfEmployedScreen. The static
 * provideSelfEmployed rejects a null result with NullPointerException, so get() never returns
 * null.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedScreenFactory;

/**
 * Exposes the SelfEmployedScreenFactory that NavigationModule provides. Nothing is kept here, so each
 * get() asks the component again.
 */
public final class SelfEmployedFactory implements Factory<SelfEmployedScreenFactory> {
  /**
   * Passed in at construction and fixed for the factory's lifetime, so every get() reaches this
   * one module instance.
   */
  private final NavigationModule component;

  public SelfEmployedFactory(NavigationModule component) {
    this.component = component;
  }

  public static SelfEmployedFactory create(NavigationModule component) {
    return new SelfEmployedFactory(component);
  }

  public static SelfEmployedScreenFactory provideSelfEmployed(NavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelfEmployedScreen());
  }

  @Override
  public SelfEmployedScreenFactory get() {
    return provideSelfEmployed(component);
  }
}
