/*
 * Each constant bundles four animation resources in the order enter, exit, popEnter and popExit,
 * and SLIDE_REVERSE mirrors the directions of SLIDE.
 */
package ru.mibetec.base.ui.base

import com.delivery.korea.R

enum class ScreenAnimation(
    val enter: Int,
    val exit: Int,
    val popEnter: Int,
    val popExit: Int
) {
    SLIDE(
        R.anim.slide_in_right,
        R.anim.slide_out_left,
        R.anim.slide_in_left,
        R.anim.slide_out_right
    ),
    SLIDE_REVERSE(
        R.anim.slide_in_left,
        R.anim.slide_out_right,
        R.anim.slide_in_right,
        R.anim.slide_out_left
    ),
    FADE(
        R.anim.fade_in,
        R.anim.fade_out,
        R.anim.fade_in,
        R.anim.fade_out
    ),
    /**
     * Zero is not a valid resource id, so NONE carries no animations.
     */
    NONE(0, 0, 0, 0)
}
