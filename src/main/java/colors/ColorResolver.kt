package colors

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.annotation.MainThread

/**
 * Resolves color resources to actual colors at runtime.
 */
@MainThread
interface ColorResolver {

    /**
     * Resolve color from resources.
     */
    @ColorInt
    fun resolve(@ColorRes color: Int): Int

    /**
     * Resolve color from resources and apply the given alpha to it.
     */
    @ColorInt
    fun blend(@ColorRes color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int
}
