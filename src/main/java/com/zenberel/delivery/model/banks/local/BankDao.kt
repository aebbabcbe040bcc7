/*
 * Reads, inserts and clears the locally stored bank list items.
 */
package com.zenberel.delivery.model.banks.local

interface BankDao {
    fun getAll(): List<BankListItem>

    fun deleteAll()

    fun insertAll(banks: List<BankListItem>)
}
