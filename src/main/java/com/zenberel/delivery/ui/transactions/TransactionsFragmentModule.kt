/*
 * Supplies the transactions screen's dependencies: Parameters are read from the fragment instance,
 * and the presenter is built from them plus currency and date formatters, string resources and the
 * balance provider.
 */
package com.zenberel.delivery.ui.transactions

import balance.BalanceProvider
import di.FragmentParamsModule
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources

internal class TransactionsFragmentModule : FragmentParamsModule<TransactionsFragment>() {

    fun provideParameters(fragment: TransactionsFragment): TransactionsFragment.Parameters = fragment.parameters

    fun providePresenter(
        parameters: TransactionsFragment.Parameters,
        balanceProvider: BalanceProvider,
        currencyFormatUtils: CurrencyFormatUtils,
        dateFormatter: DateFormatterApi,
        strings: StringResources
    ) = TransactionsPresenter(parameters, currencyFormatUtils, dateFormatter, strings, balanceProvider)
}
