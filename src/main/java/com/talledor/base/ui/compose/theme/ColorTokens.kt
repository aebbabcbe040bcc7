/*
 * Fixed opaque colors for palettes to draw from.
 */
package com.talledor.base.ui.compose.theme

import androidx.compose.ui.graphics.Color

/** Raw color values; palettes and schemes pick from these. */
internal object ColorTokens {
    /**
     * The values are 0xAARRGGBB longs with alpha FF, so all tokens are fully opaque. Each hue
     * comes as a primary, light and dark triple.
     */
    val bluePrimary = Color(0xFF2F80ED)
    val blueLight = Color(0xFFD5E6FC)
    val blueDark = Color(0xFF1A5DB8)
    val greenPrimary = Color(0xFF27AE60)
    val greenLight = Color(0xFFD4EFDF)
    val greenDark = Color(0xFF1E8449)
    val pinkPrimary = Color(0xFFE84393)
    val pinkLight = Color(0xFFFADAEA)
    val pinkDark = Color(0xFFB83275)
    val orangePrimary = Color(0xFFF2994A)
    val orangeLight = Color(0xFFFCEBDB)
    val orangeDark = Color(0xFFC7772F)
    val redPrimary = Color(0xFFEB5757)
    val redLight = Color(0xFFFBDDDD)
    val redDark = Color(0xFFB93E3E)
    /**
     * This has the same value as redPrimary but is a separate token, so changing one leaves the
     * other unchanged.
     */
    val negative = Color(0xFFEB5757)
    val activity = Color(0xFF9B51E0)
    val black = Color(0xFF000000)
    val white = Color(0xFFFFFFFF)
    val gray = Color(0xFF828282)
    val grayDark = Color(0xFF4F4F4F)
    val grayLight = Color(0xFFBDBDBD)
    val grayPale = Color(0xFFE0E0E0)
    val darkSelection = Color(0xFF2C2C2E)
}
