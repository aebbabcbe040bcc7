/*
 * Hands out one transaction resource per order id and one per balance type. Each resource is
 * created on first request and reused afterwards. Order resources get the API and clock. Balance
 * resources also get the database. The two caches are separate WeakHashMaps, so an entry can be
 * dropped once nothing else holds its key.
 */
package balance

import balance.transactions.TransactionApi
import time.Clock
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.model.balance.local.BalanceTransaction
import com.zenberel.delivery.model.balance.local.BalanceTransactionsNetworkResource
import com.zenberel.delivery.model.balance.local.OrderTransactionsNetworkResource
import db.access.DaoProvider
import java.util.WeakHashMap
import ru.mibetec.base.model.network_resource.NetworkResource

class BalanceTransactionsRepository(
    private val api: TransactionApi,
    private val database: DaoProvider,
    private val clock: Clock
) : BalanceProvider {
    /**
     * Keyed by balance.type, so two Balance objects of the same type share one resource, which is
     * built from whichever Balance was requested first.
     */
    private val balanceResources = WeakHashMap<String, NetworkResource<List<BalanceTransaction>>>()
    private val orderResources = WeakHashMap<Long, NetworkResource<List<BalanceTransaction>>>()

    override fun getOrderTransactions(orderId: Long): NetworkResource<List<BalanceTransaction>> {
        // A cached resource is returned as is; a second call for order 42 gets the same object as
        // the first.
        var resource = orderResources[orderId]
        if (resource == null) {
            resource = OrderTransactionsNetworkResource(orderId, api, clock)
            orderResources[orderId] = resource
        }

        return resource
    }

    override fun getBalanceTransactions(balance: Balance): NetworkResource<List<BalanceTransaction>> {
        var resource = balanceResources[balance.type]
        if (resource == null) {
            resource = BalanceTransactionsNetworkResource(balance, api, database, clock)
            balanceResources[balance.type] = resource
        }

        return resource
    }

}
