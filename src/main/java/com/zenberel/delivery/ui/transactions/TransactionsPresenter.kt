/*
 * Loads transactions for a balance or an order, sorts them newest first, and turns them into
 * header and transaction rows for the view. The data source is chosen once, at construction.
 * loadTransactions runs on every view attach and on reload, and stores the sorted list in
 * transactions. Both rebuildItems and onTransactionClicked read that list. rebuildItems adds a
 * header when a new contract starts, when the date changes, or when a run of contract transactions
 * ends.
 */
package com.zenberel.delivery.ui.transactions

import balance.BalanceProvider
import com.delivery.korea.R
import com.zenberel.delivery.localization.money.Points
import com.zenberel.delivery.model.balance.local.BalanceTransaction
import dates.DateUtils
import items.BalanceTransactionItem
import items.DateHeaderItem
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.isPositive
import ru.mibetec.model.shared.contracts.ContractSummary
import org.joda.time.DateTime
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

class TransactionsPresenter(
    private val parameters: TransactionsFragment.Parameters,
    private val currencyFormatter: CurrencyFormatUtils,
    private val dateFormatter: DateFormatterApi,
    private val strings: StringResources,
    balanceProvider: BalanceProvider
) : BasePresenter<TransactionsView>() {

    /**
     * A balance takes priority if both values are set. Without a balance, orderId must be non-null
     * or the !! throws during construction.
     */
    private val transactionsResource = when {
        parameters.balance != null -> balanceProvider.getBalanceTransactions(parameters.balance)
        else -> balanceProvider.getOrderTransactions(parameters.orderId!!)
    }

    /**
     * Replaced on each successful load. Click lookups search this list, not the adapter items.
     */
    private var transactions: List<BalanceTransaction> = emptyList()

    override fun onViewAttached(view: TransactionsView) {
        loadTransactions()
    }

    private fun rebuildItems() {
        val items = mutableListOf<AdapterItem>()
        var lastDate: String? = null
        var lastContract: ContractSummary? = null
        for (tr in transactions) {
            val dateHeader = dateFormatter.formatDateTime(DateFormatter.Format.DATE_SMART, tr.createdDate)
            val contract = tr.associatedContractSummary

            // Order of checks matters: a contract header wins over a date header. For example,
            // three transactions on one day with contracts none, C, none give: date header, row,
            // "date, contracts interval" header, row, blank header, row.
            val sectionItem = when {
                contract != null && lastContract != contract -> {
                    // chooseDateFormat shows only the time when the contract boundary falls on the
                    // same day as the transaction.
                    val since = dateFormatter.formatDateTime(
                        chooseDateFormat(contract.since, tr.createdDate),
                        contract.since
                    ).lowercase(Locale.ROOT)
                    val until = dateFormatter.formatDateTime(
                        chooseDateFormat(contract.until, tr.createdDate),
                        contract.until
                    ).lowercase(Locale.ROOT)
                    // Fills the {interval} placeholder in the string resource with "since -
                    // until".
                    DateHeaderItem(
                        "$dateHeader, ${strings.getString(R.string.transactions_section_header_contracts)
                            .replace("{interval}", "$since - $until")}"
                    )
                }
                dateHeader != lastDate -> DateHeaderItem(dateHeader)
                contract == null && lastContract != null -> DateHeaderItem("")
                else -> null
            }

            if (sectionItem != null) {
                items += sectionItem
            }
            items += transactionItem(tr)

            lastDate = dateHeader
            lastContract = contract
        }
        // An empty result shows the empty state instead of an empty list.
        if (items.isNotEmpty()) {
            view!!.showTransactions(items)
        } else {
            view!!.hideLoading()
        }
    }

    private fun transactionItem(transaction: BalanceTransaction): BalanceTransactionItem {
        // Points amounts and currency amounts use different formatters.
        val stringValue = if (transaction.isPoints) {
            Points(transaction.amount).valueString
        } else {
            currencyFormatter.format(transaction.amount)
        }
        return BalanceTransactionItem(
            transaction.transactionId,
            if (parameters.displayOrderLinks && transaction.orderId != null)
                strings.getFormattedString(R.string.balance_transaction_order_no, transaction.orderId.toString()) else "",
            transaction.description,
            if (transaction.amount.isPositive()) R.color.primary else R.color.error,
            if (transaction.amount.isPositive()) "+$stringValue" else stringValue
        )
    }

    private fun chooseDateFormat(timestamp: DateTime, created: DateTime): DateFormatter.Format {
        return if (DateUtils.isSameDay(timestamp, created)) {
            DateFormatter.Format.TIME
        } else {
            DateFormatter.Format.DATE_TIME_MEDIUM
        }
    }

    private fun loadTransactions() {
        // Shows loading when subscribed and delivers results on the main thread. Errors go to
        // showError, which offers retry through reload.
        addDisposable(transactionsResource.retrieveCurrentData().toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view!!.showLoading()
            }
            .subscribe(
                { data ->
                    transactions = data.sortedByDescending { it.createdDate }
                    rebuildItems()
                },
                { view!!.showError(it) }
            )
        )
    }

    fun reload() {
        loadTransactions()
    }

    fun onTransactionClicked(id: Long) {
        // Only balance mode allows navigation. Clicks in order mode are ignored.
        if (!parameters.displayOrderLinks) {
            return
        }

        val transaction = transactions.find { it.transactionId == id }
        val orderId = transaction?.orderId
        val contractId = transaction?.associatedContractSummary?.id
        // An order id takes priority over a contract id. If the transaction is not found, or has
        // neither id, nothing happens.
        when {
            orderId != null -> view?.openTransactionDetails(orderId)
            contractId != null -> view?.openOrderDetails(contractId.value)
        }
    }
}
