package ru.mibetec.base.utils

import android.graphics.Bitmap
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.io.Serializable

fun FragmentManager.commit(
    allowStateLoss: Boolean = false,
    transform: FragmentTransaction.() -> Unit
) {
    // commit() throws if the host has already saved its state. With allowStateLoss the transaction
    // still runs, but it is not kept in the saved state.
    beginTransaction()
        .apply(transform)
        .run { if (allowStateLoss) commitAllowingStateLoss() else commit() }
}

/** Runs [block] in one transaction, committed at once with commitNow when [immediately]. */
fun FragmentManager.transact(immediately: Boolean, block: (FragmentTransaction) -> Unit) {
    val transaction = beginTransaction()
    block(transaction)
    if (immediately) transaction.commitNow() else transaction.commit()
}

// === Extensions to Fragment instead of Context

/**
 * @see androidx.fragment.app.Fragment.requireContext
 */
fun Fragment.getColor(@ColorRes id: Int): Int = requireContext().getColorCompat(id)

/**
 * @see androidx.fragment.app.Fragment.requireContext
 */
fun Fragment.getColorStateList(@ColorRes id: Int): ColorStateList =
    requireContext().getColorStateListCompat(id)!!

/**
 * @see androidx.fragment.app.Fragment.requireContext
 */
fun Fragment.getBitmap(@IdRes id: Int): Bitmap = requireContext().getDrawableAsBitmap(id)!!

/**
 * If block of code on fragment call can be called multiple times (for example, [Fragment.onViewCreated]) but extra fragments should not be added.
 * Use this replace method instead of [FragmentTransaction.replace]
 */
fun FragmentManager.replaceIfContainerEmpty(
    id: Int,
    factory: () -> Fragment
) {
    // After recreation the manager restores the earlier fragment into the container, so factory
    // runs only while nothing is there.
    if (findFragmentById(id) == null) {
        commit { replace(id, factory()) }
    }
}

/**
 * [android.os.Bundle.putParcelable].
 */
fun <T : Fragment> T.putParcelableArgument(
    key: String,
    parcelable: Parcelable
): T {
    // Reuses any existing arguments bundle so earlier arguments are kept, and returns the fragment
    // for chaining.
    this.arguments = (this.arguments ?: Bundle()).apply {
        putParcelable(key, parcelable)
    }
    return this
}

/**
 * [android.os.Bundle.putSerializable].
 */
fun <T : Fragment> T.putSerializableArgument(
    key: String,
    serializable: Serializable
): T {
    this.arguments = (this.arguments ?: Bundle()).apply {
        putSerializable(key, serializable)
    }
    return this
}

fun <T : Fragment> T.withArgument(key: String, value: Parcelable): T = putParcelableArgument(key, value)

/**
 * @see androidx.fragment.app.Fragment.getView
 */
fun Fragment.withView(action: (view: View) -> Unit) {
    // Does nothing while the fragment has no view, for example before onCreateView or after
    // onDestroyView.
    this.view?.let {
        action(it)
    }
}
