/*
 * Constraint block for an element that sits at the parent's top, starts 20 dp in from the parent's
 * start and ends at a vertical anchor passed in by the caller.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * The anchor is stored when the object is built, so a new instance is needed whenever the anchor
 * changes.
 */
internal class SelfEmployedBannerContainerConstraints(
    private val horizontalBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            constrainScope.parent.top
        )
        constrainScope.start.linkTo(
            constrainScope.parent.start,
            margin = 20.dp
        )
        constrainScope.end.linkTo(
            horizontalBarrier
        )
        // fillToConstraints sets the width to the gap between the start margin and the anchor;
        // without it the element would take its content width and be centred between the two
        // links.
        constrainScope.width = Dimension.fillToConstraints
    }

}
