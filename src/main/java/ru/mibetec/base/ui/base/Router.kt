package ru.mibetec.base.ui.base

import androidx.fragment.app.Fragment

interface Router {
    /**
     * Animation defaults to SLIDE and tag to null. The parameter order differs from pushFragment.
     */
    fun <T : Fragment> replaceFragmentStack(newRoot: T, animation: ScreenAnimation = ScreenAnimation.SLIDE, tag: String? = null)
    fun popToRoot()
    fun <F : Fragment> pushFragment(fragment: F, tag: String? = null, animation: ScreenAnimation = ScreenAnimation.SLIDE)
    fun popTo(tag: String, inclusive: Boolean)

    /** Closes the current screen: pops back to the root screen. */
    fun exit() = popToRoot()

    /** Pushes [fragment] with no tag and the default animation. */
    fun <F : Fragment> navigateTo(fragment: F) = pushFragment(fragment)
}
