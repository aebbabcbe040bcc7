/*
 * Builds DesignColors for light or dark mode from a chosen Palette and exposes a composition local
 * that holds the active set. createColors picks one of two private builders. Both take the primary
 * colors from the palette and every other role from ColorTokens, and they differ only in the
 * background, selection, divider, icon and text roles, which swap between white, black and grays.
 */
@file:JvmName("DesignColorsKt")

package com.talledor.base.ui.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static local recomposes everything below its provider when the provided value changes. The
 * default here, light mode with BLUE, applies only when no provider is present above the reader.
 */
val LocalDesignColors = staticCompositionLocalOf { createColors(isLight = true, palette = Palette.BLUE) }

fun createColors(isLight: Boolean, palette: Palette): DesignColors =
    if (isLight) {
        lightColors(palette)
    } else {
        darkColors(palette)
    }

/**
 * In dark mode the background is black and textPrimary is white, so textInverse is black for text
 * drawn on inverseBackground, which is white.
 */
private fun darkColors(palette: Palette) = DesignColors(
    isLight = false,
    primary = palette.primaryColor,
    primaryLight = palette.primaryLightColor,
    primaryDark = palette.primaryDarkColor,
    info = ColorTokens.bluePrimary,
    warning = ColorTokens.orangePrimary,
    warningLight = ColorTokens.orangeLight,
    error = ColorTokens.negative,
    positive = ColorTokens.greenPrimary,
    negative = ColorTokens.negative,
    activity = ColorTokens.activity,
    background = ColorTokens.black,
    selectedBackground = ColorTokens.darkSelection,
    inverseBackground = ColorTokens.white,
    divider = ColorTokens.grayDark,
    iconPrimary = ColorTokens.white,
    iconSecondary = ColorTokens.grayDark,
    iconInverse = ColorTokens.black,
    textPrimary = ColorTokens.white,
    textSecondary = ColorTokens.grayPale,
    textUnimportant = ColorTokens.grayDark,
    textInverse = ColorTokens.black,
)

private fun lightColors(palette: Palette) = DesignColors(
    isLight = true,
    primary = palette.primaryColor,
    primaryLight = palette.primaryLightColor,
    primaryDark = palette.primaryDarkColor,
    info = ColorTokens.bluePrimary,
    warning = ColorTokens.orangePrimary,
    warningLight = ColorTokens.orangeLight,
    error = ColorTokens.negative,
    positive = ColorTokens.greenPrimary,
    negative = ColorTokens.negative,
    activity = ColorTokens.activity,
    background = ColorTokens.white,
    selectedBackground = ColorTokens.grayPale,
    inverseBackground = ColorTokens.black,
    divider = ColorTokens.grayLight,
    iconPrimary = ColorTokens.black,
    iconSecondary = ColorTokens.gray,
    iconInverse = ColorTokens.white,
    textPrimary = ColorTokens.black,
    textSecondary = ColorTokens.gray,
    textUnimportant = ColorTokens.grayLight,
    textInverse = ColorTokens.white,
)
