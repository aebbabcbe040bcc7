/*
 * Pairs a URLSpan with the start, end and flags to apply it.
 */
package com.talledor.base.ui.compose.components

import android.text.style.URLSpan

internal data class SpannableSpec(
    val span: URLSpan,
    val start: Int,
    val end: Int,
    val flags: Int
)
