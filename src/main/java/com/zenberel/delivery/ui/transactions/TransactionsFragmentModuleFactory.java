/*
 * Dagger factory that builds the transactions screen's Parameters: get() pulls the current
 * fragment from its provider and passes it, with the stored module, to proxyProvideParameters.
 * That method calls the module's provideParameters and rejects a null result.
 */
package com.zenberel.delivery.ui.transactions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionsFragmentModuleFactory implements Factory<TransactionsFragment.Parameters> {
  private final TransactionsFragmentModule module;

  private final Provider<TransactionsFragment> fragmentProvider;

  public TransactionsFragmentModuleFactory(TransactionsFragmentModule module,
      Provider<TransactionsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TransactionsFragment.Parameters get() {
    return proxyProvideParameters(module, fragmentProvider.get());
  }

  public static TransactionsFragmentModuleFactory create(TransactionsFragmentModule module,
      Provider<TransactionsFragment> fragmentProvider) {
    return new TransactionsFragmentModuleFactory(module, fragmentProvider);
  }

  public static TransactionsFragment.Parameters proxyProvideParameters(TransactionsFragmentModule instance,
      TransactionsFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if provideParameters returns null, so
    // a null Parameters never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideParameters(fragment));
  }
}
