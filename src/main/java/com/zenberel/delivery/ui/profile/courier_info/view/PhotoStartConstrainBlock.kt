/*
 * Anchors its child 16 dp after the photo's end; no end link or width is set here, so the child
 * keeps its own measured width.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PhotoStartConstrainBlock(
    private val photo: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(photo.end, Dp(16f))
    }
}
