/*
 * Precomputed double constants: ln 2, machine epsilon taken as the ulp of 1.0, its square and
 * fourth roots, and the reciprocals of those roots.
 */
package math

import kotlin.math.ulp

internal object MathConstants {
    @JvmField val LN2 = kotlin.math.ln(2.0)
    @JvmField val EPSILON = 1.0.ulp
    @JvmField val SQRT_EPSILON = kotlin.math.sqrt(EPSILON)
    @JvmField val SQRT_SQRT_EPSILON = kotlin.math.sqrt(SQRT_EPSILON)
    @JvmField val INV_SQRT_EPSILON = 1 / SQRT_EPSILON
    @JvmField val INV_SQRT_SQRT_EPSILON = 1 / SQRT_SQRT_EPSILON
}
