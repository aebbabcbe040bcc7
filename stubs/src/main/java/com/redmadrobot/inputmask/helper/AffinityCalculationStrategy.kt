// Stand-in for input-mask-android 6.x: the strategy the app uses to rank its masks.
package com.redmadrobot.inputmask.helper

import app.mask.CaretString

enum class AffinityCalculationStrategy {
    /** The affinity of the whole input against the mask: +1 per character taken, -1 per miss. */
    WHOLE_STRING;

    fun calculateAffinityOfMask(mask: Mask, text: CaretString): Int = mask.apply(text).affinity
}
