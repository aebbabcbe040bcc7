/*
 * Dagger factory for the self-employed registration ScreenFactory. create() wraps a
 * NavigationModule, and get() goes through the static provideSelfEmployedRegistration. That method
 * asks the module for provideSelfEmployedRegistrationScreen and throws NullPointerException on
 * null.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenberel.delivery.ui.profile.self_employed.registration.ScreenFactory;

public final class SelfEmployedRegistrationFactory implements Factory<ScreenFactory> {
  private final NavigationModule component;

  public SelfEmployedRegistrationFactory(NavigationModule component) {
    this.component = component;
  }

  public static SelfEmployedRegistrationFactory create(NavigationModule component) {
    return new SelfEmployedRegistrationFactory(component);
  }

  /**
   * Being static, this lets a caller that holds a module get the screen factory without building
   * this factory.
   */
  public static ScreenFactory provideSelfEmployedRegistration(NavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelfEmployedRegistrationScreen());
  }

  @Override
  public ScreenFactory get() {
    // Delegates to NavigationModule on every call, and nothing is kept here.
    return provideSelfEmployedRegistration(component);
  }
}
