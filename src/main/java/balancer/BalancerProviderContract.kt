package balancer

import balancing.BalanceRule

/**
 * Takes the balancing rules that the server config gives.
 */
interface BalancerProviderContract {
    fun updateRules(rules: List<BalanceRule>)
}
