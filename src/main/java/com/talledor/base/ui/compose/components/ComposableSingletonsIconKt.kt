/*
 * Holds one composable lambda that draws DesignIcons.sample through Design.Icon with only the icon
 * argument.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.runtime.Composable
import app.design.Design
import app.design.DesignIcons

object ComposableSingletonsIconKt {
    val iconDemo: @Composable () -> Unit = {
        Design.Icon(DesignIcons.sample)
    }
}
