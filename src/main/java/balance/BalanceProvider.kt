/*
 * Loads balance transactions, either for one order by its id or for a given balance, each wrapped
 * in a NetworkResource.
 */
package balance

import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.model.balance.local.BalanceTransaction
import ru.mibetec.base.model.network_resource.NetworkResource

interface BalanceProvider {
    fun getOrderTransactions(orderId: Long): NetworkResource<List<BalanceTransaction>>
    fun getBalanceTransactions(balance: Balance): NetworkResource<List<BalanceTransaction>>
}
