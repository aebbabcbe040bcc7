/*
 * Constraint block that places an element at the parent's start, 10 dp below the bottom of the
 * main title reference.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TotalEarningMainTitleConstraints(
    private val mainTitleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            constrainScope.parent.start
        )
        // Only start and top are linked, so the element keeps its own size and sits at the
        // top-left of the space below the reference.
        constrainScope.top.linkTo(
            mainTitleRef.bottom,
            margin = 10.dp
        )
    }

}
