/*
 * Produces a ManualAssignService by resolving an ApiCreator and a ContractProvider from their
 * providers and passing them to the module's createManualAssignService. get() delegates to the
 * static method, so both routes share the same null check, and nothing is kept between calls.
 */
package com.zenberel.delivery.model.contract.manualassign;

import com.zenberel.delivery.model.contract.ContractProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.network.helpers.ApiCreator;

public final class ManualAssignFactory implements Factory<ManualAssignService> {
  private final ManualAssignProviderFactory module;

  private final Provider<ApiCreator> sessionProvider;

  /**
   * Fetched again on each get(), so whether services share one ContractProvider depends on how
   * that binding is supplied.
   */
  private final Provider<ContractProvider> contractProvider;

  public ManualAssignFactory(ManualAssignProviderFactory module,
      Provider<ApiCreator> sessionProvider, Provider<ContractProvider> contractProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.contractProvider = contractProvider;
  }

  public static ManualAssignFactory create(ManualAssignProviderFactory module,
      Provider<ApiCreator> sessionProvider, Provider<ContractProvider> contractProvider) {
    return new ManualAssignFactory(module, sessionProvider, contractProvider);
  }

  public static ManualAssignService provideManualAssignPresenter(ManualAssignProviderFactory module,
      ApiCreator session, ContractProvider contractProvider) {
    // A null result from the module raises a NullPointerException instead of being passed on to
    // the caller.
    return Preconditions.checkNotNullFromProvides(module.createManualAssignService(session, contractProvider));
  }

  @Override
  public ManualAssignService get() {
    return provideManualAssignPresenter(module, sessionProvider.get(), contractProvider.get());
  }
}
