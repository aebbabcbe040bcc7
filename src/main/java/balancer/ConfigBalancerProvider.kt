package balancer

import balancing.BalanceRule
import ru.mibetec.base.model.country.Country

/**
 * No balancing until the server config gives rules; each update replaces the previous rules.
 */
class ConfigBalancerProvider(override val country: Country) : BalancerProvider, BalancerProviderContract {

    @Volatile
    override var balancers: List<BalanceRule> = emptyList()

    override fun updateRules(rules: List<BalanceRule>) {
        balancers = rules.toList()
    }
}
