/*
 * Constraint block for an element at the parent's top that spans from the parent's start to the
 * start of the arrow icon reference.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TotalEarningArrowConstraints(
    private val arrowIconRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            constrainScope.parent.top
        )
        constrainScope.start.linkTo(
            constrainScope.parent.start
        )
        constrainScope.end.linkTo(
            arrowIconRef.start
        )
        // fillToConstraints sizes the width to the space left of the arrow icon instead of to the
        // content, so the element never reaches past the icon's start.
        constrainScope.width = Dimension.fillToConstraints
    }

}
