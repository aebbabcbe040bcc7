package mock

import java.util.regex.Pattern

/**
 * Sends requests whose URL matches urlPattern to customUrl, with the given probability (0..1).
 */
data class MockRule(
    val urlPattern: Pattern,
    val probability: Double,
    val customUrl: String
)
