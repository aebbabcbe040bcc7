package com.zenberel.delivery.ui.banks;

import com.zenberel.delivery.model.AuthorizationManager;
import bankprovider.BankProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BankSelectorPresenterFactory2  implements Factory<BankSelectorPresenter>{
   /**
    * Builds the presenter through the given factory instance from the supplied provider and
    * manager, then passes the result through Preconditions.
    */
   public static BankSelectorPresenter create(BankSelectorPresenterFactory instance, BankProviderContract bankProvider, AuthorizationManager authorizationManager) {
		BankSelectorPresenter result;
		result = instance.createPresenter(bankProvider, authorizationManager);
		return Preconditions.checkNotNullFromProvides(result);
	}
}
