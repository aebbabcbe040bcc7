/*
 * Draws a flat top bar: a 48dp leading slot holding a back button or an empty spacer, then the
 * title, then the caller's buttons pushed to the end. A preview renders it with a back button.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar as MaterialTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talledor.base.ui.compose.theme.Theme
import app.design.Design
import com.delivery.korea.R

@Composable
fun Design.TopAppBar(
    modifier: Modifier = Modifier,
    isBackButtonVisible: Boolean,
    onBackButtonPressed: () -> Unit = {},
    title: String,
    buttons: @Composable RowScope.() -> Unit = { }
) {
    // heightIn sets a 56dp minimum but still lets taller content grow the bar.
    MaterialTopAppBar(
        modifier = modifier.heightIn(min = 56.dp),
        backgroundColor = Design.colors.background,
        elevation = 0.dp,
        content = {
            when (isBackButtonVisible) {
                // The lambda wrapper calls whatever onBackButtonPressed is current at click time.
                true -> Design.IconButton(
                    onClick = { onBackButtonPressed() },
                    modifier = Modifier.width(48.dp).fillMaxHeight(),
                    icon = R.drawable.ic_back,
                    tint = IconTint.PRIMARY
                )

                // The spacer keeps the same 48dp slot, so the title sits at the same x whether or
                // not the back button shows.
                false -> Spacer(modifier = Modifier.width(48.dp).fillMaxHeight())
            }

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = title,
                color = Design.colors.textPrimary,
                style = Design.typography.title.primary
            )

            Spacer(modifier = Modifier.weight(1f))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // These run in the inner Row's scope, and the weighted spacer before it takes all
                // free width, so the buttons sit at the end.
                buttons()
            }
        }
    )
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
/**
 * Relies on the default empty buttons and no-op back handler, so only the back button and title
 * render.
 */
fun PreviewTopAppBar() =
    Design.Theme(
        content = {
            Design.TopAppBar(
                isBackButtonVisible = true,
                title = "Title"
            )
        }
    )
