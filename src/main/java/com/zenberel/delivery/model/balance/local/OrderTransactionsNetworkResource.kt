/*
 * Loads the transactions linked to one order and keeps them in memory through
 * InMemoryNetworkResource, with a five-minute update period.
 */
package com.zenberel.delivery.model.balance.local

import contract.ContractDtoMapper
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import time.Clock
import balance.transactions.TransactionApi

/**
 * Ресурс для хранения транзакций с привязкой к заказу
 */
class OrderTransactionsNetworkResource
    (
    private val orderId: Long,
    private val api: TransactionApi,
    clock: Clock
) : InMemoryNetworkResource<List<BalanceTransaction>>(clock) {

    override fun fetchData(): Single<List<BalanceTransaction>> {
        return api.queryOrderTransactions(orderId, 100)
            .map { response ->
                response.transactions!!.map {
                    val summary = response.contract
                        ?.let { contract -> ContractDtoMapper.toSummary(contract) }

                    BalanceTransaction(null, it, summary)
                }
            }
    }

    override val updatePeriod: Period = Period.minutes(5)
}
