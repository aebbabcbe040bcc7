package platform

import kotlin.random.Random
import kotlin.random.asKotlinRandom

/**
 * Gives the platform's default random source, java.util.Random; subclasses may pick another.
 */
open class PlatformRandomProvider {
    open fun createRandom(): Random = java.util.Random().asKotlinRandom()
}
