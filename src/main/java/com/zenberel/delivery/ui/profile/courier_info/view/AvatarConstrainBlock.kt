/*
 * Constrains a child to a fixed 72 by 72 dp square at the parent's start edge; linking both its
 * top and bottom to the parent centers it vertically.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp

internal object AvatarConstrainBlock : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.value(Dp(72f))
        constrainAs.height = Dimension.value(Dp(72f))
    }
}
