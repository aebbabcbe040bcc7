/*
 * Three modes for choosing the color scheme: forced light, forced dark or automatic.
 */
package com.talledor.base.ui.compose.theme

enum class ColorTheme {
    FORCE_LIGHT,
    FORCE_DARK,
    AUTO,
}
