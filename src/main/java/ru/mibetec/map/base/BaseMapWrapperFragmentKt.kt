@file:JvmName("BaseMapWrapperFragmentKt")

package ru.mibetec.map.base

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import kotlin.LazyThreadSafetyMode.NONE

/**
 * Lazy providing map fragment located in child
 *
 * @param id id of map fragment
 */
fun Fragment.lazyMapWrapper(@IdRes id: Int): Lazy<BaseMapWrapperFragment> = lazy(NONE) {
    // The lookup runs only on first access, and the found instance is kept for the life of this
    // Lazy. The cast throws if no BaseMapWrapperFragment has this id.
    childFragmentManager.findFragmentById(id) as BaseMapWrapperFragment
}
