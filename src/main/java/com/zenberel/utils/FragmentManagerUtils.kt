/*
 * Makes a new root screen by replacing the fragment in a container inside a transaction run with
 * immediately = true. The transaction first sets enter, exit and pop animations from
 * ScreenAnimation. Neither function adds the change to the back stack.
 */
package com.zenberel.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenberel.delivery.ui.FragmentParams
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.utils.transact

fun FragmentManager.setRootScreen(
    id: Int,
    params: FragmentParams,
    animation: ScreenAnimation = ScreenAnimation.SLIDE,
) {
    transact(immediately = true) { transaction ->
        transaction.setCustomAnimations(
            animation.enter,
            animation.exit,
            animation.popEnter,
            animation.popExit,
        )

        // setCustomAnimations applies only to operations added after it, so it has to come before
        // replace. The FragmentManager builds the fragment from the class and args.
        transaction.replace(id, params.fragmentClass, params.args, params.tag)
    }
}

/** Same as [setRootScreen] for a ready fragment, with the default SLIDE animation. */
fun FragmentManager.setRootScreenWithDefaults(id: Int, fragment: Fragment) {
    val animation = ScreenAnimation.SLIDE
    transact(immediately = true) { transaction ->
        transaction.setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit)
        transaction.replace(id, fragment)
    }
}
