/*
 * Implements ColorResolver on top of the Context's color resources. For blend, it replaces the
 * color's alpha with the given fraction scaled to the range 0 to 255.
 */
package colors

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import kotlin.math.roundToInt
import ru.mibetec.base.utils.getColorCompat

class ContextColorResolver(
    private val context: Context
) : ColorResolver {

    @ColorInt
    override fun resolve(@ColorRes color: Int): Int {
        return context.getColorCompat(color)
    }

    @ColorInt
    override fun blend(@ColorRes color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        // The fraction is scaled to a byte and rounded, so 0.5 * 255 = 127.5 becomes 128.
        val alphaInt = (MAX_ALPHA * alpha).roundToInt()

        @ColorInt val colorInt = context.getColorCompat(color)
        return androidx.core.graphics.ColorUtils.setAlphaComponent(colorInt, alphaInt)
    }

    companion object {
        private const val MAX_ALPHA = 255
    }
}
