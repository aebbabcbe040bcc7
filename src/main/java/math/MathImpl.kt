package math

internal object MathImpl : MathBase() {

    /**
     * Returns 1 if the argument is greater than zero, 0 if the argument equals zero and -1 if the argument is less than zero.
     */
    fun sign(x: Int): Int {
        return if (x < 0) -1 else if (x > 0) 1 else 0
    }

    /**
     * Base-2 logarithm.
     *
     * Returns log(x) / log(2)
     */
    fun ln(x: Double): Double {
        // Base-2 despite the name: 8.0 gives 3.0 up to rounding; zero gives -Infinity, negatives
        // NaN.
        return kotlin.math.ln(x) / MathConstants.LN2
    }

    fun roundDoubleToInt(x: Double): Int {
        if (x.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }

        // Clamp before converting, so large values and infinities saturate rather than wrap.
        // Halves round up: 2.5 gives 3, -2.5 gives -2.
        return when {
            x > Int.MAX_VALUE -> Int.MAX_VALUE
            x < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> Math.round(x).toInt()
        }
    }

    fun roundFloatToInt(x: Float): Int {
        if (x.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // Math.round on a Float already returns Int and saturates at the Int bounds.
        return Math.round(x)
    }
}
