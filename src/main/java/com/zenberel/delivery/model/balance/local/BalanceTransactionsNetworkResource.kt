/*
 * Keeps the transaction history of one balance type in the database and refreshes it from
 * TransactionApi. fetchFromNetwork loads a response, saveResponse replaces the stored rows for
 * that type, and readFromDatabase returns the rows for that type. balance.type is also passed to
 * the RoomNetworkResource base.
 */
package com.zenberel.delivery.model.balance.local

import contract.ContractDtoMapper
import db.access.DaoProvider
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import time.Clock
import balance.transactions.BalanceTransactionResponse
import balance.transactions.TransactionApi

/**
 * Ресурс для истории транзакций по балансу
 */
class BalanceTransactionsNetworkResource(
    private val balance: Balance,
    private val api: TransactionApi,
    database: DaoProvider,
    clock: Clock,
) : RoomNetworkResource<BalanceTransactionResponse, List<BalanceTransaction>>
    (clock, database, balance.type) {

    /**
     * The constructor parameter otherwise reaches only the superclass, so it is kept as a field
     * for runInTransaction in saveResponse.
     */
    private val database: DaoProvider = database

    private val transactionDao: BalanceTransactionDao = database.getDao(BalanceTransactionDao::class.java)

    override fun fetchFromNetwork(): Single<BalanceTransactionResponse> {
        return api.queryBalanceTransactions(balance.type, 100)
    }

    override fun getUpdatePeriod(): Period = Period.minutes(5)

    override fun readFromDatabase(): List<BalanceTransaction> {
        return transactionDao.getByType(balance.type)
    }

    override fun saveResponse(response: BalanceTransactionResponse) {
        // Deleting and inserting run in one transaction, so the type's old rows are removed and
        // the new ones written as a unit. A null transaction list leaves the type with no rows.
        database.runInTransaction {
            transactionDao.deleteByType(balance.type)

            val transactionDtos = response.transactions ?: listOf()

            val transactionList = transactionDtos.map {
                // Each transaction gets the summary of the first contract whose timeSlotContractId
                // equals its contractId as a Long. For example, contractId 42 matches
                // timeSlotContractId 42. No match, or a null contracts list, gives a null summary.
                val summary = response.contracts
                    ?.firstOrNull { c -> c.timeSlotContractId == it.contractId?.toLong() }
                    ?.let { contract -> ContractDtoMapper.toSummary(contract) }

                BalanceTransaction(balance, it, summary)
            }
            transactionDao.insertAll(transactionList)
        }
    }
}
