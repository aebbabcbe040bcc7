package balancer

import balancing.BalanceRule
import ru.mibetec.base.model.country.Country

/**
 * Balancing rules of the API of [country], read by BalancerInterceptor on each request.
 */
interface BalancerProvider {
    val country: Country
    var balancers: List<BalanceRule>
}
