/*
 * Themed buttons drawn inside the Design scope. ButtonStyle picks fill, content color, minimum
 * height, padding and text style in one place. LabeledButton only renames the text parameter and
 * forwards to Button.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.design.Design

/**
 * PRIMARY_SMALL shares PRIMARY's colors but is 36dp instead of 48dp high, with 12 by 6 dp padding
 * and caption text.
 */
enum class ButtonStyle {
    PRIMARY,
    PRIMARY_SMALL,
    SECONDARY,
    FLAT,
    OUTLINED,
}

/**
 * Primary styles fill with the palette's primary color; secondary uses its light shade; flat and
 * outlined have no fill, outlined adding a primary border. Disabled buttons use the divider color.
 */
@Composable
fun Design.Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    enabled: Boolean = true,
    text: String,
) {
    val colors = Design.colors
    // The when is exhaustive over the enum, so adding a style fails to compile until it gets
    // colors here.
    val (background, content) = when (style) {
        ButtonStyle.PRIMARY, ButtonStyle.PRIMARY_SMALL -> colors.primary to colors.textPrimary
        ButtonStyle.SECONDARY -> colors.primaryLight to colors.textPrimary
        // Without a fill, the text uses the dark primary shade for contrast.
        ButtonStyle.FLAT, ButtonStyle.OUTLINED -> Color.Transparent to colors.primaryDark
    }
    val small = style == ButtonStyle.PRIMARY_SMALL
    // Setting elevation to null removes the material shadow for every style.
    androidx.compose.material.Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = if (small) 36.dp else 48.dp),
        enabled = enabled,
        elevation = null,
        shape = Design.shapes.buttonShape,
        border = if (style == ButtonStyle.OUTLINED) BorderStroke(1.dp, colors.primary) else null,
        colors = DefaultButtonColors(background, content, colors.divider, colors.textSecondary),
        contentPadding = if (small) PaddingValues(12.dp, 6.dp) else ButtonDefaults.ContentPadding,
    ) {
        // For example, PRIMARY_SMALL renders caption.primary at 13sp, and the other styles render
        // body.primaryBold at 15sp bold.
        Text(text = text, style = if (small) Design.typography.caption.primary else Design.typography.body.primaryBold)
    }
}

/**
 * Always enabled: it passes no enabled flag, so Button's default of true applies.
 */
@Composable
fun Design.LabeledButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.PRIMARY,
) {
    Design.Button(onClick = onClick, modifier = modifier, style = style, text = title)
}
