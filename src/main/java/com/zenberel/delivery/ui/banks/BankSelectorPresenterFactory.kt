/*
 * Builds a BankSelectorPresenter from the provider's bank list resource and the current courier;
 * it throws if getCourier returns null.
 */
package com.zenberel.delivery.ui.banks

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.banks.BankProviderContract

class BankSelectorPresenterFactory {
    fun createPresenter(
        bankProviderContract: BankProviderContract,
        manager: AuthorizationManager
    ): BankSelectorPresenter =
        BankSelectorPresenter(
            bankListNetworkResource = bankProviderContract.bankListResource,
            wrapper = manager.getCourier()!!
        )
}
