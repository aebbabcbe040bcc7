/*
 * Constraint block for the message text. It starts 16 dp below the title, shares the title's start
 * edge and ends at a vertical anchor. Because the start follows the title, any start margin on the
 * title also applies to this element.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class SelfEmployedBannerTitleConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val horizontalBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            titleRef.bottom,
            margin = 16.dp
        )
        constrainScope.start.linkTo(
            titleRef.start
        )
        constrainScope.end.linkTo(
            horizontalBarrier
        )
        // With fillToConstraints the width is exactly the span from the title's start to the
        // anchor, and any later change to the title's start margin changes this width too.
        constrainScope.width = Dimension.fillToConstraints
    }

}
