/*
 * True only when the whole value matches Android's email address pattern.
 */
package com.zenberel.utils

import android.util.Patterns

fun isValidEmail(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()
