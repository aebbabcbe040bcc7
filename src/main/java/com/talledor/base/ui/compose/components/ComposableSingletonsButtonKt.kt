/*
 * Holds one composable lambda that stacks five Design.Button instances, one for each ButtonStyle
 * value, with each label naming its style and each click handler doing nothing.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.design.Design

object ComposableSingletonsButtonKt {
    val buttonDemo: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The Column's spacedBy puts 16 dp between neighbouring buttons and adds no space
            // before the first or after the last.
            Design.Button(onClick = {}, style = ButtonStyle.PRIMARY, text = "Primary")
            Design.Button(onClick = {}, style = ButtonStyle.PRIMARY_SMALL, text = "Small")
            Design.Button(onClick = {}, style = ButtonStyle.SECONDARY, text = "Secondary")
            Design.Button(onClick = {}, style = ButtonStyle.FLAT, text = "Flat")
            Design.Button(onClick = {}, style = ButtonStyle.OUTLINED, text = "Outlined")
        }
    }
}
