/*
 * Builds a full-width Design.TopAppBar titled "TopAppBar" whose buttons slot gets an icon button
 * with a no-op click. The slot content is a RowScope lambda kept as an object field.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.Design
import app.design.DesignIcons

object ComposableSingletonsTopAppBarKt {
    val actionsSlot: @Composable RowScope.() -> Unit = {}
    val navigationIconSlot: @Composable RowScope.() -> Unit = {
        Design.IconButton(onClick = {}, icon = DesignIcons.sample)
    }
    val topAppBarDemo: @Composable () -> Unit = {
        Design.TopAppBar(Modifier.fillMaxWidth(), true, title = "TopAppBar", buttons = navigationIconSlot)
    }
}
