/*
 * Bundles the app's semantic color roles for one light or dark mode and derives a Material Colors
 * set from them, so custom components and Material widgets draw from the same values.
 */
package com.talledor.base.ui.compose.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

data class DesignColors(
    val isLight: Boolean,
    val primary: Color,
    val primaryLight: Color,
    val primaryDark: Color,
    val info: Color,
    val warning: Color,
    val warningLight: Color,
    val error: Color,
    val positive: Color,
    val negative: Color,
    val activity: Color,
    val background: Color,
    val selectedBackground: Color,
    val inverseBackground: Color,
    val divider: Color,
    val iconPrimary: Color,
    val iconSecondary: Color,
    val iconInverse: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textUnimportant: Color,
    val textInverse: Color,
) {
    /**
     * Built once per instance. Secondary mirrors primary and surface mirrors background, while the
     * on-colors flip with isLight: onPrimary is textPrimary in light mode but textInverse in dark
     * mode, and onError does the opposite.
     */
    val materialColors = Colors(
        primary = primary,
        primaryVariant = primaryLight,
        secondary = primary,
        secondaryVariant = primaryLight,
        background = background,
        surface = background,
        error = error,
        onPrimary = if (isLight) textPrimary else textInverse,
        onSecondary = if (isLight) textPrimary else textInverse,
        onBackground = textPrimary,
        onSurface = textPrimary,
        onError = if (isLight) textInverse else textPrimary,
        isLight = isLight,
    )
}
