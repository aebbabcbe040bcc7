/*
 * Builds a full-width Design.CollapsibleBox from two separate composable lambdas, one for the bold
 * header text and one for a padded column of body-text lines. Both lambdas are passed by reference
 * as arguments.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.Design

object ComposableSingletonsCollapsibleBoxKt {
    val headerTextDemo: @Composable () -> Unit = {
        Text("Header", style = Design.typography.body.bold)
    }
    /**
     * The inclusive range 1..10 yields "Item 1" through "Item 10". The lines are indented 16 dp on
     * the left and right and spaced 4 dp apart.
     */
    val itemsDemo: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            (1..10).map { "Item $it" }.forEach { item ->
                Text(item, style = Design.typography.body.regular)
            }
        }
    }
    val collapsibleBoxDemo: @Composable () -> Unit = {
        Design.CollapsibleBox(Modifier.fillMaxWidth(), headerTextDemo, itemsDemo)
    }
}
