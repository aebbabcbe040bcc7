/*
 * Commands the transactions presenter sends to its screen: list, error, loading state and opening
 * details by id.
 */
package com.zenberel.delivery.ui.transactions

import ru.mibetec.base.ui.adapter.AdapterItem

interface TransactionsView {

    fun showTransactions(transactions: List<AdapterItem>)

    fun showError(throwable: Throwable)

    fun showLoading()

    fun hideLoading()

    fun openOrderDetails(id: Long)

    fun openTransactionDetails(transactionId: Long)
}
