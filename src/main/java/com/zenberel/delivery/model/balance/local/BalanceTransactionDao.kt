package com.zenberel.delivery.model.balance.local

interface BalanceTransactionDao {
    fun getByType(type: String): List<BalanceTransaction>

    fun deleteByType(type: String)

    fun insertAll(transactions: List<BalanceTransaction>)
}
