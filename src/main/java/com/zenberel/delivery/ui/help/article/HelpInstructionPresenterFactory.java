/*
 * Supplies a HelpInstructionPresenter on demand by pulling a fragment, a country and string
 * resources from their providers and passing them to HelpInstructionFactory.create. get delegates
 * to the static newInstance, so both ways of getting a presenter build it the same way, and
 * newInstance raises an error instead of returning null when create yields nothing.
 */
package com.zenberel.delivery.ui.help.article;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.StringResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpInstructionPresenterFactory implements Factory<HelpInstructionPresenter> {
  /**
   * Object whose create method builds the presenter; this class adds nothing but provider lookups
   * and the null check.
   */
  private final HelpInstructionFactory module;

  private final Provider<HelpInstructionFragment> fragmentProvider;

  private final Provider<Country> countryProvider;

  private final Provider<StringResources> stringsProvider;

  public HelpInstructionPresenterFactory(HelpInstructionFactory module,
      Provider<HelpInstructionFragment> fragmentProvider, Provider<Country> countryProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.countryProvider = countryProvider;
    this.stringsProvider = stringsProvider;
  }

  public static HelpInstructionPresenterFactory create(HelpInstructionFactory module,
      Provider<HelpInstructionFragment> fragmentProvider, Provider<Country> countryProvider,
      Provider<StringResources> stringsProvider) {
    return new HelpInstructionPresenterFactory(module, fragmentProvider, countryProvider, stringsProvider);
  }

  public static HelpInstructionPresenter newInstance(HelpInstructionFactory module,
      HelpInstructionFragment fragment, Country country, StringResources strings) {
    // Argument order must match create's parameters: fragment, country, then strings.
    return Preconditions.checkNotNullFromProvides(module.create(fragment, country, strings));
  }

  @Override
  public HelpInstructionPresenter get() {
    // Every provider is asked afresh on each call, so create runs once per call with whatever the
    // providers return at that moment.
    return newInstance(module, fragmentProvider.get(), countryProvider.get(), stringsProvider.get());
  }
}
