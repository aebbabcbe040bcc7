/*
 * Wraps content in the app theme. It decides light or dark from the requested ColorTheme and the
 * system state, then builds the matching DesignColors. It provides those colors with a fixed font
 * scale and textPrimary as the content color, then applies Material colors, typography and shapes
 * and paints a background Box behind the content.
 */
@file:JvmName("DesignThemeKt")

package com.talledor.base.ui.compose.theme

import android.os.Build
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import app.design.Design

@Composable
fun Design.Theme(
    palette: Palette = Design.palette,
    colorTheme: ColorTheme = Design.colorTheme,
    content: @Composable () -> Unit,
) {
    val isLight = when (colorTheme) {
        // Stays light unless the system is in dark mode on Android 10 or later and the root view
        // allows force dark.
        ColorTheme.FORCE_LIGHT -> !dynamicDarkModeActive(LocalView.current, isSystemInDarkTheme())
        ColorTheme.FORCE_DARK -> false
        ColorTheme.AUTO -> !isSystemInDarkTheme()
    }

    val appColors = createColors(isLight, palette)

    val density = LocalDensity.current

    // The new Density keeps the screen density but pins fontScale to 1, so sp sizes ignore the
    // user's system font size setting.
    CompositionLocalProvider(
        LocalDesignColors provides appColors,
        LocalDensity provides Density(density.density, 1f),
        LocalContentColor provides appColors.textPrimary,
    ) {
        MaterialTheme(
            colors = appColors.materialColors,
            typography = Design.typography.materialTypography,
            shapes = Design.shapes.materialShapes,
        ) {
            Box(
                modifier = Modifier.background(Design.colors.background),
            ) {
                content()
            }
        }
    }
}

/** Whether the system applies force dark to the view hierarchy while in dark mode. */
private fun dynamicDarkModeActive(view: View, isInDarkMode: Boolean): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            isInDarkMode && view.rootView.isForceDarkAllowed
