package balancing

import java.util.regex.Pattern

/**
 * A request whose URL matches [pattern] goes to [baseUrl] with the given [probability] (0..1).
 */
interface BalanceRule {
    val pattern: Pattern
    val baseUrl: String
    val probability: Double

    /** The name BalancerInterceptor reads the probability by. */
    val weight: Double
        get() = probability
}
