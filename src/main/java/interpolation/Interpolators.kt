/*
 * Maps an integer type to a new AndroidX motion interpolator on each call; an unknown type throws
 * instead of falling back to a default.
 */
package interpolation

import android.animation.TimeInterpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/**
 * Material motion curves by type: 0 standard, 1 decelerate, 2 accelerate.
 */
object Interpolators {
    @JvmStatic
    fun get(type: Int): TimeInterpolator = when (type) {
        0 -> FastOutSlowInInterpolator()
        1 -> LinearOutSlowInInterpolator()
        2 -> FastOutLinearInInterpolator()
        else -> throw IllegalArgumentException("Unknown interpolator type $type")
    }
}
