package com.zenberel.delivery.ui.migration;

import chat.ChatService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.migration.MigrationPopupStorage;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;

/**
 * Builds a new MigrationPopupPresenter on every get() by reading each provider and passing the
 * values to the module's createPresenter.
 */
public final class MigrationPresenterFactory implements Factory<MigrationPopupPresenter>
{
  private final MigrationPopupPresenterFactory module;

  private final Provider<MigrationPopupFragment> fragmentProvider;

  private final Provider<MigrationPopupStorage> interactorProvider;

  private final Provider<Country> countryProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  /**
   * The ChatService from this provider is passed on as the analytics argument.
   */
  private final Provider<ChatService> analyticsProvider;

  private final Provider<StringResources> resourcesProvider;

  public MigrationPresenterFactory(MigrationPopupPresenterFactory module, Provider<MigrationPopupFragment> fragmentProvider, Provider<MigrationPopupStorage> interactorProvider, Provider<Country> countryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<ChatService> analyticsProvider, Provider<StringResources> resourcesProvider)  {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.interactorProvider = interactorProvider;
    this.countryProvider = countryProvider;
    this.appConfigProvider = appConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Takes the same arguments as the constructor, in the same order.
   */
  public static MigrationPresenterFactory create(MigrationPopupPresenterFactory module, Provider<MigrationPopupFragment> fragmentProvider, Provider<MigrationPopupStorage> interactorProvider, Provider<Country> countryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<ChatService> analyticsProvider, Provider<StringResources> resourcesProvider) {
    return new MigrationPresenterFactory(module, fragmentProvider, interactorProvider, countryProvider, appConfigProvider, analyticsProvider, resourcesProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build a presenter without a factory
   * instance.
   */
  public static MigrationPopupPresenter provideInstance(MigrationPopupPresenterFactory module, MigrationPopupFragment fragment, MigrationPopupStorage interactor, Country country, AppConfigRepository appConfig, ChatService analytics, StringResources resources) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, interactor, country, appConfig, analytics, resources));
  }

  @Override
  public MigrationPopupPresenter get() {
    // Provider values are read in the order provideInstance takes them. Swapping two arguments of
    // the same type would compile but wire them wrongly.
    return provideInstance(module, fragmentProvider.get(), interactorProvider.get(), countryProvider.get(), appConfigProvider.get(), analyticsProvider.get(), resourcesProvider.get());
  }
}
