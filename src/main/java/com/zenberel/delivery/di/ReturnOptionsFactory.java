package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.ui.return_options.ReturnOptionsScreenFactory;

/**
 * Exposes the ReturnOptionsScreenFactory that NavigationModule provides, so that binding is defined by
 * the component rather than a module.
 */
public final class ReturnOptionsFactory implements Factory<ReturnOptionsScreenFactory> {
  private final NavigationModule component;

  public ReturnOptionsFactory(NavigationModule component) {
    this.component = component;
  }

  public static ReturnOptionsFactory create(NavigationModule component) {
    return new ReturnOptionsFactory(component);
  }

  public static ReturnOptionsScreenFactory provideReturnOptions(NavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReturnOptionsScreen());
  }

  @Override
  public ReturnOptionsScreenFactory get() {
    // Delegates on every call, and no instance is kept here.
    return provideReturnOptions(component);
  }
}
