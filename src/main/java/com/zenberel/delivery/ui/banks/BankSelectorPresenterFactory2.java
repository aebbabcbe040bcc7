/*
 * Dagger factory for BankSelectorPresenter. On each get call it takes a bank provider and an
 * authorization manager from its Providers and passes them through the static create to the
 * module's createPresenter. Preconditions.checkNotNullFromProvides throws if createPresenter
 * returns null. Nothing is cached, so every get call builds a new presenter.
 */
package com.zenberel.delivery.ui.banks;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.banks.BankProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BankSelectorPresenterFactory2  implements Factory<BankSelectorPresenter>{
   public static BankSelectorPresenter create(BankSelectorPresenterFactory instance, BankProviderContract bankProvider, AuthorizationManager authorizationManager) {
		BankSelectorPresenter result;
		result = instance.createPresenter(bankProvider, authorizationManager);
		return Preconditions.checkNotNullFromProvides(result);
	}

   private final BankSelectorPresenterFactory module;

   private final Provider<BankProviderContract> bankProvider;

   private final Provider<AuthorizationManager> authorizationManagerProvider;

   public BankSelectorPresenterFactory2(BankSelectorPresenterFactory module, Provider<BankProviderContract> bankProvider, Provider<AuthorizationManager> authorizationManagerProvider) {
		this.module = module;
		this.bankProvider = bankProvider;
		this.authorizationManagerProvider = authorizationManagerProvider;
	}

   @Override
   public BankSelectorPresenter get() {
		return create(module, bankProvider.get(), authorizationManagerProvider.get());
	}
}
