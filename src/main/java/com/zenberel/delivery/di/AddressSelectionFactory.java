/*
 * Dagger factory that exposes the address-selection ScreenFactory produced by
 * NavigationModule.provideAddressSelectionScreen. The static provider method throws
 * NullPointerException on a null result.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.ui.address_selection.ScreenFactory;

public final class AddressSelectionFactory implements Factory<ScreenFactory> {
  /**
   * Set once in the constructor and never replaced, so every get() reaches this same module
   * instance.
   */
  private final NavigationModule component;

  public AddressSelectionFactory(NavigationModule component) {
    this.component = component;
  }

  public static AddressSelectionFactory create(NavigationModule component) {
    return new AddressSelectionFactory(component);
  }

  public static ScreenFactory provideAddressSelection(NavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressSelectionScreen());
  }

  @Override
  public ScreenFactory get() {
    // Delegates to NavigationModule on every call, and nothing is kept here.
    return provideAddressSelection(component);
  }
}
