/*
 * A horizontal span in Dp, where right is derived as left plus width.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.ui.unit.Dp

internal data class ChipPosition(
    val left: Dp,
    val width: Dp
) {
    val right: Dp
        get() = left + width
}
