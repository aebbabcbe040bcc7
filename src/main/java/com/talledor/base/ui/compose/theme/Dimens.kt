/*
 * Two fixed dp sizes: a corner radius and a horizontal padding.
 */
package com.talledor.base.ui.compose.theme

import androidx.compose.ui.unit.dp

class Dimens {
    val cornerRadius = 8.dp
    val horizontalPadding = 16.dp
}
