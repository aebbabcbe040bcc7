package com.talledor.base.ui.compose.components

/** Which side of its target a tooltip prefers; it flips to the other side when it does not fit. */
enum class TooltipPosition {
    ABOVE_TARGET_RECT,
    BELOW_TARGET_RECT,
}
