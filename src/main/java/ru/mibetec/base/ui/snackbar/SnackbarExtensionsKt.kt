/*
 * Extension helpers that build a SnackbarPlus for an activity or a fragment's view and show it
 * straight away.
 */
@file:JvmName("SnackbarExtensionsKt")

package ru.mibetec.base.ui.snackbar

import android.app.Activity
import androidx.fragment.app.Fragment

fun Activity.showActivitySnackbar(message: CharSequence, style: SnackbarPlus.Style) {
  SnackbarPlus.createForActivity(this, style, message).show()
}

fun Fragment.showFragmentSnackbar(message: CharSequence, style: SnackbarPlus.Style) {
  // requireView throws IllegalStateException when the fragment has no view, for example before
  // onCreateView or after onDestroyView.
  val view = requireView()
  SnackbarPlus.createForView(view, style, message).show()
}

/**
 * The extension above compiles to a static method with the same JVM signature, so this name avoids
 * a platform declaration clash.
 */
@JvmName("showFragmentSnackbarOf")
fun showFragmentSnackbar(fragment: Fragment, message: CharSequence, style: SnackbarPlus.Style) =
  fragment.showFragmentSnackbar(message, style)
