/*
 * Supplies a ContractProvider on demand by pulling an ApiCreator, a DaoProvider and an
 * AuthorizationManager from their providers and handing them to the module's
 * createContractProvider. There are two ways in: create plus get() for an injection graph that
 * holds providers, and the static provideContractProvider for callers that hold plain values.
 * Nothing is cached, so each get() asks every provider again and invokes the module anew.
 */
package com.zenberel.delivery.model.contract;

import com.zenberel.delivery.model.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import db.access.DaoProvider;
import javax.inject.Provider;
import app.network.helpers.ApiCreator;

public final class ContractProviderFactory2 implements Factory<ContractProvider> {
  private final ContractProviderFactory module;

  /**
   * Despite its name, this provider yields the ApiCreator, which is the first argument to
   * createContractProvider.
   */
  private final Provider<ApiCreator> sessionProvider;

  private final Provider<DaoProvider> apiProvider;

  private final Provider<AuthorizationManager> settingsProvider;

  public ContractProviderFactory2(
      ContractProviderFactory module, Provider<ApiCreator> sessionProvider,
      Provider<DaoProvider> apiProvider, Provider<AuthorizationManager> settingsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContractProviderFactory2 create(ContractProviderFactory module,
      Provider<ApiCreator> sessionProvider, Provider<DaoProvider> apiProvider,
      Provider<AuthorizationManager> settingsProvider) {
    return new ContractProviderFactory2(module, sessionProvider, apiProvider, settingsProvider);
  }

  /**
   * Static path for callers that already hold plain instances; arguments go to
   * createContractProvider in the order ApiCreator, DaoProvider, AuthorizationManager.
   */
  public static ContractProvider provideContractProvider(ContractProviderFactory module,
      ApiCreator session, DaoProvider api, AuthorizationManager settings) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // ContractProvider obtained here is never null.
    return Preconditions.checkNotNullFromProvides(module.createContractProvider(session, api, settings));
  }

  @Override
  public ContractProvider get() {
    // The three providers are read left to right on each call, in the same order as the parameters
    // of provideContractProvider.
    return provideContractProvider(module, sessionProvider.get(), apiProvider.get(), settingsProvider.get());
  }
}
