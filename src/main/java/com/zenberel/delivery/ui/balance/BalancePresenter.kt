/*
 * Holds the selected balance and pushes its title, formatted total, page and highlight to the view
 * when the view is attached and whenever a click or page change picks a different balance.
 */
package com.zenberel.delivery.ui.balance

import com.zenberel.delivery.model.balance.local.Balance
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.base.BasePresenter

class BalancePresenter(
    balances: List<Balance>,
    private val currencyFormatUtils: CurrencyFormatUtils
) : BasePresenter<BalanceView>() {

    /**
     * The first balance is selected initially, so an empty list throws here when the presenter is
     * built.
     */
    private var selectedBalance: Balance = balances[0]

    private fun updateView() {
        // The view must be attached before this runs, or the non-null assertion throws.
        val view = view!!

        view.showTitle(selectedBalance.name)
        view.showTotalBalance(currencyFormatUtils.format(selectedBalance.amount).toString())
        view.scrollToBalance(selectedBalance)
        view.highlightBalance(selectedBalance)
    }

    fun onBalanceClicked(balance: Balance) {
        // An unchanged selection skips the update, so calls such as the pager re-reporting the
        // current page cause no redraw.
        if (balance != selectedBalance) {
            selectedBalance = balance
            updateView()
        }
    }

    fun onPageSelected(balance: Balance) {
        if (balance != selectedBalance) {
            selectedBalance = balance
            updateView()
        }
    }

    override fun onViewAttached(view: BalanceView) {
        updateView()
    }
}
