/*
 * Builds WithdrawPresenter from its dependencies and passes all of them through except the
 * authorization manager, from which only the courier is taken. Since manager.courier is read once
 * here, the presenter keeps the courier reference it got at creation.
 */
package com.zenberel.delivery.ui.withdrawal

import com.zenberel.delivery.model.AuthorizationManager
import navigation.AppRouter
import com.zenberel.delivery.model.banks.BankProviderContract
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import di.FragmentParamsModule

class WithdrawPresenterFactory : FragmentParamsModule<WithdrawFragment>() {
    fun createPresenter(
        appConfigProvider: AppConfigRepository,
        bankProviderContract: BankProviderContract,
        currencyFormatUtils: CurrencyFormatUtils,
        manager: AuthorizationManager,
        router: AppRouter,
        strings: StringResources,
    ): WithdrawPresenter = WithdrawPresenter(
        appConfigProvider,
        bankProviderContract,
        currencyFormatUtils,
        router,
        strings,
        manager.courier,
    )
}
