/*
 * Pushes a screen as a fragment transaction step. It sets the four custom animations, then
 * replaces the container's content with a fragment of the given class and args. It also records
 * the change on the back stack under tag, so going back pops it using popEnter and popExit.
 */
package com.zenberel.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import ru.mibetec.base.ui.base.ScreenAnimation

internal class PushFragmentTransaction(
    private val animation: ScreenAnimation,
    private val id: Int,
    private val cls: Class<out Fragment>,
    private val args: Bundle?,
    private val tag: String?,
) : (FragmentTransaction) -> Unit {
    override fun invoke(t: FragmentTransaction) {
        // Animations apply only to operations added after this call, so it must come before
        // replace.
        t.setCustomAnimations(
            animation.enter,
            animation.exit,
            animation.popEnter,
            animation.popExit,
        )

        t.replace(id, cls, args, tag)
        t.addToBackStack(tag)
    }
}
