package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenberel.delivery.ui.country.root.SelectCountryScreenFactory;

/**
 * Exposes the SelectCountryScreenFactory that NavigationModule provides, so that binding is defined by
 * the component rather than a module.
 */
public final class CountryRootFactory implements Factory<SelectCountryScreenFactory> {
  private final NavigationModule component;

  public CountryRootFactory(NavigationModule component) {
    this.component = component;
  }

  public static CountryRootFactory create(NavigationModule component) {
    return new CountryRootFactory(component);
  }

  public static SelectCountryScreenFactory provideCountryRoot(NavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountryRootScreen());
  }

  @Override
  public SelectCountryScreenFactory get() {
    // Delegates on every call, and no instance is kept here.
    return provideCountryRoot(component);
  }
}
