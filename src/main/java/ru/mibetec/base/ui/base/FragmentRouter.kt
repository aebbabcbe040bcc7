package ru.mibetec.base.ui.base

import androidx.fragment.app.Fragment

/**
 * Returns the Router of the parent Activity
 */
fun BaseMoxyFragment<*>.router(): Router = requireActivity() as Router

/**
 * Pushes the [fragment] onto the current stack with default settings
 */
fun <T : Fragment> Router.pushFragmentWithDefaults(fragment: T) {
    // Relies on the Router defaults: no tag and SLIDE animation.
    pushFragment(fragment)
}
