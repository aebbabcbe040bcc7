package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.ui.address_selection.ScreenFactory;

/**
 * ScreenFactory here is the address_selection type, not the self_employed.registration type of the
 * same simple name.
 */
public final class AddressSelectionFactory implements Factory<ScreenFactory> {
  private final AppComponent component;

  public AddressSelectionFactory(AppComponent component) {
    this.component = component;
  }

  public static AddressSelectionFactory create(AppComponent component) {
    return new AddressSelectionFactory(component);
  }

  public static ScreenFactory provideAddressSelection(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressSelectionScreen());
  }

  @Override
  public ScreenFactory get() {
    // Delegates to AppComponent on every call, and nothing is kept here.
    return provideAddressSelection(component);
  }
}
