package ru.mibetec.base.ui.base

enum class ScreenAnimation(
    val enter: Int,
    val exit: Int,
    val popEnter: Int,
    val popExit: Int
) {
    SLIDE(
        qo.a_2.d,
        qo.a_2.e,
        qo.a_2.c,
        qo.a_2.f
    ),
    /**
     * SLIDE with its push and pop pairs swapped.
     */
    SLIDE_REVERSE(
        qo.a_2.c,
        qo.a_2.f,
        qo.a_2.d,
        qo.a_2.e
    ),
    FADE(
        qo.a_2.a,
        qo.a_2.b,
        qo.a_2.a,
        qo.a_2.b
    ),
    /**
     * Zero for every transition.
     */
    NONE(0, 0, 0, 0)
}
