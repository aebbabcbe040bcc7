/*
 * A clickable icon using material's IconButton around Design.Icon.
 */
package com.talledor.base.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.Design

/**
 * The default tint is PRIMARY, unlike Design.Icon's null; pass null to keep the drawable's own
 * colors.
 */
@Composable
fun Design.IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes icon: Int,
    tint: IconTint? = IconTint.PRIMARY,
) {
    androidx.compose.material.IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Design.Icon(iconId = icon, tint = tint)
    }
}
