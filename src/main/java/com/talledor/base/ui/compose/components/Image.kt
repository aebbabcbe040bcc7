/*
 * Untinted drawables, plus a variant that adds a click handler to the image.
 */
package com.talledor.base.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.Design

/** A drawable shown in its own colors. */
@Composable
fun Design.Image(
    @DrawableRes iconId: Int,
    modifier: Modifier = Modifier,
) {
    // The null content description marks the image as decorative for accessibility.
    androidx.compose.foundation.Image(painter = painterResource(iconId), contentDescription = null, modifier = modifier)
}

@Composable
fun Design.ImageButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
) {
    // clickable comes after the caller's modifier, so caller padding shrinks the tap area along
    // with the image.
    Design.Image(iconId = icon, modifier = modifier.clickable(onClick = onClick))
}
