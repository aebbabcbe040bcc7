package ui

import androidx.annotation.ColorRes
import com.delivery.korea.R

/**
 * Colour resources of the tooltip: light text on a dark bubble.
 */
object Colors {
    @ColorRes
    val tooltipText: Int = R.color.white

    @ColorRes
    val tooltipBackground: Int = R.color.text_primary
}
