/*
 * Constraint block that places an element 6 dp below the bottom of the title reference and 24 dp
 * inside the parent's end. Horizontally only the end is linked, so the element stays against that
 * edge at its own width.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SelfEmployedBannerIconConstraints(
    private val titleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            titleRef.bottom,
            margin = 6.dp
        )
        constrainScope.end.linkTo(
            constrainScope.parent.end,
            margin = 24.dp
        )
    }

}
