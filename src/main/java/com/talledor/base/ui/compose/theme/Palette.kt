/*
 * Lists the selectable brand palettes, each fixing a primary, light and dark accent from
 * ColorTokens, and lets a palette be looked up by its name.
 */
package com.talledor.base.ui.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * The color fields are internal, so code outside the module picks a palette only by constant and
 * reads its colors through createColors.
 */
enum class Palette(
    internal val primaryColor: Color,
    internal val primaryLightColor: Color,
    internal val primaryDarkColor: Color,
) {
    BLUE(
        primaryColor = ColorTokens.bluePrimary,
        primaryLightColor = ColorTokens.blueLight,
        primaryDarkColor = ColorTokens.blueDark,
    ),
    GREEN(
        primaryColor = ColorTokens.greenPrimary,
        primaryLightColor = ColorTokens.greenLight,
        primaryDarkColor = ColorTokens.greenDark,
    ),
    PINK(
        primaryColor = ColorTokens.pinkPrimary,
        primaryLightColor = ColorTokens.pinkLight,
        primaryDarkColor = ColorTokens.pinkDark,
    ),
    ORANGE(
        primaryColor = ColorTokens.orangePrimary,
        primaryLightColor = ColorTokens.orangeLight,
        primaryDarkColor = ColorTokens.orangeDark,
    ),
    RED(
        primaryColor = ColorTokens.redPrimary,
        primaryLightColor = ColorTokens.redLight,
        primaryDarkColor = ColorTokens.redDark,
    ),
    ;

    companion object {
        /**
         * Compares enum names ignoring case, so "blue" and "Blue" both give BLUE. A name that
         * matches no constant throws IllegalStateException through error instead of returning
         * null.
         */
        fun fromName(stringValue: String): Palette {
            return values().firstOrNull {
                it.name.equals(stringValue, ignoreCase = true)
            } ?: error("Unknown palette name: $stringValue")
        }
    }
}
