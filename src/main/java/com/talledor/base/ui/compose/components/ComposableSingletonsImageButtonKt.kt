/*
 * Holds one composable lambda that places a single Design.ImageButton with the sample icon and a
 * no-op click handler inside a column padded 16 dp on every side.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.Design
import app.design.DesignIcons

object ComposableSingletonsImageButtonKt {
    val imageButtonDemo: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            Design.ImageButton(onClick = {}, icon = DesignIcons.sample)
        }
    }
}
