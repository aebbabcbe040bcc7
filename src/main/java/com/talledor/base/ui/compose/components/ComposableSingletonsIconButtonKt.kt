/*
 * Shows two Design.IconButton instances with the same sample icon and no-op clicks in a column
 * spaced 16 dp apart, one using the default tint and one using IconTint.SECONDARY.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.design.Design
import app.design.DesignIcons

object ComposableSingletonsIconButtonKt {
    val iconButtonDemo: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Design.IconButton(onClick = {}, icon = DesignIcons.sample)
            Design.IconButton(onClick = {}, icon = DesignIcons.sample, tint = IconTint.SECONDARY)
        }
    }
}
