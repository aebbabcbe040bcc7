/*
 * Supplies the add-contract-point screen factory from a NavigationModule: get hands the stored
 * module to the static provide method, which calls the module again on every request and passes
 * its result through a null check.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddContractPointPresenterFactory implements Factory<AddContractPointScreenFactory> {
  private final NavigationModule component;

  public AddContractPointPresenterFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public AddContractPointScreenFactory get() {
    return provideAddContractPointPresenter(component);
  }

  public static AddContractPointScreenFactory provideAddContractPointPresenter(
      NavigationModule component) {
    // Throws NullPointerException if provideAddContractPointScreen returns null, so a null never
    // reaches the injection site.
    return Preconditions.checkNotNullFromProvides(component.provideAddContractPointScreen());
  }

  public static AddContractPointPresenterFactory create(NavigationModule component) {
    return new AddContractPointPresenterFactory(component);
  }
}
