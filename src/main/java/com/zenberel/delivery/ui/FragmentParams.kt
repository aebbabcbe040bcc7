/*
 * Describes a screen to show: the fragment class, optional arguments and an optional tag.
 */
package com.zenberel.delivery.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentParams(
    val fragmentClass: Class<out Fragment>,
    val args: Bundle? = null,
    val tag: String? = null
)
