/*
 * Holds the corner shapes used across components and maps three of them onto Material Shapes:
 * small uses the button radius from Design.dimens, medium the 16 dp card shape, and large a 24 dp
 * radius on every corner.
 */
package com.talledor.base.ui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp
import app.design.Design

class DesignShapes {
    val sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    val buttonShape = RoundedCornerShape(Design.dimens.cornerRadius)
    val cardShape = RoundedCornerShape(16.dp)
    val dialogShape = RoundedCornerShape(16.dp)
    val chipShape = RoundedCornerShape(12.dp)
    val fieldShape = RoundedCornerShape(8.dp)
    val badgeShape = RoundedCornerShape(2.dp)

    val materialShapes = Shapes(
        small = buttonShape,
        medium = cardShape,
        large = RoundedCornerShape(24.dp)
    )
}
