/*
 * Supplies BannedPresenter instances for BannedFragment by forwarding the dependencies it
 * receives.
 */
package com.zenberel.delivery.ui.waiting_page.banned

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import di.FragmentParamsModule
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository

class BannedPresenterFactory : FragmentParamsModule<BannedFragment>() {

    /**
     * Passes its six dependencies to the BannedPresenter constructor by position, in the same
     * order. Adding or reordering a presenter dependency therefore means changing both lists
     * together.
     */
    fun createPresenter(
        appConfigProvider: AppConfigRepository,
        currencyFormatUtils: CurrencyFormatUtils,
        dateFormatterContact: DateFormatterApi,
        manager: AuthorizationManager,
        strings: StringResources,
        waitingPageProvider: WaitingPageProviderContract,
    ) = BannedPresenter(
        appConfigProvider,
        currencyFormatUtils,
        dateFormatterContact,
        manager,
        strings,
        waitingPageProvider,
    )
}
