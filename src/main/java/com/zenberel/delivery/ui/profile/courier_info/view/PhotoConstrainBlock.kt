/*
 * Starts its child 16 dp after the photo's end and ends it at the parent's end; fillToConstraints
 * makes the width exactly the space between those two anchors.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PhotoConstrainBlock(
    private val photo: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(photo.end, Dp(16f))
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
    }
}
