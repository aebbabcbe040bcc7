/*
 * Dagger factory for MigrationPopupPresenter. It stores a module and six providers. Each get()
 * asks every provider for a value and passes them to provideInstance, which calls the module's
 * createPresenter and rejects a null result. create and the constructor are equivalent ways to
 * build the factory.
 */
package com.zenberel.delivery.ui.migration;

import chat.ChatService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.migration.MigrationPopupStorage;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class MigrationPresenterFactory implements Factory<MigrationPopupPresenter>
{
  /**
   * Its createPresenter builds the presenter; the providers only feed it arguments.
   */
  private final MigrationPopupPresenterFactory module;

  private final Provider<MigrationPopupFragment> fragmentProvider;

  private final Provider<MigrationPopupStorage> migrationPopupStorageProvider;

  private final Provider<Country> countryProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<ChatService> chatProvider;

  private final Provider<StringResources> resourcesProvider;

  public MigrationPresenterFactory(MigrationPopupPresenterFactory module, Provider<MigrationPopupFragment> fragmentProvider, Provider<MigrationPopupStorage> migrationPopupStorageProvider, Provider<Country> countryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<ChatService> chatProvider, Provider<StringResources> resourcesProvider)  {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.migrationPopupStorageProvider = migrationPopupStorageProvider;
    this.countryProvider = countryProvider;
    this.appConfigProvider = appConfigProvider;
    this.chatProvider = chatProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static MigrationPresenterFactory create(MigrationPopupPresenterFactory module, Provider<MigrationPopupFragment> fragmentProvider, Provider<MigrationPopupStorage> migrationPopupStorageProvider, Provider<Country> countryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<ChatService> chatProvider, Provider<StringResources> resourcesProvider) {
    return new MigrationPresenterFactory(module, fragmentProvider, migrationPopupStorageProvider, countryProvider, appConfigProvider, chatProvider, resourcesProvider);
  }

  public static MigrationPopupPresenter provideInstance(MigrationPopupPresenterFactory module, MigrationPopupFragment fragment, MigrationPopupStorage migrationPopupStorage, Country country, AppConfigRepository appConfig, ChatService chat, StringResources resources) {
    // checkNotNullFromProvides throws a NullPointerException if createPresenter returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, migrationPopupStorage, country, appConfig, chat, resources));
  }

  @Override
  public MigrationPopupPresenter get() {
    // Providers are queried on every call, in the order createPresenter expects. Nothing is cached
    // here, so whether instances are shared depends on the providers passed in.
    return provideInstance(module, fragmentProvider.get(), migrationPopupStorageProvider.get(), countryProvider.get(), appConfigProvider.get(), chatProvider.get(), resourcesProvider.get());
  }
}
