/*
 * Supplies BalanceFragment's presenter. It reads the balance list from the fragment and passes it,
 * together with the currency formatter, into a new BalancePresenter.
 */
package com.zenberel.delivery.ui.balance

import com.zenberel.delivery.model.balance.local.Balance
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import di.FragmentParamsModule

class BalancePresenterFactory : FragmentParamsModule<BalanceFragment>() {

    fun providePresenter(
        balances: List<Balance>,
        currencyFormatUtils: CurrencyFormatUtils
    ): BalancePresenter {
        return BalancePresenter(balances, currencyFormatUtils)
    }

    fun provideBalances(fragment: BalanceFragment): List<Balance> {
        return fragment.balances
    }
}
