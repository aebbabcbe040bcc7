/*
 * Supplies the hooks a RoomNetworkResource needs for the bank list: reading cached rows, fetching
 * banks from the API and saving them. It also sets a fifteen-minute update period. Each save
 * replaces the whole table with the new response.
 */
package com.zenberel.delivery.model.banks.local

import bankapi.BankApi
import bankapi.BankDto
import db.access.DaoProvider
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import time.Clock

class BankListNetworkResource(
    private val api: BankApi,
    private val database: DaoProvider,
    clock: Clock,
) : RoomNetworkResource<List<BankDto>, List<BankListItem>>(clock, database, "single") {

    private val bankDao = database.getDao(BankDao::class.java)

    override fun readFromDatabase(): List<BankListItem> = bankDao.getAll()

    override fun getUpdatePeriod(): Period = Period.minutes(15)

    override fun fetchFromNetwork(): Single<List<BankDto>> {
        return api
            .queryBanks()
            .map { it.banks }
    }

    override fun saveResponse(response: List<BankDto>) {
        // The delete and insert run in one transaction so they are applied together; a DTO without
        // an id throws inside it during conversion.
        database.runInTransaction {
            bankDao.deleteAll()
            bankDao.insertAll(response.map { BankListItem(it) })
        }
    }
}
