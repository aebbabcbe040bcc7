/*
 * A kotlin.random.Random whose values all come from a single SecureRandom instance.
 */
package randomsource

import java.security.SecureRandom
import kotlin.random.Random

/**
 * A Random drawing every value from java.security.SecureRandom.
 */
class SecureRandomSource : Random() {
    private val random = SecureRandom()

    /**
     * Keeps the top bitCount bits, so 8 gives 0..255. For 0, the JVM treats ushr 32 as ushr 0, and
     * the mask (-0 shr 31 = 0) forces the result to 0.
     */
    override fun nextBits(bitCount: Int): Int = random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = random.nextInt()

    override fun nextLong(): Long = random.nextLong()

    override fun nextBoolean(): Boolean = random.nextBoolean()

    override fun nextDouble(): Double = random.nextDouble()

    override fun nextBytes(array: ByteArray): ByteArray {
        random.nextBytes(array)
        return array
    }
}
