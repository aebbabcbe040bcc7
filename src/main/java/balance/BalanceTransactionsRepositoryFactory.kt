/*
 * Builds the transaction API through the ApiCreator with the NEW_2_x type and a fixed tag, then
 * wraps it in a new repository; each call gets its own caches.
 */
package balance

import app.network.helpers.ApiCreator
import balance.transactions.TransactionApi
import time.Clock
import db.access.DaoProvider
import ru.mibetec.base.model.network.ApiType

class BalanceTransactionsRepositoryFactory {
    fun create(apiBuilder: ApiCreator, db: DaoProvider, clock: Clock): BalanceProvider {
        val api: TransactionApi =
            apiBuilder.createApi(TransactionApi::class.java, ApiType.NEW_2_x, tag = "BalanceTransactionApi")
        return BalanceTransactionsRepository(api, db, clock)
    }
}
