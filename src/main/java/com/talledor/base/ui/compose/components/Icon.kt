/*
 * Theme-colored drawable icons: IconTint maps a role to a palette color, and Design.Icon applies
 * it or leaves the drawable as is.
 */
package com.talledor.base.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.design.Design

/** Icon colors taken from the current theme. */
enum class IconTint {
    PRIMARY,
    SECONDARY,
    ON_PRIMARY,
    INVERSE;

    /**
     * Reads the current theme's colors, so it can only be called during composition.
     */
    @Composable
    fun color(): Color = when (this) {
        PRIMARY -> Design.colors.iconPrimary
        SECONDARY -> Design.colors.iconSecondary
        // ON_PRIMARY uses the inverse text color rather than an icon color.
        ON_PRIMARY -> Design.colors.textInverse
        INVERSE -> Design.colors.iconInverse
    }
}

/** A drawable icon; without a tint it keeps its own colors. */
@Composable
fun Design.Icon(
    @DrawableRes iconId: Int,
    modifier: Modifier = Modifier,
    tint: IconTint? = null,
) {
    // The null content description makes accessibility services treat the icon as decorative;
    // Color.Unspecified draws the drawable with no color filter.
    androidx.compose.material.Icon(
        painter = painterResource(iconId),
        contentDescription = null,
        modifier = modifier,
        tint = tint?.color() ?: Color.Unspecified,
    )
}
