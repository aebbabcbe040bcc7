package math

/**
 * Returns 1 if the argument is greater than zero, 0 if the argument equals zero and -1 if the argument is less than zero.
 */
fun sign(x: Int) = MathImpl.sign(x)

/**
 * Base-2 logarithm.
 *
 * Returns log(x) / log(2)
 */
fun ln(x: Double) = MathImpl.ln(x)

/**
 * Delegates to MathImpl; NaN throws IllegalArgumentException, out-of-range values clamp.
 */
fun roundDoubleToInt(x: Double) = MathImpl.roundDoubleToInt(x)

fun roundFloatToInt(x: Float) = MathImpl.roundFloatToInt(x)
