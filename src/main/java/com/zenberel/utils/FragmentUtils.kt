/*
 * Provides fragment helpers: one hides the keyboard through the host activity, and two property
 * delegates read and write String values in the fragment's arguments Bundle.
 */
package com.zenberel.utils

import androidx.fragment.app.Fragment
import com.zenberel.delivery.ui.BaseActivity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun Fragment.hideFragmentKeyboard() {
    // Throws ClassCastException if the host activity is not a BaseActivity.
    KeyboardUtils.hideKeyboard(requireActivity() as BaseActivity)
}

// Delegate that keeps a String property in the fragment's arguments under the given name
internal fun argumentDelegate(name: String) = object : ReadWriteProperty<Fragment, String> {
    // requireArguments throws IllegalStateException when no arguments Bundle is set; a missing or
    // null value raises IllegalArgumentException.
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String =
        thisRef.requireArguments().getString(name)
            ?: throw IllegalArgumentException("argument '$name' should not be null")

    // Writing also needs an existing arguments Bundle, so set arguments before assigning the
    // property.
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
        thisRef.requireArguments().putString(name, value)
    }
}

/**
 * Same as argumentDelegate, but an absent key reads as null and assigning null stores null.
 */
internal fun nullableArgumentDelegate(name: String) = object : ReadWriteProperty<Fragment, String?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String? =
        thisRef.requireArguments().getString(name)

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
        thisRef.requireArguments().putString(name, value)
    }
}
