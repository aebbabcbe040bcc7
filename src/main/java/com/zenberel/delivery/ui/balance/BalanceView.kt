/*
 * The display calls BalancePresenter makes, each given the selected balance or text derived from
 * it.
 */
package com.zenberel.delivery.ui.balance

import com.zenberel.delivery.model.balance.local.Balance

interface BalanceView {

    fun showTitle(title: String)
    fun showTotalBalance(totalBalanceString: String)
    fun highlightBalance(balance: Balance)
    fun scrollToBalance(balance: Balance)

}
