package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenberel.delivery.ui.country.CountryFlowScreenFactory;

/**
 * Exposes the CountryFlowScreenFactory that NavigationModule provides. Nothing is kept here, so each
 * get() asks the component again.
 */
public final class CountryFactory implements Factory<CountryFlowScreenFactory> {
  private final NavigationModule component;

  public CountryFactory(NavigationModule component) {
    this.component = component;
  }

  public static CountryFactory create(NavigationModule component) {
    return new CountryFactory(component);
  }

  public static CountryFlowScreenFactory provideCountry(NavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountryScreen());
  }

  @Override
  public CountryFlowScreenFactory get() {
    return provideCountry(component);
  }
}
